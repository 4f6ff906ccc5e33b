package com.belmerix.weather.lib.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belmerix.weather.lib.R;

/**
 * Opens the UV index explanation when the UV card's info icon is clicked (the card binding's
 * clickHandler variable).
 */
public interface UVIndexDialogHandler {
    default void onShowUVIndexDialog(View view) {
        new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.cc_uv_index)
                .setMessage(R.string.uv_index_info)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
