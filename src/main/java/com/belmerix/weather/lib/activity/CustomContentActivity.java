/*
 * A forecast screen built from three parts: a toolbar with a drawer listing saved forecast
 * locations, a tab bar that swaps one fragment in a container, and a refresh action. Data comes
 * from CustomContentViewModel's LiveData. The locations observer sorts by name and picks the
 * selected location, taking the id saved in WeatherPrefs while none is selected yet. The forecast
 * JSON observer reloads the view model's location and recolours the background by the current
 * weather condition. Refresh checks connectivity and then asks ForecastSyncWorker to sync the
 * selected location; the spinner stops when either observer fires or the drawer list empties. The
 * selection is persisted in WeatherPrefs from an intent extra, restored state and drawer picks, so
 * the observer can find it again.
 */
package com.belmerix.weather.lib.activity;

import com.belmerix.launcher3.worker.ForecastSyncWorker;
import android.Manifest;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.core.Analytics;
import app.core.DebugUtils;
import app.core.NotificationPermissionFactory;
import app.core.WeatherPrefs;
import com.android.launcher3.Utilities;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belmerix.launcher3.ads.AdPolicy;
import com.home.weather.radar.R;
import com.belmerix.launcher3.dialog.DialogUtils;
import com.belmerix.launcher3.geolocation.LocationService;
import com.belmerix.launcher3.settings.Settings;
import com.belmerix.launcher3.util.HubActivity;
import com.belmerix.launcher3.view.RefreshActionView;
import com.belmerix.launcher3.weather.WeatherIconResolver;
import com.belmerix.utilities.network.NetworkUtils;
import com.belmerix.weather.api.model.DataPoint;
import com.belmerix.weather.lib.activity.fragments.AllMapsFragment;
import com.belmerix.weather.lib.activity.fragments.DailyForecastFragment;
import com.belmerix.weather.lib.activity.fragments.HomeFragment;
import com.belmerix.weather.lib.activity.fragments.HourlyForecastFragment;
import com.belmerix.weather.lib.activity.fragments.StormsAndAlertsFragment;
import com.belmerix.weather.lib.model.ForecastLocation;

import dagger.hilt.android.AndroidEntryPoint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.aksingh.owmjapis.model.param.Weather;

import timber.log.Timber;

import common.ForecastLocationAdapter;
import common.ViewColorizer;

