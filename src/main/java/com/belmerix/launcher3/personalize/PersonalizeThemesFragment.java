/*
 * Shows themes in a two-column grid: a default-theme entry and the installed themes, then featured
 * and other recommended themes fetched through a ThemesViewModel. loadThemes observes the view
 * model's recommended-theme state. On each SUCCESS it rebuilds the list from ThemeManager's
 * installed themes and from the recommendations, leaving out themes already installed and
 * duplicates that share a name. It runs on creation and whenever a package is added or removed.
 * Adapter callbacks uninstall a theme, open its store listing, show its info screen, or, after
 * confirmation, reset the icon pack, the wallpaper and the background color and alpha preferences.
 */
package com.belmerix.launcher3.personalize;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Utilities;
import com.android.launcher3.util.PackageUtils;
import com.home.weather.radar.R;
import com.belmerix.launcher3.api.themes.model.RecommendedTheme;
import com.belmerix.launcher3.dialog.DialogUtils;
import com.belmerix.launcher3.personalize.themes.model.InstalledTheme;
import com.belmerix.launcher3.personalize.themes.ui.ThemeInfoActivity;
import com.belmerix.launcher3.personalize.themes.ui.ThemesViewModel;
import com.belmerix.launcher3.receivers.PackageChangeReceiver;
import com.belmerix.launcher3.util.IconPackManager;
import com.belmerix.launcher3.view.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.AppLog;
import common.Status;
import common.ThemeManager;

public class PersonalizeThemesFragment extends PersonalizeFragment {

    public static PersonalizeThemesFragment newInstance() {
        return new PersonalizeThemesFragment();
    }

    private ThemesViewModel themeViewModel;
    private ThemesAdapter themesAdapter;
    /**
     * Reloading on package changes keeps the installed themes, and the filtering of
     * recommendations against them, in step with what is on the device.
     */
    private PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver() {
        @Override
        protected void onPackageAdded(String packageName) {
            String message = "onPackageAdded: packageName = [" + packageName + "]";
            loadThemes();
        }

        @Override
        protected void onPackageRemoved(String packageName) {
            String message = "onPackageRemoved: packageName = [" + packageName + "]";
            loadThemes();
        }
    };
    private ThemeManager themeManager;

