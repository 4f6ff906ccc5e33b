package com.belmerix.launcher3.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Utilities;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.home.weather.radar.R;
import com.belmerix.launcher3.activity.LocationSelectActivity;
import com.belmerix.launcher3.api.weather.model.OpenWeatherMapResponse;
import com.belmerix.launcher3.custom.alert.ForecastAlertsActivity;
import com.belmerix.launcher3.custom.extend.ExtendedForecastActivity;
import com.belmerix.launcher3.custom.map.WeatherMapsActivity;
import com.belmerix.launcher3.data.ForecastLocation;
import com.belmerix.launcher3.dialog.DialogUtils;
import com.belmerix.launcher3.settings.ForecastLocationPrefs;
import com.belmerix.launcher3.settings.SettingsPrefs;
import com.belmerix.launcher3.util.HubActivity;
import com.belmerix.launcher3.view.RefreshActionView;
import com.belmerix.launcher3.view.SpacingItemDecoration;
import com.belmerix.launcher3.weather.WeatherColors;
import com.belmerix.launcher3.worker.ForecastSyncWorker;
import com.belmerix.utilities.ads.view.AdListener;
import com.belmerix.utilities.ads.view.HubAdView;
import com.belmerix.utilities.network.NetworkUtils;
import com.belmerix.launcher3.services.ToolbarNotifier;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Collections;
import java.util.List;

import net.aksingh.owmjapis.model.CurrentWeather;
import net.aksingh.owmjapis.model.param.ForecastData;
import net.aksingh.owmjapis.model.param.Weather;

import common.AppLog;
import common.CardAdapter;
import common.ExpandableListItem;
import common.ForecastLocationAdapter;
import common.ListItem;
import common.ViewColorizer;
import common.ViewHolder;

/**
 * Forecast screen with a drawer of saved locations. The selected location sets the toolbar title,
 * the forecast cards and the background color.
 */
