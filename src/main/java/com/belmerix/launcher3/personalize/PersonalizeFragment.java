/*
 * Template for the personalise pages. onCreateView builds a RecyclerView and asks the subclass, in
 * a fixed order, for its layout manager, adapter, item decorations and padding. The fragment
 * registers for launcher preference changes in onCreate and unregisters in onDestroy, so the
 * listener lasts for the whole fragment, not just its view. The preferences field writes integers
 * straight into those launcher preferences, so such writes can come back through
 * onSharedPreferenceChanged.
 */
package com.belmerix.launcher3.personalize;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Utilities;
import com.google.gson.Gson;

import app.core.PreferenceStore;

/**
 * A page of the personalise screen: a list with the subclass's adapter and layout manager, titled
 * by getTitle. Changes to the launcher's preferences reach onSharedPreferenceChanged while it exists.
 */
public abstract class PersonalizeFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    protected FragmentActivity activity;
    protected final Gson gson = new Gson();
    /** Writes into the launcher's preferences. */
    protected PreferenceStore preferences;

    protected abstract RecyclerView.Adapter getAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract String getTitle(Context context);

    protected void addItemDecorations(RecyclerView recyclerView) {
    }

    protected void applyRecyclerPadding(RecyclerView recyclerView) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        // The store writes with apply, so the value is saved to disk in the background, and
        // listeners are told on the main thread.
        preferences = (key, value) -> Utilities.getPrefs(activity).edit().putInt(key, value).apply();
        super.onCreate(savedInstanceState);
        // SharedPreferences holds listeners only weakly, so the registered object must be this
        // fragment, which outlives the registration.
        Utilities.getPrefs(activity).registerOnSharedPreferenceChangeListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(com.home.weather.radar.R.id.recycler_view);
        // This is called on every view creation, so it must return a new instance; a LayoutManager
        // can be attached to only one RecyclerView.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(getAdapter());
        addItemDecorations(recyclerView);
        applyRecyclerPadding(recyclerView);
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. Without it, the destroyed fragment would go on
        // receiving changes.
        Utilities.getPrefs(activity).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Does nothing by default; pages override it to react to preference keys.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
