/*
 * Shows the weather alerts stored for one forecast location as a list of expandable cards, with a
 * button that opens the radar map on an alerts overlay. A caller launches it through start with a
 * location id and coordinates. onCreate quits at once when the id is missing. Otherwise it builds
 * the adapter and an alert manager from the app-wide repository, location store and data source,
 * wires up the views and subscribes to the alert query. Each result replaces the adapter's items,
 * and every returned alert is then handed back to the manager. The adapter keeps a single expanded
 * row, and its click callback makes the activity scroll that row into view after a short delay.
 */
package com.belmerix.launcher3.custom.alert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Utilities;
import com.google.android.material.appbar.AppBarLayout;
import com.home.weather.radar.R;
import com.belmerix.launcher3.HubLauncherApp;
import com.belmerix.launcher3.LauncherAppHolder;
import com.belmerix.launcher3.WeatherRepository;
import com.belmerix.launcher3.custom.map.WeatherMapsActivity;
import com.belmerix.launcher3.data.ForecastAlert;
import com.belmerix.launcher3.data.ForecastAlertManager;
import com.belmerix.launcher3.data.ForecastLocationStore;
import com.belmerix.launcher3.data.WeatherDataSource;
import com.belmerix.launcher3.util.BaseActivity;
import com.belmerix.launcher3.view.AppBarScrollListener;
import com.belmerix.launcher3.view.BaseRecyclerAdapter;
import com.belmerix.launcher3.view.SpacingItemDecoration;
import com.belmerix.utilities.ads.view.HubAdView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import o.em;
import o.hm;
import o.s80;
import o.wq;

public class ForecastAlertsActivity extends BaseActivity {

    private ForecastAlertsAdapter adapter;

    private RecyclerView alertsRecycler;
    private View emptyView;

    private ForecastAlertManager alertsManager;

    private Button radarButton;

    /**
     * Collects the alert query subscription made in onCreate; onDestroy calls dispose on it before
     * handing off to the superclass.
     */
    private final hm disposables = new hm();

