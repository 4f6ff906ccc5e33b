/*
 * Inflates the generated message-row binding without a parent, sets its three variables and
 * flushes them with executePendingBindings before reading the views. The callback lambda records
 * its arguments, so the test can check that the accept button hands back the row's root view, the
 * bound item and the bound position.
 */
package com.android.launcher3.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core.MessageItem;

/** A search-feed message row: its text, and its accept button reporting the row. */
@RunWith(RobolectricTestRunner.class)
public class SearchFeedMessageBindingTest {

    @Test
    public void showsTheMessageAndReportsItsAcceptance() {
        FragmentSearchFeedItemMessageBinding binding = FragmentSearchFeedItemMessageBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false);
        MessageItem item = new MessageItem("Rain is on its way", "pref_rain_message");
        List<Object> accepted = new ArrayList<>();
        binding.setListItemData(item);
        binding.setListItemPosition(3);
        binding.setListItemCallbacks((view, message, position) -> {
            accepted.add(view);
            accepted.add(message);
            accepted.add(position);
        });
        binding.executePendingBindings();

        View root = binding.getRoot();
        TextView text = (TextView) binding.messageLayout.getChildAt(0);
        assertEquals("Rain is on its way", text.getText().toString());
        binding.messageLayout.getChildAt(1).performClick();
        assertSame(root, accepted.get(0));
        assertSame(item, accepted.get(1));
        // The position arrives boxed. assertEquals with 3 compares Integer objects, so a Long or
        // another type would fail.
        assertEquals(3, accepted.get(2));
    }
}
