/*
 * Shows web cams as markers on a map for as long as the feature is enabled, and opens a web cam's
 * player or page when its info window is tapped. When the map is ready, onMapReady installs
 * listeners that work together. Each marker's tag holds its WebCam, which the info window adapter
 * and the click listener read. A marker click records selectedMarker and closing the info window
 * clears it, and camera-idle reloads run only while enabled and no marker is selected. loadWebCams
 * asks the view model for cams inside the visible bounds and then compares the result with the
 * markers map, adding new markers and removing stale ones. onCreate must run first so viewModel
 * exists.
 */
package com.belmerix.launcher3.custom.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.home.weather.radar.R;
import com.belmerix.launcher3.custom.cam.WebCamPlayerActivity;
import com.belmerix.launcher3.custom.cam.WebCamViewModel;
import com.belmerix.launcher3.custom.model.WebCamsResponse;
import com.belmerix.launcher3.network.GlideApp;
import com.belmerix.launcher3.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.AndroidSchedulers;
import o.AppLog;
import o.CompositeDisposable;
import o.ImageRequestListener;
import o.ImageTarget;
import o.IoSchedulers;

public abstract class WebCamsMapFragment extends HubSupportMapFragment {

    /**
     * onDestroy disposes this, so pending load callbacks do not run after the fragment is gone,
     * where requireActivity would throw.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * containsKey and contains rely on WebCam equality, so whether a cam in a new response matches
     * an existing marker depends on WebCam's equals and hashCode.
     */
    private final Map<WebCamsResponse.WebCam, Marker> markers = new HashMap<>();
    /**
     * Gates camera-idle reloads, and also makes a response that arrives after the feature is
     * turned off be ignored.
     */
    private boolean enabled;
    /**
     * While this is non-null, camera-idle reloads are skipped, so the camera move that follows a
     * marker click does not trigger a reload.
     */
    private Marker selectedMarker;
    private WebCamViewModel viewModel;

    boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The ViewModelProvider is scoped to this fragment, so the view model survives
        // configuration changes with it.
        viewModel = new ViewModelProvider(this).get(WebCamViewModel.class);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();

        super.onDestroy();
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        super.onMapReady(map);

        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public View getInfoWindow(final Marker marker) {
                // A non-null result replaces the whole info window, so getInfoContents is never
                // consulted. The view is inflated again on each call.
                final View view = View.inflate(requireActivity(), R.layout.info_window_webcam, null);
                // The tag is set in loadWebCams when the marker is created.
                final WebCamsResponse.WebCam webCam = (WebCamsResponse.WebCam) marker.getTag();
                if (webCam != null) {
                    final WebCamsResponse.Current current = webCam.getImage().getCurrent();

                    final ImageView imageView = (ImageView) view.findViewById(android.R.id.image);
                    // The thumbnail loads into a freshly inflated view.
                    GlideApp.with(requireActivity())
                            .load(current.getThumbnail())
                            .g()
                            .override(imageView.getWidth(), imageView.getHeight())
                            .listener(new ImageRequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide carry on with its default failure
                                    // handling.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Refresh the info window once the thumbnail arrives from a non-memory source
                                    if (!dataSource.equals(DataSource.MEMORY_CACHE)) {
                                        marker.showInfoWindow();
                                    }
                                    // Returning false lets Glide still set the drawable on
                                    // imageView.
                                    return false;
                                }
                            })
                            .into(imageView);

