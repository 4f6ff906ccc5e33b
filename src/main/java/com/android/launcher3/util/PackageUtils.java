package com.android.launcher3.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;

import java.util.List;

import timber.log.Timber;

/**
 * Utility methods for working with package names and applications.
 *
 * <ul>Specifically, this class provides tools for getting:
 *   <li>Default launcher application</li>
 *   <li>Theme applications</li>
 *   <li>Installed applications or packages.</li>
 * </ul>
 */
public abstract class PackageUtils {

    /**
     * Attempts to retrieve the icon associated with the specified package name.
     * <p>
     * Returns {@code null} if the icon could not be found.
     *
     * @param packageManager the {@link PackageManager} used to find the icon
     * @param packageName    the package name of the app to get the icon from
     * @return Drawable of the icon, or {@code null}
     */
    @Nullable
    public static Drawable getApplicationIcon(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException ex) {
            Timber.e(String.format("Error finding icon for package \"%s\", %s",
                    packageName, ex.getMessage()));
            return null;
        }
    }


    /**
     * Returns the display label for an application, or {@code null} if the application does not
     * exist.
     */
    @Nullable
    public static CharSequence getApplicationLabel(PackageManager packageManager, String packageName) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(String.format("Error finding label for package \"%s\", %s",
                    packageName, e.getMessage()));
            return null;
        }
    }


    /**
     * Returns the package name of a launcher app found on the device, or {@code null} if none
     * was found.
     */
    public static String getDefaultLauncherPackageName(PackageManager packageManager) {
        String defaultLauncher = null;

        // Check known home packages first, based on the manufacturer
        switch (Build.MANUFACTURER.toLowerCase()) {
        case "samsung":
            if (isAppInstalled(packageManager, "com.sec.android.app.launcher")) {
                defaultLauncher = "com.sec.android.app.launcher";
            }
            break;

        // The newer package wins when both are installed.
        case "lge":
            if (isAppInstalled(packageManager, "com.lge.launcher3")) {
                defaultLauncher = "com.lge.launcher3";
            } else if (isAppInstalled(packageManager, "com.lge.launcher2")) {
                defaultLauncher = "com.lge.launcher2";
            }
            break;

        case "motorola":
            if (isAppInstalled(packageManager, "com.motorola.launcher3")) {
                defaultLauncher = "com.motorola.launcher3";
            }
            break;

        case "htc":
            if (isAppInstalled(packageManager, "com.htc.launcher")) {
                defaultLauncher = "com.htc.launcher";
            }
            break;
        }

        // Check generic known packages
        if (defaultLauncher == null) {
            if (isAppInstalled(packageManager, "com.teslacoilsw.launcher")) {
                defaultLauncher = "com.teslacoilsw.launcher";
            }
        }

        // Fall back to the first suitable home activity
        if (defaultLauncher == null) {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_HOME);
            List<ResolveInfo> resolveInfos
                    = packageManager.queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);

            if (resolveInfos != null && resolveInfos.size() > 0) {
                for (ResolveInfo info : resolveInfos) {
                    String packageName = info.activityInfo.packageName;
                    // Skips one named package, the framework package "android", and any name
                    // containing "easy" or "kid". The substring checks are case-sensitive.
                    if (!packageName.equals("com.home.weather.radar")
                            && !packageName.equals("android")
                            && !packageName.contains("easy")
                            && !packageName.contains("kid")) {
                        defaultLauncher = packageName;
                        break;
                    }
                }
            }
        }

        return defaultLauncher;
    }


    /**
     * Attempts to retrieve the default intent for the specified {@code intent}.
     * <p>
     * Returns {@code null} if the default intent could not be found.
     *
     * @param context the context used to find the package name
     * @param intent  Intent to get the default for
     * @return a String constant of the default package name, or {@code null}
     */
    public static String getDefaultPackageForIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos
                = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // Returns the first match in query order, which need not be the user's chosen default.
        // MATCH_DEFAULT_ONLY limits results to activities declaring CATEGORY_DEFAULT.
        if (infos != null && infos.size() > 0) {
            return infos.get(0).activityInfo.packageName;
        }

        return null;
    }


    /**
     * Attempts to retrieve the launch intent for the specified package.
     * <p>
     * Returns {@code null} if there was an error trying to get the intent.
     *
     * @param packageManager the {@link PackageManager} used to find the intent
     * @param packageName    the package name of the app to get the launch intent for
     * @return the launch intent of the package, or {@code null} if an error occurred
     */
    @Nullable
    public static Intent getLaunchIntentForPackage(PackageManager packageManager, String packageName) {
        Intent intent = null;

        // Any exception is logged and turned into null. PackageManager also returns null when the
        // package has no launch activity.
        try {
            intent = packageManager.getLaunchIntentForPackage(packageName);
        } catch (Exception ex) {
            Timber.e(String.format("Error finding launch intent for package \"%s\", %s",
                    packageName, ex.getMessage()));
        }

        return intent;
    }


    /**
     * Returns the package signatures for the given package name.
     */
    public static Signature[] getPackageSignatures(Context context, String packageName)
            throws PackageManager.NameNotFoundException {
        Signature[] signatures = null;

        PackageManager pm = context.getPackageManager();
        // The flag and the branch below use the same SDK check. signingInfo is only filled when
        // GET_SIGNING_CERTIFICATES was requested.
        final PackageInfo packageInfo
                = pm.getPackageInfo(packageName,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? PackageManager.GET_SIGNING_CERTIFICATES
                        : PackageManager.GET_SIGNATURES);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // With several signers, only the current APK signers are returned. With one signer,
            // the whole rotation history is returned, so the array may still hold more than one
            // entry.
            if (packageInfo.signingInfo.hasMultipleSigners()) {
                signatures = packageInfo.signingInfo.getApkContentsSigners();
            } else {
                signatures = packageInfo.signingInfo.getSigningCertificateHistory();
            }
        } else {
            // Before P, the legacy signatures field is used. A NameNotFoundException from
            // getPackageInfo reaches the caller.
            signatures = packageInfo.signatures;
        }

        return signatures;
    }


    /**
     * Returns the list of theme applications as a list of {@link ResolveInfo}.
     */
    public static List<ResolveInfo> getThemeApplications(PackageManager packageManager) {
        // Get ADW theme packages
        List<ResolveInfo> themePackages = packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"),
                0);

        // Get packages declaring the com.anddoes.launcher.THEME category
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory("com.anddoes.launcher.THEME");
        List<ResolveInfo> goLauncherThemePackages = packageManager.queryIntentActivities(intent, 0);

        // Merge two theme lists
        for (ResolveInfo goTheme : goLauncherThemePackages) {
            String goThemePackage = goTheme.activityInfo.packageName;
            boolean existsInAdwList = false;

            for (ResolveInfo adwTheme : themePackages) {
                if (adwTheme.activityInfo.packageName.equals(goThemePackage)) {
                    existsInAdwList = true;
                }
            }

            if (!existsInAdwList) {
                // This adds to the list returned by the first query, and that same list is
                // returned.
                themePackages.add(goTheme);
            }
        }

        return themePackages;
    }


    /**
     * Checks if this application is enabled.
     *
     * @param packageName application package name
     * @param flags       package manager flags
     * @return {@code true} if application is enabled, {@code false} otherwise
     */
    public static boolean isAppEnabled(PackageManager packageManager, String packageName, int flags) {
        boolean appStatus = false;

        try {
            final ApplicationInfo applicationInfo
                    = packageManager.getApplicationInfo(packageName, flags);

            // Returns false both for a missing package and for one whose enabled flag is off.
            if (applicationInfo != null) {
                appStatus = applicationInfo.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // App is not installed
        }

        return appStatus;
    }


    /**
     * Returns true when getPackageInfo succeeds. Any exception, not only NameNotFoundException,
     * counts as not installed.
     */
    public static boolean isAppInstalled(PackageManager packageManager, String packageName) {
        boolean installed = false;

        try {
            PackageInfo pi = packageManager.getPackageInfo(packageName, 0);

            if (pi != null) {
                installed = true;
            }
        } catch (Exception ex) {
            // App not found - leave value as is
        }

        return installed;
    }


    /**
     * Opens the system app details settings screen for the specified {@code packageName}.
     *
     * @param context     the {@link Context} used to start the settings screen
     * @param packageName the target app's package name
     * @throws ActivityNotFoundException if no activity can handle the settings intent
     */
    public static void launchPackageDetailsActivity(Context context, String packageName)
            throws ActivityNotFoundException {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings screen takes the package as a "package:" URI. No FLAG_ACTIVITY_NEW_TASK is
        // set, so the context should be an Activity.
        intent.setData(Uri.fromParts("package", packageName, null));
        context.startActivity(intent);
    }
}
