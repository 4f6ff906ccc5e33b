package app.core;

import android.view.View;

/**
 * Clicks on the webcams map's buttons, which its binding (fragment_web_cams) passes on.
 */
public interface WebCamsMapListener {
    void onRefreshClick(View v);

    void onSettingsClick(View v);

    void onMyLocationClick(View v);
}