public class CustomContentActivity extends HubActivity implements ForecastLocationAdapter
        .LocationListener, SharedPreferences.OnSharedPreferenceChangeListener, View
                                                                     .OnClickListener, AdUnitHost {
    private SettingsPrefs settings;
    private boolean adPaused;
    private AppBarLayout appBarLayout;
    private RefreshActionView refreshView;
    private DrawerLayout drawerLayout;
    private HubAdView adView;
    private final Gson gson = new Gson();
    private CardAdapter forecastAdapter;
    private OpenWeatherMapResponse weatherResponse;
    private Toolbar toolbar;
    private int weatherColor;
    private ForecastLocation location;
    private ForecastViewModel viewModel;
    private ForecastLocationAdapter eventAdapter;

    /**
     * The ad view is looked up only while the field is null. A failed load clears the field, so
     * the next onResume looks it up again and rebinds it to the lifecycle.
     */
    private void setupAdView() {
        if (adView == null) {
            HubAdView view = findViewById(R.id.ad_view);
            adView = view;
            if (view != null) {
                view.setListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(final int errorCode) {
                        adView = null;
                    }
                });
                view.bindToLifecycle(getLifecycle());
            }
        }
    }

    /**
     * 1414 is the request code that onActivityResult checks, so change both together.
     */
    private void openLocationPicker() {
        startActivityForResult(new Intent(this, LocationSelectActivity.class), 1414);
    }

    /**
     * With no location the title falls back to the app name. The background is recolored only when
     * the color resource for the first weather entry changes, so repeated updates for the same
     * condition do nothing. A missing response, an empty weather list or a missing condition or
     * icon keeps the current color.
     */
    private void updateToolbarAndWeather() {
        toolbar.setTitle(location != null ? location.getName() : getString(R.string.app_name));
        forecastAdapter.setForecast(location, weatherResponse);
        CurrentWeather currentWeather = weatherResponse != null ? weatherResponse
                .getCurrentWeather() : null;
        List<Weather> weatherList = currentWeather != null ? currentWeather.getWeatherList() :
                null;
        Weather weather = weatherList != null && weatherList.size() > 0 ? weatherList.get(0) : null;
        Integer conditionID = weather != null ? weather.getConditionId() : null;
        String iconCode = weather != null ? weather.getIconCode() : null;
        if (conditionID != null && iconCode != null) {
            int bg = WeatherColors.getBackgroundColorRes(conditionID, iconCode);
            if (bg != weatherColor) {
                weatherColor = bg;
                int newColor = ContextCompat.getColor(this, weatherColor);
                ViewColorizer.applyBackground(findViewById(R.id.coordinator_layout),
                        newColor);
                ViewColorizer.applyBackground(findViewById(R.id.app_bar_layout),
                        newColor);
            }
        }
    }

    private void openSettings() {
        CustomContentSettingsActivity.start(this);
    }

    /**
     * When offline this shows a toast and leaves the spinner as it is. With no location nothing
     * happens. The spinner is cleared later by the locations and forecast observers.
     */
    private void refreshForecast() {
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        if (location != null) {
            // runOnUiThread lets this method be called from any thread.
            runOnUiThread(() -> setRefreshing(true));
            ForecastSyncWorker.syncForecast(this, location.getId());
        }
    }

    private void setRefreshing(boolean refreshing) {
        if (refreshView != null) {
            refreshView.setRefreshing(refreshing);
        }
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void openWeatherMap(final long id, final double lat, final double lng, final int type) {
        WeatherMapsActivity.start(this, lat, lng, type);
    }

    @Override
    public void openExtendedForecast(final long id, final ForecastData forecastData) {
        ExtendedForecastActivity.start(this, id, forecastData.getDateTime());
    }

    @Override
    public void openForecastAlerts(final long id, final double lat, final double lng) {
        ForecastAlertsActivity.start(this, id, lat, lng);
    }

    /**
     * Refuses when the drawer holds one location or none, so the last location can never be
     * deleted. Returning false means no dialog was shown.
     */
    @Override
    public boolean confirmDeleteLocation(@NonNull final ForecastLocation location) {
        if (eventAdapter.getItemCount() > 1) {
            DialogUtils.createConfirmation(this, null,
                    getString(R.string.confirmation_delete_forecast_location, location
                            .getName()), (dialog, which) -> {
                        // Deleting the current location clears both the saved id and the field.
                        // The locations observer then takes its location == null branch and picks
                        // a new one.
                        if (location.equals(CustomContentActivity.this.location)) {
                            ForecastLocationPrefs.clearSelectedLocation(settings);
                            CustomContentActivity.this.location = null;
                        }
                        viewModel.deleteLocation(location);
                        onEvent("location_removed");
                    })
                    .show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    @NonNull
    public String getBottomBannerAdUnit() {
        return getString(R.string.banner_custom_content_activity_bottom);
    }

    @Override
    @NonNull
    public String getMedRectAdUnit() {
        return getString(R.string.banner_medium_rectangle_custom_content_activity);
    }

    @Override
    @NonNull
    public String getScreenName() {
        return "custom_content_activity";
    }

    @Override
    @NonNull
    public String getTopBannerAdUnit() {
        return getString(R.string.banner_custom_content_activity);
    }

    @Override
    @Nullable
    public AdListener getAdListener() {
        return null;
    }

    /**
     * Reselecting an equal location only closes the drawer.
     */
    @Override
    public void selectLocation(@NonNull final ForecastLocation location) {
        drawerLayout.closeDrawers();
        if (!location.equals(this.location)) {
            this.location = location;
            // The old response is dropped before redrawing so the previous location's forecast is
            // not shown under the new name.
            weatherResponse = null;
            updateToolbarAndWeather();
            toolbar.setTitle(this.location.getName());
            viewModel.setSelectedLocation(location);
            ForecastLocationPrefs.setSelectedLocationId(settings, this.location.getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "address" extra is read only on RESULT_OK from the picker.
        if (requestCode == 1414 && resultCode ==
                Activity.RESULT_OK) {
            final ForecastLocation location = ForecastLocation.fromAddress(data.getParcelableExtra
                    ("address"));
            // Selection and refresh wait for the location handed back by the view model, not the
            // unsaved one built above.
            viewModel.addLocation(location, savedLocation -> {
                selectLocation(savedLocation);
                refreshForecast();
            });
            onEvent("location_added");
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.cc_add_location:
            case R.id.cc_drawer_add_location:
                openLocationPicker();
                break;
            case R.id.cc_drawer_settings:
                openSettings();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // The keyguard flag is added before super.onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);

        settings = SettingsPrefs.getInstance(this);

        // An id passed in the intent overwrites the saved selection before the observers run. The
        // locations observer then picks it on first load.
        if (getIntent() != null && getIntent().hasExtra("forecast_location_id")) {
            final long locationId = getIntent().getLongExtra("forecast_location_id",
                    0);
            ForecastLocationPrefs.setSelectedLocationId(settings, locationId);
        }

        eventAdapter = new ForecastLocationAdapter(this, this);
        // With an empty drawer no forecast will arrive, so the spinner is stopped here.
        eventAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (eventAdapter.getItemCount() == 0) {
                    setRefreshing(false);
                }
            }
        });

        // Every expandable card is forced open whenever it is bound.
        forecastAdapter = new CardAdapter(this, this) {
            @Override
            protected void bindItem(final ViewHolder viewHolder, final ListItem listItem, final int
                    colorPos) {
                super.bindItem(viewHolder, listItem, colorPos);

                if (listItem instanceof ExpandableListItem) {
                    final ExpandableListItem expandItem = (ExpandableListItem) listItem;
                    if (!expandItem.isExpanded()) {
                        expandItem.expand();
                    }
                }
            }
        };
        // The empty view shows whenever no location is selected. The progress bar shows only when
        // a location exists but no cards are bound yet.
        forecastAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                final View emptyView = findViewById(R.id.empty);
                if (location == null) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                final View progressView = findViewById(R.id.progress_bar);
                if (forecastAdapter.getItemCount() == 0 && emptyView.getVisibility() == View
                        .GONE) {
                    progressView.setVisibility(View.VISIBLE);
                } else {
                    progressView.setVisibility(View.GONE);
                }
            }
        });
        forecastAdapter.setActive(true);
        forecastAdapter.setAutoRefresh(true);

        setContentView(R.layout.activity_custom_content);

        int statusBarHeight = Utilities.getStatusBarHeight(this);
        appBarLayout = findViewById(R.id.app_bar_layout);
        // Top padding keeps the toolbar clear of the status bar.
        appBarLayout.setPadding(0, statusBarHeight, 0, 0);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            DrawerArrowDrawable arrow = new DrawerArrowDrawable(this);
            arrow.setColor(Color.WHITE);
            actionBar.setHomeAsUpIndicator(arrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        findViewById(R.id.cc_add_location).setOnClickListener(this);
        findViewById(R.id.cc_drawer_add_location).setOnClickListener(this);
        findViewById(R.id.cc_drawer_settings).setOnClickListener(this);
        ((RecyclerView) findViewById(R.id.cc_drawer_recycler_view)).setAdapter(eventAdapter);
        int navBarHeight = Utilities.getNavigationBarHeight(this);
        View scrim = findViewById(R.id.cc_drawer_nav_scrim_port);
        if (scrim != null) {
            // The scrim matches the navigation bar height, and only when the layout contains it.
            scrim.getLayoutParams().height = navBarHeight;
        }

        // extra padding so first card isn't as close to the action bar and
        // so the last card isn't hidden behind the navigation bar
        int cardSpacing = Utilities.pxFromDp(8f);
        RecyclerView recyclerView = findViewById(R.id.custom_content_recycler_view);
        // Bottom padding is nav bar height plus 8dp. For example, a 48px bar at density 2 gives 48
        // + 16 = 64px.
        recyclerView.setPadding(0, cardSpacing, 0, navBarHeight + cardSpacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(cardSpacing));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int
                    dy) {
                // App bar elevation follows the scroll offset, clamped to 0..4dp. At density 2 the
                // cap is 8px, so scrolling 5px lifts the bar 5px and anything past 8px stays at
                // 8px.
                int offset = Math.max(Math.min(recyclerView.computeVerticalScrollOffset(),
                        Utilities.pxFromDp(4, getResources().getDisplayMetrics())), 0);
                ViewCompat.setElevation(appBarLayout, offset);
            }

            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int
                    newState) {
            }
        });
        recyclerView.setAdapter(forecastAdapter);

        viewModel = new ViewModelProvider(this).get(ForecastViewModel.class);
        // Locations are sorted in place by name with case-sensitive compareTo. With nothing
        // selected, the saved id wins, otherwise the first sorted entry. With a selection, the
        // entry with the same id is passed on, and selectLocation acts only if it is not equal to
        // the current one. A selected id missing from the list leaves the selection unchanged.
        // Null or empty lists still reach the drawer adapter.
        viewModel.getLocations().observe(this, locations -> {
            setRefreshing(false);
            if (locations != null && locations.size() > 0) {
                Collections.sort(locations, (location1, location2) -> location1.getName()
                        .compareTo(location2.getName()));

                if (location == null) {
                    long destId = ForecastLocationPrefs.getSelectedLocationId(settings);
                    int index = 0;
                    for (int i = 0; i < locations.size(); i++) {
                        if (locations.get(i).getId() == destId) {
                            index = i;
                            break;
                        }
                    }
                    selectLocation(locations.get(index));
                    refreshForecast();
                } else {
                    for (int i = 0; i < locations.size(); i++) {
                        ForecastLocation location = locations.get(i);
                        if (location.getId() == this.location.getId()) {
                            selectLocation(location);
                            break;
                        }
                    }
                }
            }
            eventAdapter.setLocations(locations);
        });

        // An empty JSON only stops the spinner. A parse failure is logged and the previous
        // response stays.
        viewModel.getForecastJson().observe(this, json -> {
            setRefreshing(false);
            if (!TextUtils.isEmpty(json)) {
                try {
                    weatherResponse = gson.fromJson(json, OpenWeatherMapResponse.class);
                    // Rebuilding the menu recreates refreshView through onCreateOptionsMenu.
                    invalidateOptionsMenu();
                    updateToolbarAndWeather();
                } catch (Exception e) {
                    AppLog.debug("onChanged: error parsing forecast, %s", e.getMessage());
                }
            }
        });

        // The sync is scheduled on every create.
        ForecastSyncWorker.scheduleSync(this);

        if (getIntent() != null && getIntent().getBooleanExtra("open_settings", false)) {
            // The extra is removed so a recreated activity with the same intent does not open
            // settings again.
            getIntent().removeExtra("open_settings");
            startActivity(new Intent(this, CustomContentSettingsActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.custom_content, menu);
        // setRefreshing skips while this is still null, before the menu is first created.
        refreshView = (RefreshActionView) menu.findItem(R.id.item_refresh).getActionView();
        refreshView.setOnClickListener(v -> refreshForecast());
        return true;
    }

    @Override
    protected void onDestroy() {
        forecastAdapter.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        drawerLayout.closeDrawers();
        forecastAdapter.stopUpdates();
        forecastAdapter.pause();
        // adPaused makes destroy run once per pause and tells onResume to reload.
        if (adView != null && !adPaused) {
            adView.destroy();
            adPaused = true;
        }
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The restored location goes through selectLocation, which ignores it if it equals the
        // current one.
        final ForecastLocation location = savedInstanceState.getParcelable("forecastLocation");
        if (location != null) {
            selectLocation(location);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        forecastAdapter.setActive(true);
        forecastAdapter.resume();
        // Locations exist but no cards are bound, so a forecast is fetched.
        if (forecastAdapter.getItemCount() == 0 && eventAdapter.getItemCount() > 0) {
            refreshForecast();
        }
        setupAdView();
        if (adView != null && adPaused) {
            adView.reload();
            adPaused = false;
        }
        checkGoogleApiAvailability();
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (location != null) {
            outState.putParcelable("forecastLocation", location);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("current_forecast_location".equals(key)) {
            ToolbarNotifier.updateNotification(this);
        }
        else if ("pref_weatherUnits".equals(key)) {
            // A units change refetches the forecast. It then logs an event with the new units,
            // "us" when unset.
            refreshForecast();
            onEvent("weather_units_changed", Collections.singletonMap(
                    "weather_units", settings.getString("pref_weatherUnits", "us")));
        }
    }
}
