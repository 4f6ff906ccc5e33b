/*
 * An option item with fixed icon and title resources. Its action opens SettingsActivity and
 * reports whether that start succeeded.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.launcher3.R;
import com.google.android.apps.nexuslauncher.SettingsActivity;

import timber.log.Timber;

public class HomeSettingsItem extends OptionItem {

    private final Context context;

    public HomeSettingsItem(Context context) {
        this.context = context;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_home_settings_white_24dp;
    }

    @Override
    public int getTitleRes() {
        return R.string.home_settings;
    }

    /**
     * Returns true once startActivity returns. On ActivityNotFoundException it logs the exception,
     * shows a short toast and returns false, so callers see the failure without an exception.
     */
    @Override
    public boolean launchHubSettings() {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. Adding it twice
            // has no extra effect.
            Intent intent = new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setComponent(new ComponentName(this.context, SettingsActivity.class));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "toggle: no activity found");
            Toast.makeText(this.context, R.string.toast_activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }

    }
}
