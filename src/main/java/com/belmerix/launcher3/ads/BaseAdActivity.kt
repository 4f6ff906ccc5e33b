package com.belmerix.launcher3.ads

import androidx.appcompat.app.AppCompatActivity
import com.android.launcher3.Utilities

/** An activity that shows ads; its screen name is what ad events report. */
abstract class BaseAdActivity : AppCompatActivity() {

    open fun getScreenName(): String = javaClass.simpleName

    /** The advertising id, empty when Play services can't give one. */
    fun getAdId(): String = Utilities.getGoogleAdvertisingId(this)
}
