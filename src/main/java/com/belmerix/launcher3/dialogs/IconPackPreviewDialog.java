/*
 * newInstance stores the package name in the arguments, where it survives recreation. The dialog
 * shows that package's icon and label, and Apply hands the name to IconPackManager.applyIconPack
 * with true.
 */
package com.belmerix.launcher3.dialogs;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.launcher3.util.PackageUtils;
import com.belmerix.launcher3.util.IconPackManager;
import com.home.weather.radar.R;

/** Shows an installed icon pack with its icon and offers to apply it. */
public class IconPackPreviewDialog extends DialogFragment {

    private static final String ARG_PACKAGE_NAME = "package_name";

    public static IconPackPreviewDialog newInstance(String packageName) {
        IconPackPreviewDialog dialog = new IconPackPreviewDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PACKAGE_NAME, packageName);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if the dialog was created without newInstance.
        String packageName = requireArguments().getString(ARG_PACKAGE_NAME);
        PackageManager pm = requireContext().getPackageManager();
        // Icon and label are looked up here from the PackageManager, and Cancel only closes the
        // dialog. requireContext inside the Apply listener runs at click time, while the dialog is
        // attached.
        return new AlertDialog.Builder(requireContext())
                .setIcon(PackageUtils.getApplicationIcon(pm, packageName))
                .setTitle(PackageUtils.getApplicationLabel(pm, packageName))
                .setPositiveButton(R.string.apply, (dialog, which) ->
                        IconPackManager.applyIconPack(requireContext(), packageName, true))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
