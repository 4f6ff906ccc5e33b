/*
 * Its empty dependency list lets App Startup run it without first running any other initializer,
 * and create returns the FirebaseApp that initializeApp gives.
 */
package com.belmerix.launcher3.app

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp

/**
 * Initializes the default FirebaseApp through App Startup.
 */
class FirebaseAppInitializer : Initializer<FirebaseApp> {

    override fun create(context: Context): FirebaseApp = FirebaseApp.initializeApp(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
