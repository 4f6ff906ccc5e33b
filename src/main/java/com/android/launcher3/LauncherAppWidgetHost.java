/*
 * Creates the widget host with the fixed host id 1024; the widget ids a host allocates stay tied
 * to its host id.
 */
package com.android.launcher3;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/** The launcher's widget host. */
public class LauncherAppWidgetHost extends AppWidgetHost {

    public static final int APPWIDGET_HOST_ID = 1024;

    public LauncherAppWidgetHost(Context context) {
        super(context, APPWIDGET_HOST_ID);
    }
}
