/*
 * Shows the first welcome layout with linked terms text and supplies the animator that fades that
 * layout out.
 */
package com.belmerix.launcher3.welcome

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.android.launcher3.R

import app.core.TermsLinks

/**
 * The first welcome screen: the terms and a start button that leads to the next welcome screens.
 */
class WelcomeActivity : WelcomeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the base onCreate has already finished the activity, no layout is set up.
        if (isFinishing) {
            return
        }
        setContentView(R.layout.activity_welcome)
        // The link is api_base_url with "terms" appended directly, so the base URL needs its
        // trailing slash.
        TermsLinks.bind(
            findViewById<TextView>(R.id.terms_text)!!,
            getString(R.string.welcome_terms, getString(R.string.api_base_url) + "terms"),
            this
        )
    }

    /**
     * Fades the welcome_root view from fully opaque to transparent over 300 ms.
     */
    override fun createExitAnimator(): AnimatorSet {
        val root = findViewById<View>(R.id.welcome_root)
        return AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(root, View.ALPHA, 1f, 0f))
            duration = 300
        }
    }
}