                    ((TextView) view.findViewById(android.R.id.title)).setText(webCam.getTitle());
                }
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Not reached while getInfoWindow returns a view, which it does on every call.
                return null;
            }
        });
        // Tapping the info window opens the player when an embed exists, and otherwise opens the
        // cam's mobile URL.
        map.setOnInfoWindowClickListener(marker -> {
            WebCamsResponse.WebCam webCam = (WebCamsResponse.WebCam) marker.getTag();
            if (webCam != null) {
                WebCamsResponse.Player player = webCam.getPlayer();
                String embed = null;
                // The embeds are tried in order: live, then day, then month, and the first one
                // available is used.
                if (player.getLive().isAvailable()) {
                    embed = player.getLive().getEmbed();
                } else if (player.getDay().isAvailable()) {
                    embed = player.getDay().getEmbed();
                } else if (player.getMonth().isAvailable()) {
                    embed = player.getMonth().getEmbed();
                }
                // isEmpty covers both the null from "none available" and an empty embed string.
                if (!TextUtils.isEmpty(embed)) {
                    //noinspection ConstantConditions
                    WebCamPlayerActivity.start(requireActivity(), webCam.getTitle(),
                            webCam.getLocation().getCity(), webCam.getUrl().getCurrent().getMobile(), embed);
                    marker.hideInfoWindow();
                } else {
                    try {
                        // Any exception, for example no activity that handles the URL, shows the
                        // toast and leaves the info window open.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webCam.getUrl().getCurrent().getMobile())));
                        marker.hideInfoWindow();
                    } catch (Exception e) {
                        Toast.makeText(
                                requireActivity(),
                                R.string.toast_activity_not_found,
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        });
        // Clearing the selection lets camera-idle reloads resume.
        map.setOnInfoWindowCloseListener(marker -> selectedMarker = null);
        map.setOnMarkerClickListener(marker -> {
            selectedMarker = marker;
            // Returning false keeps the map's default behaviour, which centres the marker and
            // shows its info window.
            return false;
        });
        // This runs after each pan or zoom ends, so the markers follow the visible region.
        map.setOnCameraIdleListener(() -> {
            if (enabled && selectedMarker == null) {
                loadWebCams();
            }
        });
    }

    /**
     * Only sets the flag; it neither loads nor removes markers.
     */
    void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the new state. Turning the feature off removes every marker from the map and empties
     * the map of cams, so the next enable re-adds all of them from a fresh response.
     */
    boolean toggleWebCams() {
        enabled = !enabled;

        if (enabled) {
            loadWebCams();
        } else {
            final Collection<Marker> values = markers.values();
            for (final Marker marker : values) {
                marker.remove();
            }
            markers.clear();
        }

        return enabled;
    }

    private void loadWebCams() {
        // When the region crosses the antimeridian, left (southwest longitude) is greater than
        // right, and the values are passed on unchanged.
        final LatLngBounds latLngBounds = getMap().getProjection().getVisibleRegion().latLngBounds;

        double top = latLngBounds.northeast.latitude;
        double right = latLngBounds.northeast.longitude;
        double bottom = latLngBounds.southwest.latitude;
        double left = latLngBounds.southwest.longitude;
        float zoom = getMap().getCameraPosition().zoom;

        // Only zooms of 8 and above are capped at the map's maximum; for example, 21.5 with a
        // maximum of 21 sends 21, while 5 is sent as it is.
        if (zoom >= 8) {
            zoom = Math.min(zoom, getMap().getMaxZoomLevel());
        }

        // Earlier requests are not cancelled here, so after several quick camera moves the
        // response that arrives last decides the markers.
        disposables.c(viewModel.getWebCams(top, right, bottom, left, zoom)
                .h(IoSchedulers.c())
                .d(AndroidSchedulers.a())
                .e(
                        response -> {
                            // toggleWebCams has already removed the markers, and without this
                            // return a late response would add them back.
                            if (!enabled) {
                                return;
                            }
                            if (response != null) {
                                final WebCamsResponse.Result result = response.getResult();
                                if (result != null) {
                                    final List<WebCamsResponse.WebCam> webCams = result.getWebcams();
                                    // A null list counts as a failed response. It falls
                                    // through to the log and toast and leaves existing markers in
                                    // place.
                                    if (webCams != null) {
                                        // Example: with markers for A, B and C and a response of
                                        // [B, C, D], D is added here, A is removed below, and B
                                        // and C keep their original markers.
                                        for (WebCamsResponse.WebCam webCam : webCams) {
                                            if (!markers.containsKey(webCam)) {
                                                final WebCamsResponse.Location location = webCam.getLocation();
                                                final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                                                // The icon is converted and resized again for each
                                                // new marker.
                                                final Drawable d = getResources().getDrawable(R.drawable.map_marker_webcam, requireActivity().getTheme());
                                                Bitmap b = BitmapUtils.drawableToBitmap(d);
                                                b = BitmapUtils.resizeBitmap(b, 44, 44);
                                                final MarkerOptions markerOptions = new MarkerOptions()
                                                        .icon(BitmapDescriptorFactory.fromBitmap(b))
                                                        .position(latLng)
                                                        .title(webCam.getTitle());
                                                final Marker marker = getMap().addMarker(markerOptions);
                                                // Both info window callbacks read the WebCam from
                                                // this tag.
                                                marker.setTag(webCam);
                                                markers.put(webCam, marker);
                                            }
                                        }

                                        // Drop markers of web cams that are no longer in the response
                                        if (markers.size() > 0) {
                                            // The loop works on a copy of the entries, so removing
                                            // from markers during it does not break the iteration.
                                            final List<Map.Entry<WebCamsResponse.WebCam, Marker>> entries = new ArrayList<>(markers.entrySet());
                                            for (int i = entries.size() - 1; i >= 0; --i) {
                                                final Map.Entry<WebCamsResponse.WebCam, Marker> entry = entries.get(i);
                                                final WebCamsResponse.WebCam webCam = entry.getKey();
                                                // contains is a linear scan of the response for each
                                                // marker.
                                                if (!webCams.contains(webCam)) {
                                                    entry.getValue().remove();
                                                    markers.remove(webCam);
                                                }
                                            }
                                        }
                                        // Returning here skips the failure toast.
                                        return;
                                    }
                                }
                            }
                            // Reached for a null response, a null result, or a null web
                            // cam list.
                            AppLog.log("onCreate: invalid web cams response, %s", response);
                            Toast.makeText(requireActivity(), "WebCam service unavailable", Toast.LENGTH_SHORT)
                                    .show();
                        },
                        e -> {
                            // A request error shows the same toast as an invalid response and
                            // leaves the current markers in place.
                            AppLog.log("loadWebCams: error loading web cams, %s", e.getMessage());
                            Toast.makeText(requireActivity(), "WebCam service unavailable", Toast.LENGTH_SHORT)
                                    .show();
                        }
                )
        );
    }
}
