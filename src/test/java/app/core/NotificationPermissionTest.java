/*
 * Calls the notification prompt helper twice on a fresh activity and reads the outcome from
 * Robolectric's record of permission requests, the settings store and an analytics user property.
 * The first call must prompt and stamp the time. Robolectric grants nothing by default, so the
 * second call meets a refused permission inside the interval.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.activity.ComponentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Android 13 notification prompt: at most once an interval, and notifications count as off while refused. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionTest {

    @Test
    public void promptsOncePerIntervalAndRecordsNotificationsOffWhileRefused() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).create().get();
        NotificationPermissionHelper helper = new NotificationPermissionFactory().create(activity);

        helper.requestNotificationPermission(24);
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, prompt.requestedPermissions);
        assertTrue(GetSettingsKt.getSettings(activity).getLong("notification_perm_prompted_at", 0L) > 0);

        // refused, and asked again within the interval: no second prompt, notifications stay off
        helper.requestNotificationPermission(24);
        // assertSame proves that no new request object was recorded, so the helper did not ask
        // again.
        assertSame(prompt, shadowOf(activity).getLastRequestedPermission());
        assertEquals("false", FirebaseAnalytics.getInstance(activity).getUserProperty("is_notifications_enabled"));
    }
}