    /**
     * Stores the id and coordinates under the extra keys that onCreate and openRadarMap read back,
     * so a key renamed here must be renamed there too.
     */
    public static void start(Context context, long locationId, double lat, double lon) {
        Intent starter = new Intent(context, ForecastAlertsActivity.class);
        starter.putExtra("forecast_location_id", locationId);
        starter.putExtra("location_lat", lat);
        starter.putExtra("location_lon", lon);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 stands for both a missing intent and a missing id. With nothing to query, the
        // activity finishes before any layout is inflated or any view field is set.
        long locationId = getIntent() != null ? getIntent().getLongExtra("forecast_location_id", -1) : -1;
        if (locationId == -1) {
            finish();
            return;
        }

        // The adapter exists before the layout does, so both callbacks check the view fields for
        // null. The 150 ms delay gives the rebind queued by the header click time to run before
        // the list scrolls; tapping the row at position 5, for example, scrolls to row 5 about 150
        // ms later.
        adapter = new ForecastAlertsAdapter(this, (parent, view, position, id) -> {
            if (alertsRecycler != null) {
                alertsRecycler.postDelayed(() -> alertsRecycler.scrollToPosition(position), 150);
            }
        });

        // Only onChanged is overridden, so the empty view is toggled on whole-set change
        // notifications only. The per-row notifyItemChanged calls from a header click arrive as
        // range changes and leave it as it is.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (emptyView != null) {
                    emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });

        HubLauncherApp app = (HubLauncherApp) LauncherAppHolder.getInstance();
        WeatherRepository weatherRepository = app.getWeatherRepository();
        ForecastLocationStore forecastLocationStore = app.getForecastLocationStore();
        WeatherDataSource weatherDataSource = app.getWeatherDataSource();

        // All three collaborators come from the application object returned by LauncherAppHolder.
        // The cast above throws ClassCastException if that object is not a HubLauncherApp.
        alertsManager = new ForecastAlertManager(weatherRepository, forecastLocationStore, weatherDataSource);

        setContentView(R.layout.activity_forecast_alerts);
        setSupportActionBar(findViewById(R.id.toolbar));

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        // The top padding equals the status bar height, so the toolbar starts below the status bar
        // rather than under it.
        appBarLayout.setPadding(0, Utilities.getStatusBarHeight(this), 0, 0);

        emptyView = findViewById(R.id.empty);

        alertsRecycler = findViewById(R.id.alerts_container);
        alertsRecycler.addItemDecoration(new SpacingItemDecoration(Utilities.pxFromDp(8)));
        alertsRecycler.addOnScrollListener(new AppBarScrollListener(appBarLayout, 0, Utilities.pxFromDp(4)));
        alertsRecycler.setAdapter(adapter);

        View adContainer = findViewById(R.id.ad_container);
        // The bottom padding equals the navigation bar height, so the ad area ends above the
        // navigation bar.
        adContainer.setPadding(0, Utilities.pxFromDp(2), 0, Utilities.getNavigationBarHeight(this));

        HubAdView hubAdView = findViewById(R.id.ad_view);
        if (hubAdView != null) {
            hubAdView.bindLifecycle(getLifecycle());
        }

        // Requests alerts of every ForecastAlert.Type for this location. On success the adapter
        // gets the list first, then each alert goes to updateAlert with a null second argument. On
        // error only the message is logged, and the list stays empty.
        disposables.c(alertsManager.getAlerts(locationId, ForecastAlert.Type.values())
                .o(wq.c())
                .j(em.a())
                .m(forecastAlerts -> {
                    adapter.setItems(forecastAlerts);
                    // A null or empty result skips the update loop, so nothing is sent back to the
                    // manager.
                    if (forecastAlerts != null && forecastAlerts.size() > 0) {
                        for (ForecastAlert alert : forecastAlerts) {
                            alertsManager.updateAlert(alert, null);
                        }
                    }
                }, e -> s80.a("onCreateDialog: error querying forecast alerts, %s", e.getMessage())));

        radarButton = findViewById(R.id.view_radar_button);
        radarButton.setOnClickListener(view -> openRadarMap());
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

    private void openRadarMap() {
        // Fixed fallback coordinates are used when the intent or an extra is missing. map_type 0
        // and the capAlerts overlay are passed on unchanged to WeatherMapsActivity.
        double lat = getIntent() != null ? getIntent().getDoubleExtra("location_lat", 40.774672) : 40.774672;
        double lon = getIntent() != null ? getIntent().getDoubleExtra("location_lon", -73.973019) : -73.973019;

        startActivity(new Intent(ForecastAlertsActivity.this, WeatherMapsActivity.class)
                .putExtra("latitude", lat)
                .putExtra("longitude", lon)
                .putExtra("map_type", 0)
                .putExtra("overlay", "capAlerts"));
    }

    /**
     * selectedPosition holds the index of the only expanded row, or NO_POSITION when every row is
     * collapsed. The superclass receives the context, the NetworkClient instance and null.
     */
    class ForecastAlertsAdapter extends BaseRecyclerAdapter<ForecastAlert, ForecastAlertsAdapter.AlertViewHolder> {

        /**
         * The pattern gives the abbreviated weekday, month and day, followed by 12-hour time and
         * an AM/PM marker, in the device's default locale.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d - h:mm aa", Locale.getDefault());

        private int selectedPosition = RecyclerView.NO_POSITION;

        private final AdapterView.OnItemClickListener itemClickListener;

        ForecastAlertsAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
            super(context, com.belmerix.launcher3.network.NetworkClient.getInstance(context), null);
            this.itemClickListener = itemClickListener;
        }

        @Override
        protected void bindItem(AlertViewHolder holder, ForecastAlert item, int position) {
            // The previously expanded row is rebound first so it redraws collapsed. Tapping the
            // expanded row again clears the selection. Tapping another row moves the selection:
            // with row 0 open, tapping row 2 rebinds row 0 collapsed and row 2 expanded. The
            // activity's listener then receives the position that was captured when this row was
            // bound.
            holder.headerContainer.setOnClickListener(v -> {
                if (selectedPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(selectedPosition);
                }

                int adapterPosition = holder.getAdapterPosition();
                if (selectedPosition == adapterPosition) {
                    selectedPosition = RecyclerView.NO_POSITION;
                } else {
                    selectedPosition = adapterPosition;
                    notifyItemChanged(adapterPosition);
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, position, 0);
                }
            });
            // Whether a row is expanded is decided only at bind time, by comparing against
            // selectedPosition; that is why selection changes go through notifyItemChanged.
            holder.bind(item, selectedPosition == position);
        }

        @NonNull
        @Override
        public AlertViewHolder onCreateViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
            return new AlertViewHolder(layoutInflater.inflate(R.layout.activity_forecast_alerts_alert_item, parent, false));
        }

        class AlertViewHolder extends RecyclerView.ViewHolder {

            private final View headerContainer;
            private final TextView descriptionView;
            private final TextView titleView;
            private final ImageView arrowView;
            private final TextView effectiveDateView;
            private final TextView expiresDateView;

            AlertViewHolder(@NonNull View itemView) {
                super(itemView);
                headerContainer = itemView.findViewById(R.id.header_container);
                titleView = itemView.findViewById(R.id.alert_title);
                arrowView = itemView.findViewById(R.id.alert_arrow);
                effectiveDateView = itemView.findViewById(R.id.alert_effective_date);
                expiresDateView = itemView.findViewById(R.id.alert_expires_date);
                descriptionView = itemView.findViewById(R.id.alert_description);
            }

            /**
             * The arrow icon and the description's visibility both follow expanded. The effective
             * and expiry times are read as seconds and converted to milliseconds for Date, so 60
             * becomes 60,000 ms.
             */
            void bind(ForecastAlert alert, boolean expanded) {
                titleView.setText(alert.getTitle());
                arrowView.setImageResource(expanded ? R.drawable.ic_arrow_drop_up_white_24dp : R.drawable.ic_arrow_drop_down_white_24dp);
                descriptionView.setText(alert.getDescription());
                descriptionView.setVisibility(expanded ? View.VISIBLE : View.GONE);
                Date effectiveDate = new Date(TimeUnit.SECONDS.toMillis(alert.getEffective()));
                effectiveDateView.setText(dateFormat.format(effectiveDate));
                Date expiresDate = new Date(TimeUnit.SECONDS.toMillis(alert.getExpires()));
                expiresDateView.setText(dateFormat.format(expiresDate));
            }
        }

    }
}
