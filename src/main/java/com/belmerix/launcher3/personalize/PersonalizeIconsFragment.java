/*
 * Lists icon packs in a two-column grid, split into the current pack, other installed packs and
 * recommended packs that are not yet installed. loadIconPacks rebuilds the whole list each time it
 * runs. It keeps only theme applications that declare a true config_iconpack boolean, reads
 * recommended packs from a bundled JSON asset, pulls the active pack out to the top, then sorts
 * and passes sectioned items to IconPackAdapter. It runs on creation, whenever a package is added
 * or removed, and when pref_icon_pack changes. Adapter callbacks apply or clear a pack, open its
 * store listing, launch the uninstall prompt or show a preview dialog.
 */
package com.belmerix.launcher3.personalize;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Utilities;
import com.android.launcher3.util.PackageManagerHelper;
import com.android.launcher3.util.PackageUtils;
import com.google.android.apps.nexuslauncher.CustomIconUtils;
import com.home.weather.radar.R;
import com.belmerix.launcher3.dialogs.IconPackPreviewDialog;
import com.belmerix.launcher3.receivers.PackageChangeReceiver;
import com.belmerix.launcher3.util.IconPackManager;
import com.belmerix.launcher3.view.ItemSpacingDecoration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.AppLog;
import common.RecommendedIconPack;

public class PersonalizeIconsFragment extends PersonalizeFragment {

    public static PersonalizeIconsFragment newInstance() {
        return new PersonalizeIconsFragment();
    }

    private IconPackAdapter iconAdapter;
    /**
     * Any install or removal reloads the full list, because the change can move a pack between the
     * installed and recommended sections.
     */
    private PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver() {
        @Override
        protected void onPackageAdded(String packageName) {
            String message = "onPackageAdded: packageName = [" + packageName + "]";
            loadIconPacks();
        }

        @Override
        protected void onPackageRemoved(String packageName) {
            String message = "onPackageRemoved: packageName = [" + packageName + "]";
            loadIconPacks();
        }
    };

