/*
 * Welcome page that asks for fine location before moving on. Next advances at once when the
 * permission is already held. Otherwise it shows the delegate's progress and launches the system
 * request. The request's callback hides progress, advances whether or not access was granted, and
 * logs the outcome.
 */
package com.belmerix.launcher3.welcome.paged.page

import android.Manifest

import androidx.activity.result.contract.ActivityResultContracts

import com.android.launcher3.R

import app.core.DebugUtils
import app.core.Analytics
import app.core.WelcomePageFactory

import timber.log.Timber

class LocationPermissionFragment : SimpleWelcomeFragment() {
    /**
     * Registered in a field initializer so the launcher exists before the fragment is created,
     * because the Activity Result API requires registration before the fragment reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        Timber.d("onResult: permission granted = [$granted]")
        delegate.hideProgress()
        delegate.nextPage()
        // Analytics is skipped if the fragment has been detached by the time the result arrives.
        activity?.let {
            Analytics.logEvent(
                it,
                if (granted) "location_permission_granted" else "location_permission_denied"
            )
        }
    }

    override fun onNextClicked() {
        if (DebugUtils.hasPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            delegate.nextPage()
        } else {
            delegate.showProgress()
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_page_location_permission
    override val titleResId: Int
        get() = R.string.welcome_location_permission_title
    override val subtitleResId: Int
        get() = R.string.welcome_location_permission_subtitle

    class LocationPermissionFragmentFactory : WelcomePageFactory {
        override fun create(): LocationPermissionFragment {
            return LocationPermissionFragment()
        }
    }
}
