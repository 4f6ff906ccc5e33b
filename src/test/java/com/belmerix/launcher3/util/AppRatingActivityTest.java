/*
 * Opens AppRatingActivity, which shows its prompt as a DialogFragment tagged "app_rating". Each
 * test presses one dialog button and checks that the activity finishes. A second launch shows
 * whether the choice was remembered: after rating it finishes immediately, while after the neutral
 * button it stays open to ask again.
 */
package com.belmerix.launcher3.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The rating prompt: rating opens the store page and the prompt is not shown again. */
@RunWith(RobolectricTestRunner.class)
public class AppRatingActivityTest {

    private static AlertDialog prompt(AppRatingActivity activity) {
        // Returns null if no fragment with the tag was added, and requireDialog throws if it has
        // no dialog, so a missing prompt fails here.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("app_rating");
        return (AlertDialog) fragment.requireDialog();
    }

    @Test
    public void ratingOpensTheStoreAndIsNotAskedAgain() {
        AppRatingActivity activity = Robolectric.buildActivity(AppRatingActivity.class).setup().get();
        // Idling lets the fragment transaction run so the dialog exists before prompt looks it up.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        prompt(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button opens the store page for this app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // A fresh instance finishing during setup proves the rated state was persisted.
        assertTrue(Robolectric.buildActivity(AppRatingActivity.class).setup().get().isFinishing());
    }

    @Test
    public void laterKeepsThePromptForNextTime() {
        AppRatingActivity activity = Robolectric.buildActivity(AppRatingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        prompt(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        // A fresh instance that stays open means the prompt will be shown again.
        assertFalse(Robolectric.buildActivity(AppRatingActivity.class).setup().get().isFinishing());
    }
}
