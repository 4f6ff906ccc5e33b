/*
 * Drives SettingsActivity under Robolectric. The open helper builds the activity, finds the
 * preference fragment tagged "settings", clicks one category and returns that fragment for further
 * clicks. One test registers an icon pack with the package manager, picks it from the icon-pack
 * dialog and checks the stored preference. The other opens the open source entry and checks that a
 * dialog is showing.
 */
package com.google.android.apps.nexuslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.android.launcher3.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Launcher settings: the icon-pack choice and the open source licences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static PreferenceFragmentCompat open(String category) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling lets the fragment transaction commit, so the lookup by tag finds the fragment.
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag("settings");
        fragment.findPreference(category).performClick();
        return fragment;
    }

    @Test
    public void iconPackChoiceIsAppliedAndShown() {
        ResolveInfo pack = new ResolveInfo();
        pack.activityInfo = new ActivityInfo();
        pack.activityInfo.packageName = "com.example.icons";
        pack.activityInfo.name = "com.example.icons.Icons";
        pack.activityInfo.applicationInfo = new ApplicationInfo();
        pack.nonLocalizedLabel = "Example icons";
        // The icon-pack picker is expected to list activities answering this action, so
        // registering the ResolveInfo makes the pack appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), pack);

        PreferenceFragmentCompat fragment = open("cat_theme");
        Preference iconPack = fragment.findPreference("pref_icon_pack");
        iconPack.performClick();
        // The dialog fragment is added by a posted transaction, so the looper is idled before it
        // is looked up by its "icon_pack" tag.
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("icon_pack")).requireDialog();
        // The registered pack is expected at position 1, after the list's first entry.
        assertEquals("Example icons", picker.getListView().getAdapter().getItem(1).toString());
        picker.getListView().performItemClick(null, 1, 1);

        // The preference stores the pack's package name, not its label.
        assertEquals("com.example.icons", Utilities.getPrefs(fragment.requireContext()).getString("pref_icon_pack", null));

        // Going back leaves the category, so the top-level cat_about entry is found again.
        fragment.requireActivity().onBackPressed();
        assertNotNull(fragment.findPreference("cat_about"));
    }

    @Test
    public void openSourceSoftwareShowsTheLicences() {
        PreferenceFragmentCompat fragment = open("cat_about");
        fragment.findPreference(SettingsActivity.OPEN_SOURCE_SOFTWARE_PREF).performClick();
        ShadowLooper.idleMainLooper();

        // getLatestDialog gives the most recently created dialog, which the click above is
        // expected to have shown.
        Dialog licences = ShadowDialog.getLatestDialog();
        assertTrue(licences.isShowing());
    }
}
