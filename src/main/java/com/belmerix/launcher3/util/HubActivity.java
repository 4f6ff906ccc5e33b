package com.belmerix.launcher3.util;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.home.weather.radar.R;

/**
 * Base of the launcher's activities.
 */
public class HubActivity extends AppCompatActivity {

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