    @Override
    protected void addItemDecorations(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new ItemSpacingDecoration(Utilities.pxFromDp(8)));
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return iconAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        int spans = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spans);
        // The adapter supplies a span size for each item, measured against the two-column count.
        layoutManager.setSpanSizeLookup(iconAdapter.getSpanSizeLookup(layoutManager.getSpanCount()));
        return layoutManager;
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.icons);
    }

    @Override
    protected void applyRecyclerPadding(RecyclerView recyclerView) {
        int padding = Utilities.pxFromDp(4);
        recyclerView.setPadding(0, padding, 0, padding);
        // With clipping off, rows can scroll through the 4 dp top and bottom padding instead of
        // being cut off at its edge.
        recyclerView.setClipToPadding(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createLayoutManager and getAdapter both read iconAdapter, so it has to be assigned
        // before either of them is called.
        iconAdapter = new IconPackAdapter(activity, new IconPackAdapter.IconPackListener() {
            @Override
            public void onIconPackSelected(String selectedPackage) {
                // A non-empty package name applies that pack directly; an empty or null name means
                // the default pack, which is cleared only after the user confirms.
                if (!TextUtils.isEmpty(selectedPackage)) {
                    IconPackManager.applyIconPack(activity, selectedPackage, true);
                } else {
                    /* Reset to default pack */
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.clear_icon_pack_confirm)
                            .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                    IconPackManager.clearIconPack(activity))
                            .setNegativeButton(android.R.string.cancel, (dialog, which) ->
                                    dialog.dismiss())
                            .show();
                }
            }

            @Override
            public void openIconPackMarket(String packageName) {
                try {
                    // If no store app can handle the market intent, a toast is shown instead of
                    // letting the exception propagate.
                    startActivity(PackageManagerHelper.getMarketIntent(packageName));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity,
                            R.string.google_play_not_installed,
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void uninstallIconPack(String packageName) {
                try {
                    // ACTION_DELETE with a package: URI opens the system uninstall prompt; a
                    // completed removal later reaches packageChangeReceiver, which reloads the
                    // list.
                    Intent intent = new Intent(Intent.ACTION_DELETE).setData(
                            Uri.parse("package:" + packageName));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity,
                            R.string.toast_activity_not_found,
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void showIconPackPreview(String packageName) {
                IconPackPreviewDialog.newInstance(packageName)
                        .show(getChildFragmentManager(), "icon_preview");
            }
        });

        // Registered before the first load so that installs and removals during the fragment's
        // life trigger reloads; onDestroy unregisters it.
        packageChangeReceiver.register(getActivity());

        loadIconPacks();
    }

    private void loadIconPacks() {
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> installedPacks = PackageUtils.getThemeApplications(packageManager);

        // Walks backwards so that remove(i) does not shift entries not yet visited. An entry is
        // dropped if its package has no config_iconpack bool (id 0), has the bool set to false, or
        // cannot be opened.
        for (int i = installedPacks.size()-1; i >= 0; --i) {
            boolean isIconPack = false;
            try {
                ResolveInfo ri = installedPacks.get(i);
                String packageName = ri.activityInfo.packageName;
                // createPackageContext with flags 0 gives access to the other package's resources
                // without loading its code.
                Resources res = activity.createPackageContext(packageName, 0).getResources();
                int resId = res.getIdentifier("config_iconpack",
                        "bool", packageName);
                if (resId > 0) {
                    isIconPack = res.getBoolean(resId);
                }

            } catch (PackageManager.NameNotFoundException e) {
                AppLog.error(e, "loadIconPacks: error loading installed icon pack");
            }

            if (!isIconPack) {
                installedPacks.remove(i);
            }
        }

        List<RecommendedIconPack> bundledPacks;
        AssetManager assetManager = activity.getAssets();
        // try-with-resources closes the asset stream even if reading fails; the lines are
        // concatenated without newlines before Gson parses the whole text.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                assetManager.open("recommended_icon_packs/icon_packs.json")))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            // LIST_TYPE gives Gson the list's element type, which a plain class literal cannot
            // carry.
            bundledPacks = gson.fromJson(builder.toString(),
                    RecommendedIconPack.LIST_TYPE);

            /* Remove packs that are already installed */
            for (int i = bundledPacks.size()-1; i >= 0; i--) {
                // Drops a recommendation whose package name matches an installed icon pack, so a
                // pack the user already has is not also recommended.
                RecommendedIconPack recommendedPack = bundledPacks.get(i);
                for (ResolveInfo info : installedPacks) {
                    String packageName = info.activityInfo.packageName;
                    if (TextUtils.equals(recommendedPack.packageName, packageName)) {
                        bundledPacks.remove(recommendedPack);
                    }
                }
            }

        } catch (IOException e) {
            // If the asset cannot be read, the recommended list is empty and its section is left
            // out.
            AppLog.error(e, "loadIconPacks: error loading bundled icon packs");
            bundledPacks = new ArrayList<>();
        }

        /* Move current icon pack to the top */
        ResolveInfo currentPack = null;
        if (installedPacks.size() > 0) {
            // The active pack is removed from the installed list so it appears only in the
            // current-pack slot; if no installed pack matches, currentPack stays null.
            String currentPackName = CustomIconUtils.getCurrentPack(activity);
            for (int i = installedPacks.size()-1; i >= 0; i--) {
                ResolveInfo ri = installedPacks.get(i);
                if (TextUtils.equals(ri.activityInfo.packageName, currentPackName)) {
                    currentPack = ri;
                    installedPacks.remove(i);
                    break;
                }
            }
        }

        List<IconPackAdapter.Item> items = new ArrayList<>();
        items.add(iconAdapter.new SectionHeaderItem(getString(R.string.current_pack_section_title)));
        // The current-pack header and item are always added, even when currentPack is null, while
        // the installed and recommended sections appear only when they are non-empty.
        items.add(iconAdapter.new CurrentPackItem(currentPack));

        if (installedPacks.size() > 0) {
            // Installed packs are sorted by their labels through DisplayNameComparator;
            // recommended packs use RecommendedIconPack's natural ordering.
            Collections.sort(installedPacks, new ResolveInfo.DisplayNameComparator(packageManager));
            items.add(iconAdapter.new SectionHeaderItem(getString(R.string.installed_packs_section_title)));

            for (ResolveInfo info : installedPacks) {
                items.add(iconAdapter.new InstalledPackItem(info));
            }
        }

        if (bundledPacks.size() > 0) {
            Collections.sort(bundledPacks);
            items.add(iconAdapter.new SectionHeaderItem(getString(R.string.recommended_packs_section_title)));

            for (RecommendedIconPack pack : bundledPacks) {
                items.add(iconAdapter.new RecommendedPackItem(pack));
            }
        }

        iconAdapter.setItems(items);
    }

    @Override
    public void onDestroy() {
        packageChangeReceiver.unregister(getActivity());

        super.onDestroy();
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String message = "onSharedPreferenceChanged: key = [" + key + "]";
        // Only a change to the icon pack preference reloads the list, which moves a newly applied
        // or cleared pack into the current-pack slot.
        if ("pref_icon_pack".equals(key)) {
            loadIconPacks();
        }
    }
}
