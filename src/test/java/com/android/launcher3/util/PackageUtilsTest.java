/*
 * Registers theme activities for two launcher theme intents on Robolectric's package manager and
 * checks the merged list that PackageUtils.getThemeApplications returns. com.example.both answers
 * both intents. The expected list therefore holds the ADW results first, in registration order,
 * then only the anddoes result not already present.
 */
package com.android.launcher3.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Theme apps come from the ADW and anddoes declarations, each package once. */
@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {

    /**
     * Builds a ResolveInfo for one activity named after its package, for example
     * com.example.adw.Theme.
     */
    private static ResolveInfo theme(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Theme";
        return info;
    }

    @Test
    public void themeApplicationsMergeBothDeclarationsWithoutDuplicates() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), theme("com.example.both"));
        shadowOf(pm).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), theme("com.example.adw"));
        // The second declaration is matched as ACTION_MAIN with the anddoes category, not by an
        // action of its own.
        Intent anddoes = new Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME");
        shadowOf(pm).addResolveInfoForIntent(anddoes, theme("com.example.both"));
        shadowOf(pm).addResolveInfoForIntent(anddoes, theme("com.example.anddoes"));

        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : PackageUtils.getThemeApplications(pm)) {
            packages.add(info.activityInfo.packageName);
        }
        assertEquals(List.of("com.example.both", "com.example.adw", "com.example.anddoes"), packages);
    }
}
