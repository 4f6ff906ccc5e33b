/*
 * Builds a list dialog from the theme apps that PackageUtils finds, with a default entry first.
 * The picked package goes to the listener set through setListener.
 */
package com.belmerix.launcher3.dialogs;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.launcher3.util.PackageUtils;
import com.home.weather.radar.R;

import java.util.List;

/** Picks an installed icon pack, or the default icons (an empty package name). */
public class IconPackPickerDialog extends DialogFragment {

    public interface Listener {
        void onIconPackSelected(String packageName);
    }

    /**
     * A plain field, not stored in the arguments, so an instance the system recreates has no
     * listener until setListener runs again.
     */
    private Listener listener;

    public static IconPackPickerDialog newInstance() {
        return new IconPackPickerDialog();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        PackageManager pm = requireContext().getPackageManager();
        List<ResolveInfo> packs = PackageUtils.getThemeApplications(pm);
        // The arrays hold one slot more than the packs, for the default: with two packs, index 0
        // is the default and indexes 1 and 2 are the packs.
        CharSequence[] labels = new CharSequence[packs.size() + 1];
        String[] packages = new String[packs.size() + 1];
        labels[0] = getString(R.string.default_icon_pack);
        packages[0] = "";
        for (int i = 0; i < packs.size(); i++) {
            labels[i + 1] = packs.get(i).loadLabel(pm);
            packages[i + 1] = packs.get(i).activityInfo.packageName;
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.icon_pack_title)
                .setItems(labels, (dialog, which) -> {
                    if (listener != null) {
                        listener.onIconPackSelected(packages[which]);
                    }
                })
                .create();
    }
}
