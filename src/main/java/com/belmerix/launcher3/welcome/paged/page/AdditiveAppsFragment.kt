/*
 * Additive-apps welcome page that only gives SimpleWelcomeFragment its layout, title and subtitle,
 * so Next just advances.
 */
package com.belmerix.launcher3.welcome.paged.page

import com.android.launcher3.R

class AdditiveAppsFragment : SimpleWelcomeFragment() {
    override val layoutResId: Int
        get() = R.layout.fragment_page_additive_apps
    override val titleResId: Int
        get() = R.string.welcome_additive_apps_title
    override val subtitleResId: Int
        get() = R.string.welcome_additive_apps_subtitle
}
