/*
 * Shows the offers of one category in an endlessly scrolling list. The category comes in as an
 * intent extra from start and is saved across recreation. onCreate builds the view model, adapter
 * and scroll listener, then fetches the first page with loadOffers. Each response appends offers
 * and records the paging cursor, and scrolling requests more pages only while the cursor is set.
 * An error or empty response on the first page closes the screen with a toast.
 */
package com.belmerix.launcher3.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.home.weather.radar.R;
import com.belmerix.launcher3.api.cpa.CpaCategory;
import com.belmerix.launcher3.cpa.AppCpa;
import com.belmerix.launcher3.cpa.AppCpaClickHandler;
import com.belmerix.launcher3.util.DisplayUtils;
import com.belmerix.launcher3.util.HubActivity;
import com.belmerix.launcher3.view.EndlessScrollListener;
import com.belmerix.launcher3.view.SpacingItemDecoration;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class SingleCategoryActivity extends HubActivity implements TabbedMarketFragment.MenuListener, TabbedMarketFragment.ClickListener {
    private AppCpaClickHandler cpaHelper;
    private CpaCategory category;
    private CategoriesViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private OfferAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Paging cursor: offset is the next start index and resultId the server's handle for the
     * result set. Both reset to 0 and null after the last page, which stops further loads.
     */
    private int offset = 0;
    private String resultId = "";

    /**
     * The category goes in under the extra key category, which onCreate reads back with
     * getParcelableExtra.
     */
    public static void start(Context context, CpaCategory category) {
        Intent intent = new Intent(context, SingleCategoryActivity.class);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    private void loadOffers() {
        // Fetches one page on the IO scheduler and handles it on the main thread. For example,
        // endResult 20 with totalResults 50 sets offset to 21 for the next call, while endResult
        // 50 with totalResults 50 resets the cursor and ends paging.
        disposables.add(viewModel.getOffers(
                getAdId(),
                getUserClass(),
                category.getId(),
                offset, resultId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The listener is released first so that later scrolls can load again, even
                    // when this response goes on to finish the activity.
                    scrollListener.onLoadComplete();
                    if (response != null) {
                        // An empty adapter means this is the first page, so the items replace the
                        // list rather than extend it.
                        if (adapter.getItemCount() == 0) {
                            adapter.setItems(response.getOffers());
                        } else {
                            adapter.addItems(response.getOffers());
                        }
                        if (response.getTotalResults() > response.getEndResult()) {
                            offset = response.getEndResult() + 1;
                            resultId = response.getResultId();
                        } else {
                            offset = 0;
                            resultId = null;
                        }
                    } else if (adapter.getItemCount() == 0) {
                        // Only a failure on the first page closes the screen; later failures keep
                        // the offers already shown.
                        Toast.makeText(this, R.string.toast_an_error_occurred, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, e -> {
                    scrollListener.onLoadComplete();
                    Timber.e(e, "loadCategory: error. %s", e.getMessage());
                    if (adapter.getItemCount() == 0) {
                        Toast.makeText(this, R.string.toast_an_error_occurred, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }));
    }

    @Override
    public void onAppAction(View view, AppCpa cpa, int position) {
        cpaHelper.handleClick(cpa, position, "market");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent, so the category survives recreation through
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            category = savedInstanceState.getParcelable("category");
        } else if (getIntent() != null) {
            category = getIntent().getParcelableExtra("category");
        }
        cpaHelper = new AppCpaClickHandler(this);
        getLifecycle().addObserver(cpaHelper);
        viewModel = new ViewModelProvider(this).get(CategoriesViewModel.class);
        adapter = new OfferAdapter(this, getString(R.string.banner_medium_rectangle_apps_games), getScreenName(), this, this);

        setContentView(R.layout.activity_single_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        TextView toolbarTitle = findViewById(android.R.id.title);
        toolbarTitle.setText(category.getName());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(8)));
        // Returns true when a request was started. offset exceeds 1 only after a page that left
        // results remaining, because it is 0 at first and again after the last page.
        recyclerView.addOnScrollListener(scrollListener = new EndlessScrollListener(recyclerView, () -> {
            if (offset > 1 && !TextUtils.isEmpty(resultId)) {
                loadOffers();
                return true;
            }
            return false;
        }));
        recyclerView.setAdapter(adapter);
        loadOffers();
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
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("category", category);
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending requests, so no callback reaches the views of a finished
        // activity.
        disposables.clear();
        super.onDestroy();
    }
}
