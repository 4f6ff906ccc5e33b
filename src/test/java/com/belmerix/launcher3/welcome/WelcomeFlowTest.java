/*
 * Covers WelcomeActivity and the ExtendedWelcomeActivity pages that follow it. The start button
 * hands over to the pages, and a user already marked with the
 * "launcher.has_prompted_set_as_default" conversion event skips straight to them. The pages step
 * through five titled screens with the next button before launching CustomContentProxyActivity.
 * Permission grants and the widget-binding flag are set on shadows before the activity is built,
 * so the pages see them when they are created. The last test checks that back is ignored and that
 * a home press binds a service, which is released on the next resume.
 */
package com.belmerix.launcher3.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.core.ViewPagerUtils;

import com.android.launcher3.R;
import com.belmerix.launcher3.HubLauncher;
import com.belmerix.launcher3.custom.CustomContentProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The welcome screen and the welcome pages after it. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeFlowTest {

    @Test
    public void startLeadsToTheWelcomePages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(((TextView) welcome.findViewById(R.id.terms_text)).getText().toString().contains("Terms of Service"));

        welcome.findViewById(R.id.start_button).performClick();
        // Advances the main looper by one second, so a start posted with a delay of up to a second
        // runs before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ExtendedWelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void pagesShowTheirTextsAndNextWalksThroughToTheForecast() {
        // With fine location granted, next on the location page advances instead of requesting the
        // permission, as locationPageWithoutPermissionAsksAndWaits shows for the other case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the widget page binds the weather widget at once when the app may bind widgets
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).setAllowedToBindAppWidgets(true);
        ExtendedWelcomeActivity activity = Robolectric.buildActivity(ExtendedWelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.welcome_pager);
        String[] titles = {"Your location", "Notifications", "More apps", "Weather widget", "Set as default"};
        for (int page = 0; page < titles.length; page++) {
            // Idling settles the page change caused by the previous press, so the current-item
            // check sees the new page.
            ShadowLooper.idleMainLooper();
            assertEquals(page, pager.getCurrentItem());
            // getViewPagerItem gives the pager's current item, which these pages expose as a
            // Fragment.
            View shown = ((Fragment) ViewPagerUtils.getViewPagerItem(pager)).requireView();
            assertEquals(titles[page], ((TextView) shown.findViewById(R.id.title)).getText().toString());
            activity.findViewById(R.id.next_button).performClick();
        }

        // The fifth next press, on "Set as default", leaves the pager and starts the proxy
        // activity.
        assertEquals(CustomContentProxyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // This is the same event that aUserAlreadyPromptedSkipsTheWelcomeScreen sets up front to
        // skip the welcome screen.
        assertTrue(HubLauncher.hasLoggedConversionEvent(activity, "launcher.has_prompted_set_as_default"));
    }

    @Test
    public void locationPageWithoutPermissionAsksAndWaits() {
        ExtendedWelcomeActivity activity = Robolectric.buildActivity(ExtendedWelcomeActivity.class).setup().get();
        // Without the permission, next keeps the pager on page 0, shows the progress view and
        // requests ACCESS_FINE_LOCATION.
        activity.findViewById(R.id.next_button).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.welcome_pager)).getCurrentItem());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aUserAlreadyPromptedSkipsTheWelcomeScreen() {
        // Logging the event before the launch makes WelcomeActivity forward and finish during
        // setup.
        HubLauncher.logConversionEvent(RuntimeEnvironment.getApplication(), "launcher.has_prompted_set_as_default");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        assertTrue(welcome.isFinishing());
        assertEquals(ExtendedWelcomeActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeBeforeDefaultHoldsTheServiceUntilReturnAndBackIsIgnored() {
        org.robolectric.android.controller.ActivityController<WelcomeActivity> controller =
                Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        welcome.onBackPressed();
        assertFalse(welcome.isFinishing());

        // A home press binds exactly one service connection, and the pause and resume that follow
        // unbind it again.
        welcome.onHomePressed();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        controller.pause().resume();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }
}
