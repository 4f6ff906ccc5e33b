/*
 * Turns a click on an app offer into an app-store launch. For one publisher it builds a tracked
 * link and opens it in a resolved browser or a chooser. For all others it adds per-publisher
 * tracking parameters to the install link and loads it in an off-screen WebView, whose client
 * checks each request and redirect until one is a market URI or on the Play Store host, then opens
 * it. A progress dialog covers the wait. A 3.5-second timer, restarted on each non-store request,
 * opens the package's market details page if no store link appears. The click fields are shared by
 * handleClick, the WebView client and the reporting helpers, and are cleared once a store page is
 * opened.
 */
package com.belmerix.launcher3.cpa;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.launcher3.Utilities;
import com.android.launcher3.util.PackageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.home.weather.radar.R;
import com.belmerix.launcher3.dialogs.ProgressDialogFragment;
import com.belmerix.launcher3.settings.CpaSettings;
import com.belmerix.launcher3.view.LollipopFixedWebView;
import com.belmerix.utilities.network.NetworkStatus;
import com.belmerix.utilities.reporting.ImpressionReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.BrowserPackageResolver;
import timber.log.Timber;

public class AppCpaClickHandler implements LifecycleObserver {

    private final FragmentActivity activity;
    /**
     * Null when no WebView could be created or after destroy; handleClick then opens the market
     * page directly.
     */
    private WebView webView;
    /**
     * Null whenever no dialog is shown; dismissProgressDialog always clears it and onStarted
     * reloads it by tag.
     */
    private ProgressDialogFragment progressDialog;

    /**
     * Per-click fields set by handleClick and read by reportEvent and recordPosition. They are
     * reset to null once a store page is opened or the direct-browser path finishes.
     */
    private String packageName;
    private String offerId;
    private String publisher;
    private String installUrl;
    private String fallbackUrl;
    private String position;
    private String clickKey;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the user cancels the progress dialog, so handleUrl ignores later loads;
     * showProgressDialog resets it for each new click.
     */
    private boolean playStoreOpening;
    /**
     * The pending fallback timer, or null when none is queued; at most one is queued at a time.
     */
    private Runnable fallbackRunnable;

    private final ImpressionReporter reporter;

