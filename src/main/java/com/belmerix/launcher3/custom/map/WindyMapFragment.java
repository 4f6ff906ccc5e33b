/*
 * Shows a weather map overlay in a WebView by loading an embed page whose URL carries the
 * latitude, longitude, zoom and overlay. The factory methods put these values into the fragment
 * arguments under keys that onCreateView reads back. With no arguments, onCreateView uses built-in
 * defaults. Any overlay other than "radar" also gets different viewport, text zoom, scale and user
 * agent settings.
 */
package com.belmerix.launcher3.custom.map;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belmerix.launcher3.util.MapArgsBuilder;
import com.belmerix.launcher3.view.LollipopFixedWebView;

public class WindyMapFragment extends Fragment {

    /**
     * The keys written here must match the ones onCreateView reads.
     */
    public static WindyMapFragment newInstanceWithZoom(final double lat, final double lng, final float windyMapZoom, final String category) {
        final WindyMapFragment fragment = new WindyMapFragment();
        final MapArgsBuilder builder = new MapArgsBuilder();
        builder.putDouble("latitude", lat);
        builder.putDouble("longitude", lng);
        builder.putFloat("zoom", windyMapZoom);
        builder.putString("overlay", category);
        fragment.setArguments(builder.build());
        return fragment;
    }

    public static WindyMapFragment newInstance(final double lat, final double lng, final String category) {
        // Uses zoom 8, the same value onCreateView falls back to.
        return WindyMapFragment.newInstanceWithZoom(lat, lng, 8.0f, category);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // A new WebView is built on each onCreateView, so the page reloads whenever the view is
        // recreated.
        final WebView webView = new LollipopFixedWebView(requireActivity());

        webView.setBackgroundColor(0xFF444444);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // The page is fetched from the network every time.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        // The embed page is loaded with JavaScript turned on; the lint warning is suppressed by
        // the annotation on this method.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(true);

        // These defaults apply only when the fragment has no arguments at all.
        double lat = 40.774672;
        double lng = -73.973019;
        int windyZoom = 8;
        String category = "radar";

        final Bundle args = getArguments();
        if (args != null) {
            // If an arguments bundle lacks a key, Bundle gives 0.0, 0f or null. A null overlay
            // then takes the non-radar branch, and "overlay=null" ends up in the URL.
            lat = args.getDouble("latitude");
            lng = args.getDouble("longitude");
            // The cast truncates the float zoom, for example 8.7 becomes 8.
            windyZoom = (int) args.getFloat("zoom");
            category = args.getString("overlay");
        }

        // Any overlay other than "radar", null included, gets these overrides: wide viewport off,
        // 120% text zoom, a replaced user agent and 170% initial scale.
        if (!"radar".equals(category)) {
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setTextZoom(120);
            webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.45 Safari/535.19");
            webView.setInitialScale(170);
        }

        // Numbers are appended in Java's default text form, for example -73.973019 stays
        // "-73.973019", and the same coordinates are repeated as detailLat and detailLon.
        final String url = "https://embed.windy.com/embed2.html"
                + "?lat=" + lat
                + "&lon=" + lng
                + "&zoom=" + windyZoom
                + "&level=surface&overlay=" + category
                + "&menu=&message=true&marker=&calendar=&pressure=&type=map&location=coordinates&detail="
                + "&detailLat=" + lat
                + "&detailLon=" + lng
                + "&metricWind=default&metricTemp=default&radarRange=-1";
        webView.loadUrl(url);
        return webView;
    }
}
