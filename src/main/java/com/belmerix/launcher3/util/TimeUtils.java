package com.belmerix.launcher3.util;

import java.util.Calendar;

/**
 * Day tests on times in milliseconds.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * Whether the time falls on tomorrow's date in the default time zone.
     */
    public static boolean isTomorrow(long timeMillis) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        return time.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
                && time.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR);
    }
}
