/*
 * Shows an air quality web map in a WebView built in code, with JavaScript, DOM storage,
 * geolocation and automatic window opening enabled. newInstance stores coordinates in the
 * arguments, and onViewCreated copies them into lat and lng query parameters on the URL from
 * air_quality_map_url before loading it. The WebView is kept in a field so the fragment's pause,
 * resume and destroy callbacks are passed on to it.
 */
package com.belmerix.weather.lib.activity.map

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.belmerix.launcher3.util.MapArgsBuilder
import com.belmerix.launcher3.view.LollipopFixedWebView
import com.belmerix.weather.lib.R

class AirQualityMapFragment : Fragment() {
    /**
     * This stays null until onCreateView runs, so every later callback checks it before use.
     */
    private var webView: WebView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requireActivity throws if the fragment is not attached, and the WebView takes the
        // activity as its context.
        val webView = LollipopFixedWebView(requireActivity())
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setDomStorageEnabled(true)
        webView.getSettings().setGeolocationEnabled(true)
        this.webView = webView
        return webView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (webView != null) {
            // This releases the WebView once the fragment's view is gone.
            webView!!.destroy()
        }
    }

    override fun onPause() {
        if (webView != null) {
            webView!!.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (webView != null) {
            webView!!.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (webView != null) {
            // Falls back to fixed coordinates only when no arguments were set
            webView!!.loadUrl(
                Uri.parse(getString(R.string.air_quality_map_url))
                    .buildUpon()
                    .appendQueryParameter(
                        "lat",
                        (arguments?.getDouble("latitude") ?: 40.774672).toString()
                    )
                    .appendQueryParameter("lng", (arguments?.getDouble("longitude") ?: -73.973019).toString())
                    .build()
                    .toString()
            )
        }
    }

    companion object {
        private var eventName = "air_quality_open"
        /**
         * The keys written here must match the "latitude" and "longitude" keys read in
         * onViewCreated, or the map opens at 0.0.
         */
        fun newInstance(latitude: Double, longitude: Double): AirQualityMapFragment {
            val fragment = AirQualityMapFragment()
            fragment.setArguments(
                MapArgsBuilder()
                    .putDouble("latitude", latitude)
                    .putDouble("longitude", longitude)
                    .build()
            )
            return fragment
        }
    }
}
