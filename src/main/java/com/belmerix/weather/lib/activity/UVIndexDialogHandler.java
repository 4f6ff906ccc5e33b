package com.belmerix.weather.lib.activity;

import android.view.View;

/**
 * Opens the UV index explanation when the UV card's info icon is clicked (the card binding's
 * clickHandler variable).
 */
public interface UVIndexDialogHandler {
    void onShowUVIndexDialog(View view);
}
