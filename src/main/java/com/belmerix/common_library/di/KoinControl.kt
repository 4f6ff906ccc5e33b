/*
 * Contract for dependency setup: getModules builds the definitions from an HTTP client and a
 * client id, and initialize starts Koin with them.
 */
package com.belmerix.common_library.di

import android.app.Application
import okhttp3.OkHttpClient
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.module.Module

interface KoinControl {
    @Throws(KoinAppAlreadyStartedException::class)
    fun initialize(application: Application, okHttpClient: OkHttpClient, unsplashClientId: String)
    fun getModules(okHttpClient: OkHttpClient, unsplashClientId: String): Module
}