@AndroidEntryPoint(HubActivity.class)
public class CustomContentActivity extends Hilt_CustomContentActivity implements ForecastLocationAdapter
        .LocationListener, SharedPreferences.OnSharedPreferenceChangeListener, View
                                                                     .OnClickListener, ContentHost {
    /**
     * The value is a tab key; showTab turns null or an unknown key into the home tab.
     */
    public static final String EXTRA_TAB = "tab";
    public static final String TAB_HOME = "home";
    public static final String TAB_STORMS_AND_ALERTS = "storms_and_alerts";
    public static final String TAB_HOURLY = "hourly";
    public static final String TAB_DAILY = "daily";
    public static final String TAB_MAPS = "maps";
    /** The keys of the tab bar's tabs, in its order. */
    private static final List<String> TABS = Arrays.asList(TAB_HOME, TAB_HOURLY, TAB_DAILY, TAB_STORMS_AND_ALERTS, TAB_MAPS);

    private AppBarLayout appBarLayout;
    private RefreshActionView refreshView;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    /**
     * Colour resource of the last applied background. It starts at 0, so the first resolved
     * resource always differs from it and is applied.
     */
    private int weatherColor;
    /**
     * The selected location. It is null until the locations observer picks one, and null again
     * after the selected one is deleted. Title, refresh and saved state all depend on it.
     */
    private ForecastLocation location;
    private CustomContentViewModel viewModel;
    /**
     * The drawer's list adapter. Its item count decides whether a location may be deleted and
     * whether onResume fetches.
     */
    private ForecastLocationAdapter eventAdapter;
    private TabLayout tabs;

    public static void start(@NonNull final Context context) {
        context.startActivity(new Intent(context, CustomContentActivity.class));
    }

    /**
     * Opens the forecast screen on the tab with the given key (TAB_HOME, TAB_STORMS_AND_ALERTS, TAB_MAPS).
     */
    public static void start(@NonNull final Activity activity, @NonNull final String tab) {
        activity.startActivity(new Intent(activity, CustomContentActivity.class).putExtra(EXTRA_TAB, tab));
    }

    /**
     * The forecast screen selecting the saved location with this id.
     */
    @NonNull
    public static Intent getIntent(@NonNull final Context context, final long forecastLocationId) {
        // onCreate writes this id as the saved selection before the observers read it.
        return new Intent(context, CustomContentActivity.class).putExtra("forecast_location_id", forecastLocationId);
    }

    private void openLocationPicker() {
        // Request code 1414 is the one onActivityResult checks for. The picker is launched by
        // class name.
        startActivityForResult(new Intent().setClassName(this, "com.belmerix.launcher3.activity.LocationSelectActivity"), 1414);
    }

    /**
     * Shows the tab with this key, unless it shows already, and selects it in the tab bar; an
     * unknown key opens the home tab.
     */
    private void showTab(@Nullable final String tab) {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        String key = TABS.contains(tab) ? tab : TAB_HOME;
        // Fragments are added with their key as tag, so matching the tag skips re-creating the tab
        // already shown.
        if (shown == null || !key.equals(shown.getTag())) {
            // Picks the fragment from the raw tab value, so null or an unknown value gets a
            // HomeFragment, which agrees with key falling back to TAB_HOME.
            Fragment fragment = TAB_HOURLY.equals(tab) ? new HourlyForecastFragment()
                    : TAB_DAILY.equals(tab) ? new DailyForecastFragment()
                    : TAB_STORMS_AND_ALERTS.equals(tab) ? new StormsAndAlertsFragment()
                    : TAB_MAPS.equals(tab) ? new AllMapsFragment() : new HomeFragment();
            // commitNow runs the replace immediately, so the next findFragmentById already sees
            // the new fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, key).commitNow();
        }
        // The index follows TABS order; for example "maps" selects position 4. In onCreate the tab
        // listener is attached only after the first call, so this selection does not re-enter
        // showTab.
        tabs.selectTab(tabs.getTabAt(TABS.indexOf(key)));
    }

    private void onEvent(final String name) {
        Analytics.logEvent(this, name);
    }

    /**
     * Premium (ad-free hours for a rewarded video) is offered while the user is not ad-free.
     */
    @Override
    public boolean isPremiumEnabled() {
        return !AdPolicy.isAdFree(this);
    }

    @Nullable
    @Override
    public String getPremiumSource() {
        return "source_rewarded_video";
    }

    @Override
    public void showOfferwall() {
    }

    /**
     * Offers the rewarded video that the premium screen plays for ad-free hours.
     */
    public void showRewardedVideo() {
        startActivity(new Intent().setClassName(this, "com.belmerix.weather.lib.activity.premium.WeatherPremiumActivity"));
    }

    /**
     * The title falls back to the app name when no location is selected. The colour changes only
     * when the current data's first weather entry has both a condition id and an icon code;
     * otherwise the previous background stays.
     */
    private void updateToolbarAndWeather() {
        toolbar.setTitle(location != null ? location.getName() : getString(R.string.app_name));
        DataPoint currentWeather = location != null && location.getForecast() != null ? location
                .getForecast().getCurrentData() : null;
        List<Weather> weatherList = currentWeather != null ? currentWeather.getWeatherList() :
                null;
        Weather weather = weatherList != null && weatherList.size() > 0 ? weatherList.get(0) : null;
        Integer conditionID = weather != null ? weather.getConditionId() : null;
        String iconCode = weather != null ? weather.getIconCode() : null;
        if (conditionID != null && iconCode != null) {
            int bg = WeatherIconResolver.resolveColorRes(conditionID, iconCode);
            // Comparing resource ids skips repainting both views when a new forecast resolves to
            // the same colour.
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
        startActivity(new Intent().setClassName(this, "com.belmerix.weather.lib.activity.settings.CustomContentSettingsActivity"));
    }

    private void refreshForecast() {
        // Offline, only a toast is shown and the spinner is left as it is.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        if (location != null) {
            // Posted through runOnUiThread so the spinner is changed on the main thread whichever
            // thread calls this. With no location selected, neither spinner nor sync starts.
            runOnUiThread(() -> setRefreshing(true));
            // The sync stores the forecast and its alerts; the screen follows the stored location.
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
    public boolean confirmDeleteLocation(@NonNull final ForecastLocation location) {
        // At least one location must remain. With one or none, no dialog is shown and false is
        // returned.
        if (eventAdapter.getItemCount() > 1) {
            DialogUtils.createConfirmDialog(this, null,
                    getString(R.string.confirmation_delete_forecast_location, location
                            .getName()), (dialog, which) -> {
                        // Deleting the selected location resets the saved selection to 0 and
                        // clears the field. The next locations update then looks for id 0 and,
                        // failing that, takes the first location by name.
                        if (location.equals(CustomContentActivity.this.location)) {
                            WeatherPrefs.INSTANCE.setSelectedForecastLocation(CustomContentActivity.this, 0);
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
    public void selectLocation(@NonNull final ForecastLocation location) {
        // The drawer closes even when the location tapped is already selected.
        drawerLayout.closeDrawers();
        // Re-picking an equal location changes nothing; otherwise the title, background, view
        // model selection and saved id all follow it.
        if (!location.equals(this.location)) {
            this.location = location;
            updateToolbarAndWeather();
            toolbar.setTitle(this.location.getName());
            viewModel.setSelectedLocation(location);
            WeatherPrefs.INSTANCE.setSelectedForecastLocation(this, this.location.getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1414 && resultCode ==
                Activity.RESULT_OK) {
            final ForecastLocation location = ForecastLocation.createFromAddress(data.getParcelableExtra
                    ("address"));
            // The callback gets the stored location with the id the save assigned. It is selected
            // and its forecast fetched only after that.
            viewModel.addLocation(location, savedLocation -> {
                selectLocation(savedLocation);
                refreshForecast();
                return kotlin.Unit.INSTANCE;
            });
            // Logged straight away, before the save has finished.
            onEvent("location_added");
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is shut.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.cc_add_location || id == R.id.cc_drawer_add_location) {
            openLocationPicker();
        } else if (id == R.id.cc_drawer_settings) {
            openSettings();
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);

        // An explicit location id overrides the saved selection before the locations observer
        // reads it.
        if (getIntent() != null && getIntent().hasExtra("forecast_location_id")) {
            final long locationId = getIntent().getLongExtra("forecast_location_id",
                    0);
            WeatherPrefs.INSTANCE.setSelectedForecastLocation(this, locationId);
        }

        // The saved locations' forecasts, alerts and widgets are refreshed in the background; each
        // sync schedules the next one.
        ForecastSyncWorker.scheduleSync(this);

        eventAdapter = new ForecastLocationAdapter(this, this);
        // When the drawer list becomes empty there is nothing to refresh, so the spinner is
        // stopped. Only whole-list changes arrive here.
        eventAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (eventAdapter.getItemCount() == 0) {
                    setRefreshing(false);
                }
            }
        });

        setContentView(R.layout.activity_custom_content);

        int statusBarHeight = Utilities.getStatusBarHeight(this);
        appBarLayout = findViewById(R.id.app_bar_layout);
        // The app bar is padded down by the status-bar height so its contents start below the
        // status bar.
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
        // Only layouts that contain this scrim get it sized to the navigation-bar height.
        if (scrim != null) {
            scrim.getLayoutParams().height = navBarHeight;
        }

        viewModel = new ViewModelProvider(this).get(CustomContentViewModel.class);
        // Created before the screen starts, as registering for the prompt's result requires; it
        // asks at most once a day.
        new NotificationPermissionFactory().create(this).requestNotificationPermission(24);
        // The device's own place, when it can be had, is saved once as the current location, which
        // the sync then keeps at the device's position.
        if (!WeatherPrefs.INSTANCE.hasCurrentForecastLocation(this)
                && DebugUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Only the first reported place is used. It is rebuilt from the found name,
            // coordinates and geocode, with the remaining fields null, 0 or false, and the id its
            // save returns becomes the current location.
            LocationService.getInstance().getLocationResultObservable().firstElement().subscribe(place -> {
                ForecastLocation found = ForecastLocation.createFromAddress(place.toAddress());
                viewModel.addLocation(new ForecastLocation(0, found.getName(), found.getLat(), found.getLon(),
                        found.getGeocode(), null, null, 0, false), saved -> {
                    WeatherPrefs.INSTANCE.setCurrentForecastLocation(getApplicationContext(), saved.getId());
                    return kotlin.Unit.INSTANCE;
                });
            }, e -> Timber.e(e, "current location"));
        }
        viewModel.getLocations().observe(this, locations -> {
            setRefreshing(false);
            if (locations != null && locations.size() > 0) {
                // Sorted in place by case-sensitive String.compareTo, so "Zurich" comes before
                // "berlin". The drawer receives this same sorted list below.
                Collections.sort(locations, (location1, location2) -> location1.getName()
                        .compareTo(location2.getName()));

                // First load: the saved id is looked up. If it is absent, index stays 0; for
                // example, saved id 7 with no such location selects the first location by name,
                // and its forecast is then fetched.
                if (location == null) {
                    long destId = WeatherPrefs.INSTANCE.getSelectedForecastLocation(this);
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
                    // Otherwise the held location is swapped for the fresh instance with the same
                    // id, which selectLocation applies when it is not equal to the held one.
                    for (int i = 0; i < locations.size(); i++) {
                        ForecastLocation location = locations.get(i);
                        if (location.getId() == this.location.getId()) {
                            selectLocation(location);
                            break;
                        }
                    }
                }
            }
            // The empty view shows whenever nothing is selected, including when the list is empty.
            findViewById(R.id.empty).setVisibility(location == null ? View.VISIBLE : View.GONE);
            eventAdapter.setLocations(locations);
        });

        // An empty JSON only stops the spinner.
        viewModel.getForecastJson().observe(this, json -> {
            setRefreshing(false);
            if (!TextUtils.isEmpty(json)) {
                // The selection is reloaded from the view model. The menu is invalidated so
                // onCreateOptionsMenu builds a new refresh view.
                location = viewModel.getForecastLocation().getValue();
                invalidateOptionsMenu();
                updateToolbarAndWeather();
            }
        });

        tabs = findViewById(R.id.cc_tabs);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A recreated screen keeps the tab it showed.
        showTab(shown != null ? shown.getTag() : getIntent() != null ? getIntent().getStringExtra(EXTRA_TAB) : null);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map through TABS, so the tab bar's tabs must be in that order.
                showTab(TABS.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A units change in the settings refetches the forecast (onSharedPreferenceChanged).
        Settings.getInstance(this).registerListener(this);

        // Both extras are removed once handled, so a later onCreate with the same intent does not
        // open settings or the video again.
        if (getIntent() != null && getIntent().getBooleanExtra("open_settings", false)) {
            getIntent().removeExtra("open_settings");
            openSettings();
        }
        if (getIntent() != null && getIntent().getBooleanExtra("show_rv", false)) {
            getIntent().removeExtra("show_rv");
            showRewardedVideo();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.custom_content, menu);
        // The refresh view is replaced each time the menu is created. setRefreshing checks it for
        // null because it does not exist before the first menu creation.
        refreshView = (RefreshActionView) menu.findItem(R.id.item_refresh).getActionView();
        refreshView.setOnClickListener(v -> refreshForecast());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button toggles the drawer instead of navigating up.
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
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        Settings.getInstance(this).unregisterListener(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The screen always returns from a pause with the drawer shut.
        drawerLayout.closeDrawers();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The restored location id becomes the saved selection, which the locations observer
        // picks while no location is selected.
        if (savedInstanceState.containsKey("forecastLocation")) {
            WeatherPrefs.INSTANCE.setSelectedForecastLocation(this, savedInstanceState.getLong("forecastLocation"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locations exist but the selected one has no forecast yet, so a forecast is fetched.
        if (location != null && location.getForecast() == null && eventAdapter.getItemCount() > 0) {
            refreshForecast();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved only when a location is selected; onRestoreInstanceState reads it back under the
        // same key.
        if (location != null) {
            outState.putLong("forecastLocation", location.getId());
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the units key acts here: the selected location's forecast is fetched again and the
        // change is logged with the new value, or "us" when the preference is unset.
        if ("pref_weatherUnits".equals(key)) {
            refreshForecast();
            onEvent("weather_units_changed", Collections.singletonMap(
                    "weather_units", sharedPreferences.getString("pref_weatherUnits", "us")));
        }
    }
}
