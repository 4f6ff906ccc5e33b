/*
 * Shared base for welcome pager pages. It inflates a common title and subtitle binding, places the
 * subclass layout inside that binding's container, and routes paging through a delegate.
 * Subclasses give resource ids and may change the padding, use the onPageViewCreated hook, or
 * override onNextClicked when Next must do more than advance.
 */
package com.belmerix.launcher3.welcome.paged.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.android.launcher3.databinding.FragmentSimpleWelcomePageBinding

import app.core.PagerPage
import app.core.WelcomePageDelegate

abstract class SimpleWelcomeFragment : Fragment(), PagerPage {
    // The parent fragment handles paging when present, otherwise the hosting activity does.
    val delegate: WelcomePageDelegate
        get() {
            var pageDelegate = this.parentFragment as? WelcomePageDelegate
            if (pageDelegate == null) {
                // requireActivity throws when the fragment is detached, and the hard cast throws
                // if the activity is not a WelcomePageDelegate.
                pageDelegate = requireActivity() as WelcomePageDelegate
            }
            return pageDelegate
        }

    abstract val layoutResId: Int
    /**
     * Passed straight to setPadding, so the unit is pixels, applied to the left and right edges
     * only.
     */
    open val horizontalPadding = 32

    abstract val titleResId: Int

    abstract val subtitleResId: Int

    /**
     * Both overrides only forward to the PagerPage defaults.
     */
    override var isCompleted: Boolean
        get() = super.isCompleted
        set(value) {
            super.isCompleted = value
        }
    override val isBackEnabled: Boolean
        get() = super.isBackEnabled

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSimpleWelcomePageBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            titleText = getString(titleResId)
            subtitleText = getString(subtitleResId)
        }
        val fragmentContainer = binding.container
        fragmentContainer.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        // Inflated with the container as parent but not attached, so its layout params suit the
        // container, then added. onPageViewCreated receives this inner view, not the binding root.
        val content = inflater.inflate(layoutResId, fragmentContainer, false)
        fragmentContainer.addView(content)
        onPageViewCreated(content)

        return binding.root
    }

    open fun onPageViewCreated(view: View) {
        // Nothing2do
    }

    override fun onNextClicked() {
        delegate.nextPage()
    }
}
