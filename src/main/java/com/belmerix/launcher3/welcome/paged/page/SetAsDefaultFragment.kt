/*
 * Set-as-default welcome page defined only by its layout, title and justification strings;
 * SimpleWelcomeFragment builds the view and Next advances. Its nested factory returns a new page
 * to WelcomePageFactory users.
 */
package com.belmerix.launcher3.welcome.paged.page

import com.android.launcher3.R

import app.core.WelcomePageFactory

class SetAsDefaultFragment : SimpleWelcomeFragment() {
    override val layoutResId: Int
        get() = R.layout.fragment_page_set_as_default

    override val titleResId: Int
        get() = R.string.set_as_default

    override val subtitleResId: Int
        get() = R.string.set_as_default_launcher_justification

    class SetAsDefaultFragmentFactory : WelcomePageFactory {
        override fun create(): SetAsDefaultFragment {
            return SetAsDefaultFragment()
        }
    }
}
