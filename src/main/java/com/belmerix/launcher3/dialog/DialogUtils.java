package com.belmerix.launcher3.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A yes/cancel dialog; the listener runs on yes only.
     */
    public static AlertDialog createConfirmation(Context context, @Nullable String title, String message,
                                                 DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
