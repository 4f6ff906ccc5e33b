/*
 * Plays one webcam by fetching the embed page named in the intent, rewriting its HTML and showing
 * the result in a WebView. onCreate reads the title, city, link and embed extras, shows the title
 * and city on the toolbar, enables JavaScript and starts loadEmbed. The fetched document is edited
 * and loaded in the success callback. An options menu item opens the webcam link in an outside
 * app, and onDestroy disposes the pending load.
 */
package com.belmerix.launcher3.custom.cam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.home.weather.radar.R;
import com.belmerix.launcher3.util.BaseActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import o.e40;
import o.em;
import o.g40;
import o.hm;
import o.rl;
import o.s80;
import o.wq;

import org.jsoup.con;

public class WebCamPlayerActivity extends BaseActivity {

    private WebView webView;

    private String title;
    private String city;
    private String url;
    private String embed;

    private final hm disposables = new hm();

    /**
     * Wrapping the base context with ViewPumpContextWrapper routes view inflation through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        city = intent.getStringExtra("city");
        url = intent.getStringExtra("url");
        embed = intent.getStringExtra("embed");

        setContentView(R.layout.activity_web_cam_player);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(title);
            supportActionBar.setSubtitle(city);
        }

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts may run, but they cannot open new windows on their own.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

        loadEmbed(embed);
    }

    private void loadEmbed(String embed) {
        String logMessage = "loadWebPage: embed = [" + embed + "]";

        // The embed page is fetched and parsed off the success path. On failure only the message
        // is logged, and the WebView stays empty.
        disposables.c(rl.s(() -> con.b(embed).get())
                .I(wq.c())
                .w(em.a())
                .F(document -> {
                    // inject the local player stylesheet and strip scripts before rendering
                    g40 cssElement = document.R0().W("link");
                    // These attributes make the added link element load player_style.css from the
                    // app's bundled assets.
                    cssElement.Z("rel", "stylesheet");
                    cssElement.Z("type", "text/css");
                    cssElement.Z("href", "file:///android_asset/player_style.css");

                    e40 scriptElements = document.K0().k0("script");
                    scriptElements.d().H();

                    String html = document.y();
                    // A fixed base URL is passed so that relative references in the rewritten page
                    // resolve against that host instead of the asset path.
                    webView.loadDataWithBaseURL("https://api.lookr.com/", html, "text/html", "UTF-8", null);
                }, e -> s80.a("loadWebPage: error loading player html, %s", e.getMessage())));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_cam_player, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.item_open_link:
                // A null url and a missing handling app both end up in the catch block, which
                // shows a toast instead of crashing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the four extras under the keys onCreate reads; any extra left out reaches the
     * activity as null.
     */
    public static void start(Context context, String title, String city, String url, String embed) {
        Intent starter = new Intent(context, WebCamPlayerActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("city", city);
        starter.putExtra("url", url);
        starter.putExtra("embed", embed);
        context.startActivity(starter);
    }
}
