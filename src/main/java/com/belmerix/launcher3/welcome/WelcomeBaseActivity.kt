/*
 * Base screen for the first welcome step. It records welcome analytics, watches the Home key,
 * opens terms links and checks the app's signing certificate. On the start button it plays a
 * subclass-supplied exit animation, then hands off to one of three next screens. onStart and
 * onStop start and stop the HomeWatcher and a fragment callback that re-hides the navigation bars,
 * and onResume and onStop release any service binding made by a Home press. Subclasses supply
 * createExitAnimator and may override isBackAllowed.
 */
package com.belmerix.launcher3.welcome

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View

import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.android.launcher3.R
import com.android.launcher3.Utilities
import com.android.launcher3.util.PackageUtils
import com.belmerix.launcher3.HubLauncher
import com.belmerix.launcher3.worker.ServerValues as LauncherServerValues
import com.belmerix.launcher3.custom.CustomContentProxyActivity
import com.belmerix.launcher3.dialogs.WebViewDialogActivity
import com.belmerix.launcher3.util.DefaultLauncherService
import com.belmerix.launcher3.util.HubActivity
import com.belmerix.launcher3.util.LauncherDefaults
import com.belmerix.launcher3.util.StandAloneMode

import java.security.MessageDigest

import app.core.Analytics
import app.core.HomePressListener
import app.core.HomeWatcher
import app.core.ServiceConnector
import app.core.StandAloneSetup
import app.core.TermsLinks
import app.core.getSettings
import app.core.hideNavigationBars

import timber.log.Timber

abstract class WelcomeBaseActivity : HubActivity(), HomePressListener, TermsLinks.OnLinkClickListener {

    /**
     * Created only in onCreate after the early-exit check, so it stays null when the activity
     * redirects at once, and the safe calls in onStart and onStop then do nothing.
     */
    private var pitchHelper: HomeWatcher? = null
    /**
     * Bound on a Home press when the app is not the default launcher, and released at the next
     * onResume or onStop, whichever comes first.
     */
    private val welcomeLogger = ServiceConnector("welcome")

    public override fun onHomePressed() {
        Timber.d("onHomePressed: ")
        Analytics.logEventWithParams(this, "home_button_pressed", mapOf("screen" to "0"))
        // When the app is already the default launcher, Home just closes this screen; otherwise it
        // binds DefaultLauncherService and leaves the activity running.
        if (!LauncherDefaults.isDefaultLauncher(this)) {
            val intent = Intent(this, DefaultLauncherService::class.java)
            welcomeLogger.bind(this, intent)
        } else {
            finish()
        }
    }

    /**
     * Defaults to false, so onBackPressed swallows Back unless a subclass returns true.
     */
    protected open fun isBackAllowed(): Boolean = false

    override fun onLinkClicked(url: String) {
        Timber.d("onLinkClicked: url = [$url]")
        val uri = url.toUri()
        try {
            // The leave_app event is logged only when the chooser starts; any throwable from
            // starting it falls back to the in-app web view dialog.
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(Intent.createChooser(intent, getString(R.string.open_with)))
            Analytics.logEventWithParams(this, "leave_app", mapOf("reason" to "view_tos"))
        } catch (ignore: Throwable) {
            WebViewDialogActivity.show(this, url, null, true)
        }
    }