    @SuppressLint("SetJavaScriptEnabled")
    public AppCpaClickHandler(FragmentActivity activity) {
        this.activity = activity;

        reporter = ImpressionReporter.from(activity);

        try {
            webView = new LollipopFixedWebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new CpaWebViewClient());
        } catch (Exception e) {
            Timber.w("AppCpaClickHandler: no web view implementation found on device");
            FirebaseCrashlytics.getInstance().recordException(e);
            webView = null;
        }
    }

    private void showProgressDialog() {
        playStoreOpening = false;
        if (progressDialog == null) {
            // Cancelling the dialog marks the click as given up, stops the timer and drops the
            // dialog, so no store page opens afterwards.
            progressDialog = ProgressDialogFragment.newInstance(activity.getString(R.string.opening_play_store), dialog -> {
                playStoreOpening = true;
                cancelFallback();
                dismissProgressDialog();
            });
            // Once the fragment manager has saved its state the dialog is created but not added,
            // so the user sees no dialog for this click.
            if (!activity.getSupportFragmentManager().isStateSaved()) {
                activity.getSupportFragmentManager().beginTransaction()
                        .add(progressDialog, ProgressDialogFragment.TAG)
                        .commitAllowingStateLoss();
            }
        }
    }

    private void scheduleFallback() {
        // Any earlier timer is removed first, so the delay always counts from the latest call.
        cancelFallback();
        fallbackRunnable = () -> {
            // If openMarketUri has already cleared fallbackUrl, the timer does nothing, so a store
            // page is never opened twice.
            if (!TextUtils.isEmpty(fallbackUrl)) {
                // The status is recorded before openMarketUri, because that call clears
                // packageName, which recordPosition uses as its key.
                recordPosition(0);
                reportEvent("cpa_failure");
                openMarketUri(Uri.parse(fallbackUrl));
            }
        };
        mainHandler.postDelayed(fallbackRunnable, 3500L);
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStarted() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Picks up a dialog still held under its tag and shows it again if it is no longer added.
        progressDialog = (ProgressDialogFragment) fm.findFragmentByTag(ProgressDialogFragment.TAG);
        if (progressDialog != null && !progressDialog.isAdded()) {
            progressDialog.show(fm, ProgressDialogFragment.TAG);
        }
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStopped() {
        // The dialog is dropped on each stop, but the WebView and fallback timer keep running
        // until destroy.
        dismissProgressDialog();
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyed() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        cancelFallback();
        // This also drops handleUrl calls queued by shouldInterceptRequest, which would otherwise
        // run after the WebView is gone.
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            // Dismissing is skipped for a dialog that was never added, but the reference is still
            // cleared.
            if (progressDialog.isAdded()) {
                progressDialog.dismissAllowingStateLoss();
            }
            progressDialog = null;
        }
    }

    /**
     * Keys must match those in restoreState. The install and fallback links are stored under
     * "installUri" and "fallbackUri".
     */
    public void saveState(Bundle outState) {
        outState.putString("packageName", packageName);
        outState.putString("publisher", publisher);
        outState.putString("installUri", installUrl);
        outState.putString("fallbackUri", fallbackUrl);
        outState.putString("position", position);
        outState.putString("clickKey", clickKey);
    }

    public void restoreState(Bundle savedInstanceState) {
        // Keys absent from the bundle restore as null.
        packageName = savedInstanceState.getString("packageName");
        publisher = savedInstanceState.getString("publisher");
        installUrl = savedInstanceState.getString("installUri");
        fallbackUrl = savedInstanceState.getString("fallbackUri");
        position = savedInstanceState.getString("position");
        clickKey = savedInstanceState.getString("clickKey");
    }

    private void cancelFallback() {
        if (fallbackRunnable != null) {
            mainHandler.removeCallbacks(fallbackRunnable);
            fallbackRunnable = null;
        }
    }

    public void handleClick(AppCpa appCpa, int position, String clickKey) {
        this.packageName = appCpa.packageName;
        this.offerId = String.valueOf(appCpa.offerId);
        this.publisher = appCpa.publisher;
        // The position is kept as a string so reportEvent can skip it when empty.
        this.position = String.valueOf(position);
        this.clickKey = clickKey;
        // Cleared so the cpa_clicked event below carries no url from an earlier click.
        this.installUrl = null;

        reportEvent("cpa_clicked");

        // The publisher name is matched ignoring case; a null publisher never matches and takes
        // the else branch.
        if ("AllTheApps".equalsIgnoreCase(publisher)) {
            try {
                // The link gets fixed tracking parameters plus impression data from the reporter.
                Intent baseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appCpa.installUri).buildUpon()
                        .appendQueryParameter("utm_campaign", packageName)
                        .appendQueryParameter("utm_source", "Launcher")
                        .appendQueryParameter("utm_medium", "com.home.weather.radar")
                        .appendQueryParameter("imp_data", reporter.get().buildImpressionData("", false))
                        .build());

                String browserPackage = null;
                try {
                    // The default browser is used only if it is still installed. Otherwise the
                    // first activity for the link whose package name contains the fixed substring
                    // is picked. An exception here keeps whatever was found so far.
                    String defaultBrowser = BrowserPackageResolver.resolveDefaultBrowser(activity);
                    if (!TextUtils.isEmpty(defaultBrowser) && PackageUtils.isAppInstalled(activity.getPackageManager(), defaultBrowser)) {
                        browserPackage = defaultBrowser;
                    }

                    if (TextUtils.isEmpty(browserPackage)) {
                        List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(baseIntent, 0);
                        if (resolveInfos != null && resolveInfos.size() > 0) {
                            for (ResolveInfo resolveInfo : resolveInfos) {
                                String pkg = null;
                                if (resolveInfo.activityInfo != null) {
                                    pkg = resolveInfo.activityInfo.packageName;
                                }
                                if (!TextUtils.isEmpty(pkg) && pkg.contains("chrome")) {
                                    browserPackage = pkg;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // no browser could be resolved; the chooser is shown below
                }

                // A browser found here counts as success (status 1). Falling back to the chooser
                // counts as failure (status 0), because the user picks the app.
                if (!TextUtils.isEmpty(browserPackage)) {
                    activity.startActivity(baseIntent.setPackage(browserPackage));
                    reportEvent("cpa_success");
                    recordPosition(1);
                } else {
                    activity.startActivity(Intent.createChooser(baseIntent, activity.getString(R.string.open_with)));
                    reportEvent("cpa_failure");
                    recordPosition(0);
                }
            } catch (Exception e) {
                Toast.makeText(activity, R.string.toast_activity_not_found, Toast.LENGTH_SHORT).show();
            } finally {
                packageName = null;
                offerId = null;
                publisher = null;
                installUrl = null;
                fallbackUrl = null;
                this.position = null;
                this.clickKey = null;
            }

        } else {
            // The advertising id may be empty; id parameters are only added when it is not.
            String aid = Utilities.getGoogleAdvertisingId(activity);
            Uri.Builder builder = Uri.parse(appCpa.installUri).buildUpon();
            // Parameter names given by the offer take precedence over the per-publisher table
            // below.
            if (!TextUtils.isEmpty(appCpa.appIdSub) && !TextUtils.isEmpty(appCpa.gaIdSub)) {
                builder.appendQueryParameter(appCpa.appIdSub, "com.home.weather.radar");
                if (!TextUtils.isEmpty(aid)) {
                    builder.appendQueryParameter(appCpa.gaIdSub, aid);
                }
            } else {
                // Each branch adds one parameter carrying the app id and one carrying the
                // advertising id. An unmatched publisher gets sub2 and sub5. For example, with aid
                // "abc" the link gains ?sub2=com.home.weather.radar&sub5=abc.
                if ("AirPush".equalsIgnoreCase(publisher)) {
                    builder.appendQueryParameter("sub2", "com.home.weather.radar");
                    if (!TextUtils.isEmpty(aid)) {
                        builder.appendQueryParameter("sub5", aid);
                    }

                } else if ("BoldScreen".equalsIgnoreCase(publisher)) {
                    builder.appendQueryParameter("sub3", "com.home.weather.radar");
                    if (!TextUtils.isEmpty(aid)) {
                        builder.appendQueryParameter("google_aid", aid);
                    }

                } else if ("CreativeClicks".equalsIgnoreCase(publisher)) {
                    builder.appendQueryParameter("s2", "com.home.weather.radar");
                    if (!TextUtils.isEmpty(aid)) {
                        builder.appendQueryParameter("s4", aid);
                    }

                } else if ("CurateMobile".equalsIgnoreCase(publisher)) {
                    // This branch writes the app id to two parameters.
                    builder.appendQueryParameter("sub3", "com.home.weather.radar");
                    builder.appendQueryParameter("sub5", "com.home.weather.radar");
                    if (!TextUtils.isEmpty(aid)) {
                        builder.appendQueryParameter("google_aid", aid);
                    }

                } else if ("Laddez".equalsIgnoreCase(publisher)) {
                    builder.appendQueryParameter("aff_sub2", "com.home.weather.radar");
                    if (!TextUtils.isEmpty(aid)) {
                        builder.appendQueryParameter("google_aid", aid);
                    }

                } else if ("LeadId".equalsIgnoreCase(publisher)) {
                    builder.appendQueryParameter("sub4", "com.home.weather.radar");
                    if (!TextUtils.isEmpty(aid)) {
                        builder.appendQueryParameter("sub5", aid);
                    }

                } else if ("MobileTraffic".equalsIgnoreCase(publisher)) {
                    builder.appendQueryParameter("aff_sub2", "com.home.weather.radar");
                    if (!TextUtils.isEmpty(aid)) {
                        builder.appendQueryParameter("aff_sub4", aid);
                    }

                } else if ("MundoMedia".equalsIgnoreCase(publisher)) {
                    builder.appendQueryParameter("akey", "com.home.weather.radar");
                    if (!TextUtils.isEmpty(aid)) {
                        builder.appendQueryParameter("dkey", aid);
                    }

                } else if ("MyAppFree".equalsIgnoreCase(publisher)) {
                    builder.appendQueryParameter("site_id", "com.home.weather.radar");
                    if (!TextUtils.isEmpty(aid)) {
                        builder.appendQueryParameter("gaid", aid);
                    }

                } else if ("NashClicks".equalsIgnoreCase(publisher)) {
                    builder.appendQueryParameter("source", "com.home.weather.radar");
                    if (!TextUtils.isEmpty(aid)) {
                        builder.appendQueryParameter("googleaid", aid);
                    }

                } else {
                    builder.appendQueryParameter("sub2", "com.home.weather.radar");
                    if (!TextUtils.isEmpty(aid)) {
                        builder.appendQueryParameter("sub5", aid);
                    }
                }
            }
            installUrl = builder.toString();

            Uri marketUri = new Uri.Builder()
                    .scheme("market")
                    .authority("details")
                    .appendQueryParameter("id", packageName)
                    .build();

            fallbackUrl = marketUri.toString();

            // When offline only a toast is shown; the click fields stay set and no outcome is
            // recorded.
            if (NetworkStatus.isOnline(activity)) {
                if (webView != null) {
                    // The dialog is shown before loading so playStoreOpening is reset. The timer
                    // only starts when the first request reaches handleUrl.
                    showProgressDialog();
                    webView.loadUrl(installUrl);
                } else {
                    // Without a WebView the tracking link is skipped and no success or failure is
                    // reported.
                    openMarketUri(Uri.parse(fallbackUrl));
                }
            } else {
                Toast.makeText(activity, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void recordPosition(int status) {
        // Status 1 is stored for success and 0 for failure, keyed by the current package name, so
        // it must run before the fields are cleared.
        CpaSettings.from(activity).savePosition(packageName, status);
    }

    private void reportEvent(String event) {
        // Only non-empty fields are sent. If none remain, the event is tracked without data.
        if (reporter != null) {
            Map<String, String> data = new HashMap<>();
            if (!TextUtils.isEmpty(packageName)) {
                data.put("package_name", packageName);
            }
            if (!TextUtils.isEmpty(offerId)) {
                data.put("id", offerId);
            }
            if (!TextUtils.isEmpty(publisher)) {
                data.put("aff", publisher);
            }
            if (!TextUtils.isEmpty(installUrl)) {
                data.put("url", installUrl);
            }
            if (!TextUtils.isEmpty(position)) {
                data.put("position", position);
            }
            if (!TextUtils.isEmpty(clickKey)) {
                data.put("key", clickKey);
            }

            if (!data.isEmpty()) {
                reporter.track(event, data);
            } else {
                reporter.track(event);
            }
        }
    }

    private void openMarketUri(Uri marketUri) {
        Uri uri = marketUri;
        if (!TextUtils.isEmpty(packageName)) {
            String idQueryParameter = uri.getQueryParameter("id");
            if (!packageName.equals(idQueryParameter)) {
                uri = Uri.parse(fallbackUrl);
            }
        }

        // The timer and dialog are stopped before the fields are cleared. The clearing makes any
        // timer or queued call that still runs skip opening a page.
        cancelFallback();
        dismissProgressDialog();

        packageName = null;
        offerId = null;
        publisher = null;
        installUrl = null;
        fallbackUrl = null;
        position = null;
        clickKey = null;

        try {
            // NEW_TASK opens the store in its own task.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.google_play_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner class that reads and changes the enclosing handler's click state. Every path into
     * handleUrl runs on the main thread.
     */
    class CpaWebViewClient extends WebViewClient {

        /**
         * Returning true stops the WebView from loading the URL; false lets it continue.
         */
        private boolean handleUrl(Uri uri) {
            // The timer is cancelled first, so a store link cannot race a pending fallback.
            cancelFallback();

            // the user cancelled the progress dialog, stop handling further loads
            if (playStoreOpening) {
                return true;
            }

            String scheme = uri.getScheme();
            String host = uri.getHost();

            // Only the exact host play.google.com matches; subdomains do not.
            if ((scheme != null && scheme.equals("market")) || (host != null && host.equals("play.google.com"))) {
                reportEvent("cpa_success");
                recordPosition(1);
                openMarketUri(uri);
                return true;
            }

            // A non-store request restarts the 3.5-second wait, so the fallback fires only after
            // the redirects stop.
            scheduleFallback();

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this off the main thread, so handleUrl is posted to the main handler.
            // Its result is ignored and null lets the request load normally.
            Uri uri = request.getUrl();
            mainHandler.post(() -> handleUrl(uri));
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer platform versions call the request-based overloads and older ones the String
            // overloads; both route through handleUrl.
            return handleUrl(request.getUrl());
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            mainHandler.post(() -> handleUrl(Uri.parse(url)));
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(Uri.parse(url));
        }
    }

}
