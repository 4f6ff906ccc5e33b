/*
 * Runs the onboarding as pages in a ViewPager, each page built by a WelcomePageFactory. The Next
 * button hands control to the current page's onNextClicked. As the WelcomePageDelegate, the
 * activity offers nextPage to step forward, and showProgress and hideProgress for one shared
 * progress view. Stepping past the last page logs a conversion event, opens
 * CustomContentProxyActivity and finishes the activity.
 */
package com.belmerix.launcher3.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.android.launcher3.R
import com.belmerix.launcher3.HubLauncher
import com.belmerix.launcher3.custom.CustomContentProxyActivity
import com.belmerix.launcher3.util.HubActivity
import com.belmerix.launcher3.welcome.paged.page.AdditiveAppsFragment
import com.belmerix.launcher3.welcome.paged.page.AllowNotificationsFragment
import com.belmerix.launcher3.welcome.paged.page.LocationPermissionFragment
import com.belmerix.launcher3.welcome.paged.page.SetAsDefaultFragment
import com.belmerix.launcher3.welcome.paged.page.WidgetAccessFragment

import app.core.WelcomePageDelegate
import app.core.WelcomePageFactory
import app.core.getViewPagerItem

/**
 * The welcome pages, one after another: Next runs the current page's action, which moves on;
 * after the last page the forecast screen opens.
 */
class ExtendedWelcomeActivity : HubActivity(), WelcomePageDelegate {

    /**
     * The pages appear in the order of this list. nextPage and onBackPressed step by index, so the
     * last entry is the one after which the welcome ends.
     */
    private val pages: List<WelcomePageFactory> = listOf(
        LocationPermissionFragment.LocationPermissionFragmentFactory(),
        AllowNotificationsFragment.AllowNotificationsFragmentFactory(),
        object : WelcomePageFactory {
            override fun create(): Fragment = AdditiveAppsFragment()
        },
        WidgetAccessFragment.WidgetAccessFragmentFactory(),
        SetAsDefaultFragment.SetAsDefaultFragmentFactory()
    )

    private lateinit var pager: ViewPager
    private lateinit var progress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extended_welcome)
        pager = findViewById<ViewPager>(R.id.welcome_pager)!!
        progress = findViewById<View>(R.id.progress)!!
        // The adapter calls a factory only when the fragment manager holds no fragment for that
        // position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches
        // the resumed state.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = pages[position].create()
            override fun getCount(): Int = pages.size
        }
        findViewById<View>(R.id.next_button)!!.setOnClickListener {
            // Does nothing when getViewPagerItem returns null.
            pager.getViewPagerItem()?.onNextClicked()
        }
    }

    override fun nextPage() {
        // With five pages the indices run from 0 to 4: from 3 it moves to 4, and from 4 it ends
        // the welcome.
        if (pager.currentItem < pages.size - 1) {
            pager.currentItem = pager.currentItem + 1
        } else {
            HubLauncher.logConversionEvent(this, "launcher.has_prompted_set_as_default")
            CustomContentProxyActivity.start(this)
            finish()
        }
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Goes back one page only when not on the first page and when the current page allows it;
        // otherwise the default back handling runs.
        if (pager.currentItem > 0 && pager.getViewPagerItem()?.isBackEnabled == true) {
            pager.currentItem = pager.currentItem - 1
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ExtendedWelcomeActivity::class.java))
        }
    }
}
