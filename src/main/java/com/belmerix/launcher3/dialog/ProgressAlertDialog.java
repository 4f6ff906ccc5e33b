/*
 * Shows a modal progress dialog with an optional message. newInstance stores the message in the
 * fragment's arguments and onCreateDialog reads it back, so the text survives when the fragment is
 * recreated.
 */
package com.belmerix.launcher3.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belmerix.launcher3.util.MapArgsBuilder;

public class ProgressAlertDialog extends DialogFragment {

    public static ProgressAlertDialog newInstance(String message) {
        ProgressAlertDialog dialog = new ProgressAlertDialog();
        MapArgsBuilder argsBuilder = new MapArgsBuilder();
        argsBuilder.putString("message", message);
        dialog.setArguments(argsBuilder.build());
        return dialog;
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        if (getArguments() != null && getArguments().containsKey("message")) {
            dialog.setMessage(getArguments().getString("message"));
        }
        // DialogFragment applies its own cancelable flag to the dialog it hosts, so both flags are
        // set; together with the outside-touch flag, back presses and touches cannot dismiss it.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
