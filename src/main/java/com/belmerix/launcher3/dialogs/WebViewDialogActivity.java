/*
 * Opens a URL inside a bare WebView that fills this activity. show packs the URL, the title and
 * the outside-touch flag into intent extras. onCreate reads them back in a fixed order: the title
 * first, then the finish-on-touch-outside rule, and the page load last.
 */
package com.belmerix.launcher3.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

/**
 * A page shown in an in-app web view, with an optional title; cancelable says whether touching
 * outside closes it.
 */
public class WebViewDialogActivity extends Activity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CANCELABLE = "cancelable";

    public static void show(Context context, String url, @Nullable String title, boolean cancelable) {
        Intent intent = new Intent(context, WebViewDialogActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CANCELABLE, cancelable);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null or empty title leaves the activity's own label in place.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // When the extra is missing, the default of true applies, so a touch outside finishes the
        // activity.
        setFinishOnTouchOutside(getIntent().getBooleanExtra(EXTRA_CANCELABLE, true));
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
