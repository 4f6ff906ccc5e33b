/*
 * Shows a radar map in a WebView, loading a URL from a string resource with the coordinates from
 * newInstance appended as lat and long query parameters. The WebView is created in onCreateView
 * and kept in a field. It is paused and resumed along with the fragment, and destroyed together
 * with the view.
 */
package com.belmerix.weather.lib.activity.map

import android.annotation.SuppressLint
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

class MobileRadarServicesMapFragment : Fragment() {

    companion object {
        fun newInstance(lat: Double, lon: Double): MobileRadarServicesMapFragment =
            MobileRadarServicesMapFragment().apply {
                // Coordinates are stored under the same keys that onViewCreated reads back.
                arguments = MapArgsBuilder()
                    .putDouble("latitude", lat)
                    .putDouble("longitude", lon)
                    .build()
            }
    }

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // JavaScript and DOM storage are turned on for the loaded page.
        return LollipopFixedWebView(requireActivity()).apply {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
        }.also {
            webView = it
        }
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onDestroyView() {
        // The WebView is destroyed and the field cleared, so the pause and resume callbacks no
        // longer reach it.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default coordinates apply only when there is no arguments bundle at all; a bundle
        // that lacks a key yields 0.0 from getDouble.
        webView?.loadUrl(
            Uri.parse(getString(R.string.radar_map_url))
                .buildUpon()
                .appendQueryParameter("lat", (arguments?.getDouble("latitude") ?: 40.774672).toString())
                .appendQueryParameter("long", (arguments?.getDouble("longitude") ?: -73.973019).toString())
                .build().toString()
        )
    }
}
