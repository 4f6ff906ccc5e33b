/*
 * Shows the launcher pitch and logs that it was shown. On Continue it opens
 * ExtendedWelcomeActivity and closes itself.
 */
package com.belmerix.launcher3.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.android.launcher3.R
import com.belmerix.launcher3.HubLauncher
import com.belmerix.launcher3.util.HubActivity

/**
 * Pitches the launcher once; Continue goes on to the extended welcome pages.
 */
class WelcomePitchLauncherActivity : HubActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_pitch_launcher)
        // Logged on each onCreate, so a recreated activity logs it again.
        HubLauncher.logConversionEvent(this, "launcher.has_pitched_launcher_app")
        findViewById<android.view.View>(R.id.continue_button)!!.setOnClickListener {
            ExtendedWelcomeActivity.start(this)
            // Finishing here keeps Back from returning to the pitch.
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WelcomePitchLauncherActivity::class.java))
        }
    }
}
