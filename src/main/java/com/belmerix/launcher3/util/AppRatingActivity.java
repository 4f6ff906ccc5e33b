/*
 * Hosts the rating dialog from the inherited showAppRatingDialog and finishes the activity when
 * the user picks a button, presses back, or the fragment tagged app_rating stops. The activity
 * lives only as long as that dialog, with a slide-up entry and a slide-down exit.
 */
package com.belmerix.launcher3.util;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.home.weather.radar.R;

public final class AppRatingActivity extends HubActivity {
    /**
     * Registered recursively in onCreate, so it also sees fragments in nested fragment managers,
     * and only the app_rating tag closes the activity.
     */
    private FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentStopped(fm, f);
            if ("app_rating".equals(f.getTag())) {
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim);
        super.onCreate(savedInstanceState);

        getSupportFragmentManager().registerFragmentLifecycleCallbacks(lifecycleCallbacks, true);

        // A false return means no dialog is on screen, so the activity closes at once rather than
        // staying empty.
        if (!showAppRatingDialog()) finish();

    }

    @Override
    public void onNegativeButtonClicked() {
        super.onNegativeButtonClicked();
        finish();
    }

    @Override
    public void onNeutralButtonClicked() {
        super.onNeutralButtonClicked();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An ordinary pause keeps the callbacks registered. Only when finishing are they removed
        // and the exit animation set.
        if (isFinishing()) {
            getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
            overridePendingTransition(R.anim.slide_out_down, R.anim.no_anim);
        }
    }

    @Override
    public void onPositiveButtonClicked(int resultCode) {
        super.onPositiveButtonClicked(resultCode);
        finish();
    }
}
