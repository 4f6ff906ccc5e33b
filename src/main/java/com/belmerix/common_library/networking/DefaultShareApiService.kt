/*
 * Implements the member-less ShareApiService and keeps the OkHttpClient it is given.
 */
package com.belmerix.common_library.networking

import okhttp3.OkHttpClient

class DefaultShareApiService(private val okHttp: OkHttpClient) : ShareApiService
