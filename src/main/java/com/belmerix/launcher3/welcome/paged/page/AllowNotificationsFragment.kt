/*
 * Defines the notifications welcome page purely as layout, title and subtitle resources for
 * SimpleWelcomeFragment, so Next just advances. The nested factory builds a new instance through
 * WelcomePageFactory.
 */
package com.belmerix.launcher3.welcome.paged.page

import com.android.launcher3.R

import app.core.WelcomePageFactory

class AllowNotificationsFragment : SimpleWelcomeFragment() {
    override val layoutResId: Int
        get() = R.layout.fragment_page_allow_notifications
    override val titleResId: Int
        get() = R.string.welcome_allow_notifications_title
    override val subtitleResId: Int
        get() = R.string.welcome_allow_notifications_subtitle

    class AllowNotificationsFragmentFactory : WelcomePageFactory {
        override fun create(): AllowNotificationsFragment {
            return AllowNotificationsFragment()
        }
    }
}
