/*
 * Shows the icon, label and package name of one installed app on a single-row screen. The package
 * arrives as an intent extra that start puts in place, and onCreate reads it back to fill the row.
 */
package com.belmerix.launcher3.personalize.themes.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.launcher3.util.PackageUtils;
import com.home.weather.radar.R;

/** Shows an installed theme app's icon, name and package. */
public class ThemeInfoActivity extends AppCompatActivity {

    private static final String EXTRA_PACKAGE_NAME = "package_name";

    /**
     * The only way this class puts the package extra into an intent; a screen launched by any
     * other route gets a null package.
     */
    public static void start(Activity activity, String packageName) {
        activity.startActivity(new Intent(activity, ThemeInfoActivity.class)
                .putExtra(EXTRA_PACKAGE_NAME, packageName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_personalize_entry);
        // This is null when the extra is absent, and it is passed as is to both PackageUtils
        // lookups and to the summary text.
        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        PackageManager pm = getPackageManager();
        ((ImageView) findViewById(R.id.icon)).setImageDrawable(PackageUtils.getApplicationIcon(pm, packageName));
        ((TextView) findViewById(R.id.title)).setText(PackageUtils.getApplicationLabel(pm, packageName));
        ((TextView) findViewById(R.id.summary)).setText(packageName);
    }
}
