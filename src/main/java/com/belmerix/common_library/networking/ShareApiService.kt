package com.belmerix.common_library.networking

/** The share screen's web client; the screen calls none of its requests yet. */
interface ShareApiService
