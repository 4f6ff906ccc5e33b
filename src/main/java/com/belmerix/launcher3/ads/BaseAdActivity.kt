package com.belmerix.launcher3.ads

import androidx.appcompat.app.AppCompatActivity

/** An activity that shows ads; its screen name is what ad events report. */
abstract class BaseAdActivity : AppCompatActivity() {

    open fun getScreenName(): String = javaClass.simpleName
}
