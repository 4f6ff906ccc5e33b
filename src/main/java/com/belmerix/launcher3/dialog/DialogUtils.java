/*
 * Builds a two-button confirmation dialog without showing it, so the caller calls show() on the
 * result.
 */
package com.belmerix.launcher3.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogUtils {

    private DialogUtils() {
    }

    /** OK runs onConfirm; Cancel only closes. */
    public static AlertDialog createConfirmDialog(Context context, CharSequence title, String message,
                                                  DialogInterface.OnClickListener onConfirm) {
        // onConfirm receives the dialog and DialogInterface.BUTTON_POSITIVE as which, and the
        // dialog closes after either button.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
