package com.belmerix.launcher3.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.launcher3.util.PackageManagerHelper;
import com.home.weather.radar.R;

/**
 * Base of the launcher's activities.
 */
public class HubActivity extends BaseActivity {

    private static final String RATING_PREFS = "app_rating";
    /** Set once the user rated the app or asked never to be asked again. */
    private static final String KEY_RATING_DONE = "done";

    private static SharedPreferences ratingPrefs(Context context) {
        return context.getSharedPreferences(RATING_PREFS, Context.MODE_PRIVATE);
    }

    /** Shows the rating prompt (tag "app_rating") unless the user already rated or declined. */
    public boolean showAppRatingDialog() {
        if (ratingPrefs(this).getBoolean(KEY_RATING_DONE, false)) {
            return false;
        }
        new AppRatingDialog().show(getSupportFragmentManager(), AppRatingDialog.TAG);
        return true;
    }

    /** Rated: the store page opens and the prompt is not shown again. */
    public void onPositiveButtonClicked(int resultCode) {
        ratingPrefs(this).edit().putBoolean(KEY_RATING_DONE, true).apply();
        try {
            startActivity(PackageManagerHelper.getMarketIntent(getPackageName()));
        } catch (ActivityNotFoundException e) {
            // no store app
        }
    }

    /** Never: the prompt is not shown again. */
    public void onNegativeButtonClicked() {
        ratingPrefs(this).edit().putBoolean(KEY_RATING_DONE, true).apply();
    }

    /** Later: the prompt may be shown again. */
    public void onNeutralButtonClicked() {
    }

    /** Stars and Rate / Later / Never, answered to the hosting HubActivity. */
    public static class AppRatingDialog extends DialogFragment {

        public static final String TAG = "app_rating";

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            HubActivity host = (HubActivity) requireActivity();
            RatingBar stars = new RatingBar(requireContext());
            stars.setNumStars(5);
            stars.setStepSize(1f);
            // wrapped, so the bar draws its five stars rather than as many as the dialog is wide
            FrameLayout frame = new FrameLayout(requireContext());
            frame.addView(stars, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.app_rating_title)
                    .setView(frame)
                    .setPositiveButton(R.string.app_rating_rate, (dialog, which) -> host.onPositiveButtonClicked((int) stars.getRating()))
                    .setNeutralButton(R.string.app_rating_later, (dialog, which) -> host.onNeutralButtonClicked())
                    .setNegativeButton(R.string.app_rating_never, (dialog, which) -> host.onNegativeButtonClicked())
                    .create();
        }
    }

    /** Tells the user that this copy of the app is not the signed original. */
    public static class UnofficialSoftwareDialog extends DialogFragment {

        public static final String TAG = "unofficial_software";

        public static void show(FragmentManager fragmentManager) {
            new UnofficialSoftwareDialog().show(fragmentManager, TAG);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.unofficial_software_title)
                    .setMessage(R.string.unofficial_software_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
