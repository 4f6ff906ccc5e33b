package com.android.launcher3;

/**
 * A widget the launcher draws from one of its own views rather than from an app widget provider.
 */
public interface CustomAppWidget {
    /** Rows the widget spans when it is placed. */
    int getSpanY();
}
