/*
 * Lists the installed theme apps that PackageUtils.getThemeApplications finds, pairing each
 * ResolveInfo with its label as an InstalledTheme. A single process-wide instance is created
 * lazily under the class lock and holds the application context.
 */
package common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.android.launcher3.util.PackageUtils;
import com.belmerix.launcher3.personalize.themes.model.InstalledTheme;

import java.util.ArrayList;
import java.util.List;

/** The launcher theme apps installed on the device (ADW and anddoes theme declarations). */
public final class ThemeManager {

    private static ThemeManager instance;

    private final Context context;

    private ThemeManager(Context context) {
        // Keeping the application context means the static instance does not hold an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized ThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeManager(context);
        }
        return instance;
    }

    public List<InstalledTheme> getInstalledThemes() {
        PackageManager pm = context.getPackageManager();
        List<InstalledTheme> themes = new ArrayList<>();
        for (ResolveInfo info : PackageUtils.getThemeApplications(pm)) {
            themes.add(new InstalledTheme(info, info.loadLabel(pm)));
        }
        return themes;
    }
}
