/*
 * Welcome page that, on Next, tries to bind the extended weather widget provider to a newly
 * allocated widget id. If the system allows the bind silently, the page advances at once.
 * Otherwise it stores the id in pendingWidgetId, launches the system bind dialog and shows
 * progress. The result callback frees the id on refusal, clears the pending id, hides progress,
 * always advances and logs the outcome.
 */
package com.belmerix.launcher3.welcome.paged.page

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContracts

import com.android.launcher3.LauncherAppWidgetHost
import com.android.launcher3.R
import com.belmerix.weather.lib.appwidget.ExtendedWeatherWidgetProvider

import app.core.Analytics
import app.core.WelcomePageFactory

import timber.log.Timber

class WidgetAccessFragment : SimpleWelcomeFragment() {
    /**
     * Holds an id only while the bind dialog is open; INVALID_APPWIDGET_ID means nothing is
     * pending.
     */
    private var pendingWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    private val bindLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val granted = result.resultCode == Activity.RESULT_OK
        Timber.d("onResult: permission granted = [$granted]")
        // A refused bind leaves an id that is allocated but unbound, so it is deleted from the
        // host; a granted id keeps its binding.
        if (!granted && pendingWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            activity?.let { LauncherAppWidgetHost(it).deleteAppWidgetId(pendingWidgetId) }
        }
        pendingWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
        delegate.hideProgress()
        delegate.nextPage()
        activity?.let {
            Analytics.logEvent(
                it,
                if (granted) "widget_access_granted" else "widget_access_denied"
            )
        }
    }

    override fun onNextClicked() {
        val host = LauncherAppWidgetHost(requireActivity())
        // Each click allocates a new id. On a silent bind the id stays bound to the provider, and
        // this page keeps no reference to it.
        val appWidgetId = host.allocateAppWidgetId()
        val appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        val provider = ComponentName(requireActivity(), ExtendedWeatherWidgetProvider::class.java)
        val bindAppWidgetIdIfAllowed =
            appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, provider)
        if (!bindAppWidgetIdIfAllowed) {
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider)
            }
            pendingWidgetId = appWidgetId
            bindLauncher.launch(intent)
            delegate.showProgress()
        } else {
            delegate.nextPage()
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_page_widget_access
    override val titleResId: Int
        get() = R.string.welcome_widget_access_title
    override val subtitleResId: Int
        get() = R.string.welcome_widget_access_subtitle

    class WidgetAccessFragmentFactory : WelcomePageFactory {
        override fun create(): WidgetAccessFragment {
            return WidgetAccessFragment()
        }
    }
}