    override fun onBackPressed() {
        if (isBackAllowed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        hideNavigationBars()
        super.onCreate(savedInstanceState)

        // A user already prompted to set the default goes straight to the extended welcome; the
        // return also skips the analytics below and the HomeWatcher setup.
        if (HubLauncher.hasLoggedConversionEvent(
                this,
                "launcher.has_prompted_set_as_default"
            )
        ) {
            ExtendedWelcomeActivity.start(this)
            finish()
            return
        }

        Analytics.logValueEvent(this, getSettings(this).checkoutValue(), "begin_checkout")
        Analytics.logEvent(this, "welcome_start")
        Analytics.logEvent(this, "welcome_pg1")

        pitchHelper = HomeWatcher(this, this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        try {
            // "SHA" yields a SHA-1 digest of the first signing certificate; its 20 bytes encode to
            // 28 Base64 characters, so the default flags wrap no lines and add only a trailing
            // newline, which the trim strips.
            val sha = MessageDigest.getInstance("SHA")
            // An empty signature array throws on index 0 and, like any exception here, skips the
            // check through the catch.
            sha.update(PackageUtils.getPackageSignatures(this, packageName)[0].toByteArray())
            val base64 = Base64.encodeToString(sha.digest(), 0)
            //remove any newlines from the signature
            val signature = base64.trim { it <= ' ' }
            // On mismatch the dialog is shown and the event logged, and the activity keeps running
            // either way.
            if ("0zekHp0GrKsDvRPV44l28jCp1pU=" != signature) {
                HubActivity.UnofficialSoftwareDialog.show(supportFragmentManager)
                Analytics.logEventWithParams(
                    this,
                    "unofficial_software",
                    mapOf(
                        "reason" to "signature_mismatch",
                        "package_name" to packageName
                    )
                )
            }
        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * Lets the first onResume skip hiding the bars because onCreate has just hidden them; later
     * resumes hide them again.
     */
    private var firstResume = true
    override fun onResume() {
        super.onResume()
        Timber.d("onResume: ")
        if (!firstResume) {
            hideNavigationBars()
        }
        firstResume = false
        if (welcomeLogger.isBound()) {
            welcomeLogger.unbind(this)
        }
    }

    /**
     * Hides the navigation bars again whenever a DialogFragment stops. It acts only between
     * onStart and onStop, where it is registered and removed.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            super.onFragmentStopped(fm, f)
            if (f is DialogFragment) {
                hideNavigationBars()
            }
        }
    }

    override fun onStart() {
        // Registered with recursive set to false, so only fragments directly in
        // supportFragmentManager trigger it, not child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
        super.onStart()
        Timber.d("onStart: ")
        pitchHelper?.startWatch()
    }

    fun onStartClicked(view: View?) {
        Timber.d("onStartClicked: ")
        Analytics.logEvent(this, "terms_accepted")

        // On these devices the flow takes stand-alone mode and returns, unless building or
        // starting the animator throws. The try covers only that setup, because the listener body
        // runs later when the animation ends.
        if (Utilities.IS_CN_MANUFACTURER) {
            try {
                Analytics.setUserProperty(this, "app_mode_initial", "stand_alone")
                val animator = createExitAnimator()
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        StandAloneMode.setEnabled(this@WelcomeBaseActivity, true)
                        StandAloneSetup.configure(this@WelcomeBaseActivity)
                        CustomContentProxyActivity.start(this@WelcomeBaseActivity)
                        LauncherDefaults.refreshDefaultState(this@WelcomeBaseActivity)
                        finishAndRemoveTask()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animator.start()
                return
            } catch (e: Exception) {
                Timber.d("onStartClicked: error enabling stand alone, %s", e.message)
                try {
                    // Turns stand-alone back off after a failed setup, then falls through to the
                    // branches below.
                    StandAloneMode.setEnabled(this, false)
                } catch (e: Exception) {
                    // don't care
                }
            }
        }

        // The launcher-app pitch is shown only while the has_pitched_launcher_app event is
        // unlogged and server values allow stand-alone. Otherwise the user continues to the
        // extended welcome in launcher mode.
        if (LauncherServerValues.isStandAloneAllowed(this) &&
            !HubLauncher.hasLoggedConversionEvent(this, "launcher.has_pitched_launcher_app")
        ) {
            Timber.d("finishFast: pitch launcher app")
            val animator = createExitAnimator()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    WelcomePitchLauncherActivity.start(this@WelcomeBaseActivity)
                    finish()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.start()
        } else {
            Analytics.setUserProperty(this, "app_mode_initial", "launcher")
            val animator = createExitAnimator()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    ExtendedWelcomeActivity.start(this@WelcomeBaseActivity)
                    finish()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.start()
        }
    }

    /**
     * The returned set drives every hand-off in onStartClicked: the next screen opens only in its
     * onAnimationEnd listener.
     */
    abstract fun createExitAnimator(): AnimatorSet

    override fun onStop() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        super.onStop()
        Timber.d("onStop: ")
        if (welcomeLogger.isBound()) {
            welcomeLogger.unbind(this)
        }
        pitchHelper?.stopWatch()
    }
}