    @Override
    protected void addItemDecorations(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new ItemSpacingDecoration(Utilities.pxFromDp(8)));
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return themesAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        int spans = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spans);
        layoutManager.setSpanSizeLookup(themesAdapter.getSpanSizeLookup(layoutManager.getSpanCount()));
        return layoutManager;
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.themes);
    }

    @Override
    protected void applyRecyclerPadding(RecyclerView recyclerView) {
        int padding = Utilities.pxFromDp(4);
        recyclerView.setPadding(0, padding, 0, padding);
        recyclerView.setClipToPadding(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeManager = ThemeManager.getInstance(activity);
        // Scoped to the activity, so other fragments in the same activity share this
        // ThemesViewModel and its fetched recommendations.
        themeViewModel = new ViewModelProvider(activity).get(ThemesViewModel.class);

        themesAdapter = new ThemesAdapter(activity, new ThemesAdapter.ThemeListener() {
            @Override
            public boolean uninstallTheme(InstalledTheme theme) {
                // Any exception while building or starting the uninstall intent only shows a
                // toast; the method returns true in both cases.
                try {
                    Uri packageUri = Uri.fromParts("package", theme.getResolveInfo().activityInfo.packageName, null);
                    Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);

                    startActivity(intent);

                } catch (Exception e) {
                    Toast.makeText(getActivity(), R.string.toast_an_error_occurred, Toast.LENGTH_SHORT).show();
                }

                return true;
            }

            @Override
            public void openThemeInStore(RecommendedTheme theme) {
                String packageName = theme.getPackageName();
                try {
                    // Tries the store app first by pinning the intent to its package; if that app
                    // is missing, ActivityNotFoundException sends the user to the web listing in
                    // whatever handles the URL.
                    Uri uri = Uri.parse("market://details?id=" + packageName);

                    startActivity(new Intent(Intent.ACTION_VIEW, uri)
                            .setPackage("com.android.vending"));
                } catch (ActivityNotFoundException ex) {
                    // Fall back to the store's web page
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                            + packageName);

                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }

            @Override
            public void openThemeInfo(InstalledTheme theme) {
                try {
                    String packageName = theme.getResolveInfo().activityInfo.packageName;
                    ThemeInfoActivity.start(getActivity(), packageName);

                } catch (Exception e) {
                    Toast.makeText(getActivity(), R.string.toast_an_error_occurred, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResetTheme() {
                // The confirm button runs the whole reset synchronously while an indeterminate
                // progress dialog is on screen.
                DialogUtils.createConfirmDialog(activity, null, "Reset device wallpaper and icon pack to device defaults?", (dialog, which) -> {

                    ProgressDialog progressDialog = ProgressDialog.show(activity, null, "Applying system theme", true);

                    boolean success = false;
                    try {
                        /* Reset the icon pack to the default */
                        IconPackManager.applyIconPack(activity, null, false);

                        WallpaperManager wallpaperManager = (WallpaperManager) activity.getSystemService(Context.WALLPAPER_SERVICE);
                        // On API 24 and later, the flags clear both the home and the lock-screen
                        // wallpaper; older versions only have the single clear().
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            wallpaperManager.clear(WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                        } else {
                            wallpaperManager.clear();
                        }

                        /* Reset background tint and opacity settings */
                        preferences.putInt("sb_background_color", Color.WHITE);
                        // Alpha 0xFF (255) is fully opaque, which pairs with the white color set
                        // just above.
                        preferences.putInt("sb_background_alpha", 0xFF);

                        // Set only if every step above finished without throwing; any exception
                        // skips this line, and the finally block then reports an error.
                        success = true;

                    } catch (Exception e) {
                        AppLog.log("onClearCurrentTheme: error clearing device wallpaper, %s", e.getMessage());

                    } finally {
                        if (success) {
                            // Both outcomes keep the progress dialog up for 2000 ms before
                            // dismissing it and showing the result toast.
                            new Handler().postDelayed(() -> {
                                progressDialog.dismiss();
                                Toast.makeText(activity, "Successfully set theme to system default", Toast.LENGTH_SHORT).show();
                            }, 2000);
                        } else {
                            new Handler().postDelayed(() -> {
                                progressDialog.dismiss();
                                Toast.makeText(activity, "Error setting theme to system default", Toast.LENGTH_SHORT).show();
                            }, 2000);
                        }
                    }

                }).show();
            }
        });

        packageChangeReceiver.register(getActivity());

        loadThemes();
    }

    @Override
    public void onDestroy() {
        packageChangeReceiver.unregister(getActivity());
        super.onDestroy();
    }

    private void loadThemes() {

        // Observing with the fragment as owner stops callbacks after it is destroyed. Only SUCCESS
        // states rebuild the list, so loading and error states leave the shown items as they are.
        // The previous observer is dropped first, so a reload keeps a single one.
        themeViewModel.getRecommendedThemes().removeObservers(this);
        themeViewModel.getRecommendedThemes().observe(this, state -> {
            if (state != null && state.status == Status.SUCCESS) {
                List<InstalledTheme> installedPacks = themeManager.getInstalledThemes();

                List<RecommendedTheme> recommendedPacks;
                if (state.data != null) {
                    // The removals below act on state.data itself, not on a copy.
                    recommendedPacks = state.data;

                    /* Remove packs that are already installed */
                    for (int i = recommendedPacks.size()-1; i >= 0; i--) {
                        // Walks backwards so that remove(i) leaves unvisited indexes valid; a
                        // theme counts as installed when its package name is installed.
                        RecommendedTheme recommendedPack = recommendedPacks.get(i);

                        String packageName = recommendedPack.getPackageName();
                        boolean packageInstalled = PackageUtils.isAppInstalled(
                                activity.getPackageManager(),
                                packageName);

                        if (packageInstalled) {
                            recommendedPacks.remove(i);
                        }
                    }

                    /* Remove pack duplicates from the list */
                    Map<String, RecommendedTheme> packsByName = new HashMap<>();
                    // Keyed by display name, so when two packs share a name the later one in the
                    // list wins. The HashMap order that results does not matter, because both
                    // sections are sorted below.
                    for (RecommendedTheme recommendedPack : recommendedPacks) {
                        String name = recommendedPack.getName();
                        packsByName.put(name, recommendedPack);
                    }
                    recommendedPacks = new ArrayList<>(packsByName.values());

                } else {
                    recommendedPacks = new ArrayList<>();
                }

                // The installed header and the default entry are always present, so the grid is
                // never empty, even with nothing installed and no fetched data.
                List<ThemesAdapter.Item> items = new ArrayList<>();
                items.add(themesAdapter.new SectionHeaderItem(getString(R.string.installed_themes)));
                items.add(themesAdapter.new DefaultThemeItem());

                if (installedPacks != null && installedPacks.size() > 0) {
                    // Installed themes use InstalledTheme's natural ordering; the featured and
                    // other lists below use RecommendedTheme's.
                    Collections.sort(installedPacks);
                    for (InstalledTheme info : installedPacks) {
                        items.add(themesAdapter.new InstalledThemeItem(info));
                    }
                }

                if (recommendedPacks.size() > 0) {
                    List<RecommendedTheme> featuredPacks = new ArrayList<>();
                    List<RecommendedTheme> otherPacks = new ArrayList<>();

                    // Packs marked as featured go to their own section
                    for (RecommendedTheme recommendedPack : recommendedPacks) {
                        // Any non-empty featured value counts: a theme with featured "x" goes to
                        // the featured section, while null or "" puts it in the recommended
                        // section.
                        if (!TextUtils.isEmpty(recommendedPack.getFeatured())) {
                            featuredPacks.add(recommendedPack);
                            continue;
                        }
                        otherPacks.add(recommendedPack);
                    }

                    if (featuredPacks.size() > 0) {
                        Collections.sort(featuredPacks);

                        items.add(themesAdapter.new SectionHeaderItem(getString(R.string.featured_themes)));
                        for (RecommendedTheme recommendedPack : featuredPacks) {
                            items.add(themesAdapter.new RecommendedThemeItem(recommendedPack));
                        }
                    }

                    if (otherPacks.size() > 0) {
                        Collections.sort(otherPacks);

                        items.add(themesAdapter.new SectionHeaderItem(getString(R.string.recommended_themes)));
                        for (RecommendedTheme recommendedPack : otherPacks) {
                            items.add(themesAdapter.new RecommendedThemeItem(recommendedPack));
                        }
                    }
                }

                // Each successful emission gives the adapter a newly built list.
                themesAdapter.setItems(items);
            }
        });
    }
}
