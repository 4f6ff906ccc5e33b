package com.belmerix.weather.lib.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen of forecast cards that its card bindings (activity variable) ask whether a card opens
 * its details, and tell which card, by key and row, was clicked.
 */
public abstract class BaseCardActivity extends AppCompatActivity {

    public abstract boolean isCardClickable();

    public abstract void onCardClick(View view, String cardKey, Integer position);
}
