/*
 * Shows a platform progress dialog and forwards the user's cancel to a callback. The message
 * travels in the fragment's arguments, while the cancel callback sits in a plain field that
 * newInstance sets. onCreateDialog reads the message back when the dialog is built. onCancel runs
 * the base handling first and then calls the callback.
 */
package com.belmerix.launcher3.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A cancellable progress dialog with a message; cancelling it calls the listener given to newInstance.
 */
public class ProgressDialogFragment extends DialogFragment {
    public static final String TAG = "ProgressDialogFragment";

    private DialogInterface.OnCancelListener cancelListener;

    /**
     * Use this instead of the constructor: it is the only place that stores the message argument
     * and the listener. A null listener is allowed and makes cancelling silent.
     */
    public static ProgressDialogFragment newInstance(String message, DialogInterface.OnCancelListener listener) {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        dialog.cancelListener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        // requireArguments throws if the fragment was built without newInstance, because the
        // arguments bundle is then missing.
        dialog.setMessage(requireArguments().getString("message"));
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
