/*
 * start opens this activity in a new task; the activity then starts the app's launch intent and
 * finishes itself.
 */
package com.belmerix.launcher3.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry that opens the app's forecast screen (its launcher activity) and closes.
 */
public class CustomContentProxyActivity extends Activity {

    public static void start(Context context) {
        // NEW_TASK lets callers that have no activity context start this activity.
        context.startActivity(new Intent(context, CustomContentProxyActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent main = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // With no launch intent, the activity only finishes.
        if (main != null) {
            startActivity(main);
        }
        finish();
    }
}
