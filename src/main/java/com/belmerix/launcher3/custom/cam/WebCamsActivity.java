/*
 * Lists webcams near the given coordinates and opens the chosen one, either in
 * WebCamPlayerActivity or, when no embed is available, in an outside app. onCreate needs both
 * latitude and longitude extras. It asks WebCamViewModel for cams and fills the adapter; an empty
 * or failed answer shows a toast and closes the screen. The activity is also the adapter's click
 * listener, so onItemClick picks which player embed to use.
 */
package com.belmerix.launcher3.custom.cam;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Utilities;
import com.home.weather.radar.R;
import com.belmerix.launcher3.custom.model.WebCamsResponse;
import com.belmerix.launcher3.util.BaseActivity;
import com.belmerix.launcher3.view.SpacingItemDecoration;
import com.belmerix.launcher3.view.WebCamClickListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import o.em;
import o.hm;
import o.s80;
import o.wq;

public class WebCamsActivity extends BaseActivity implements WebCamClickListener<WebCamsResponse.WebCam> {

    private WebCamsAdapter adapter;

    private ProgressBar progressBar;
    private TextView emptyText;

    private final hm disposables = new hm();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without both coordinate extras, onCreate returns before setContentView and does not call
        // finish, so the screen stays open with no content.
        if (getIntent() == null || !getIntent().hasExtra("latitude") || !getIntent().hasExtra("longitude")) {
            return;
        }

        // Because the ViewModelProvider is scoped to this activity, the same WebCamViewModel
        // instance is returned across configuration changes.
        WebCamViewModel viewModel = new ViewModelProvider(this).get(WebCamViewModel.class);

        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);

        adapter = new WebCamsAdapter(this, this);

        setContentView(R.layout.activity_web_cams);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        progressBar = findViewById(R.id.progress);
        emptyText = findViewById(R.id.empty_text);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new SpacingItemDecoration(Utilities.pxFromDp(8)));
        recyclerView.setAdapter(adapter);

        // A null response, a null result, a null list and an empty list all take the else branch,
        // which logs, shows a toast and finishes. A thrown error does the same. The progress bar
        // is hidden only on the success path.
        disposables.c(viewModel.getWebCams(latitude, longitude)
                .h(wq.c())
                .d(em.a())
                .e(response -> {
                    progressBar.setVisibility(View.GONE);

                    WebCamsResponse.Result result = response != null ? response.getResult() : null;
                    List<WebCamsResponse.WebCam> webcams = result != null ? result.getWebcams() : null;
                    if (result != null && webcams != null && webcams.size() > 0) {
                        emptyText.setVisibility(View.GONE);
                        adapter.setItems(webcams);
                    } else {
                        s80.a("onCreate: invalid web cams response, %s", response);
                        Toast.makeText(this, "WebCam service unavailable", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, e -> {
                    s80.a("onCreate: error loading web cams, %s", e.getMessage());
                    Toast.makeText(this, "WebCam service unavailable", Toast.LENGTH_SHORT).show();
                    finish();
                }));
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View itemView, WebCamsResponse.WebCam item, int position) {
        // Embeds are tried in the order live, day, then month. For example, with no live stream
        // but a day player available, the day embed is used. If no embed is found or it is empty,
        // the current mobile URL opens in an outside app, and a missing handler shows a toast.
        WebCamsResponse.Player player = item.getPlayer();

        String embed = null;
        if (player.getLive().isAvailable()) {
            embed = player.getLive().getEmbed();
        } else if (player.getDay().isAvailable()) {
            embed = player.getDay().getEmbed();
        } else if (player.getMonth().isAvailable()) {
            embed = player.getMonth().getEmbed();
        }

        if (!TextUtils.isEmpty(embed)) {
            WebCamPlayerActivity.start(this, item.getTitle(), item.getLocation().getCity(),
                    item.getUrl().getCurrent().getMobile(), embed);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl().getCurrent().getMobile())));
            } catch (Exception e) {
                Toast.makeText(this, R.string.toast_activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public String getScreenName() {
        return "web_cams";
    }
}
