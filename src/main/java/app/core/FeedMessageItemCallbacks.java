package app.core;

import android.view.View;

/** A search-feed message row's accept button. */
public interface FeedMessageItemCallbacks {
    void onMessageAccepted(View view, MessageItem item, Integer position);
}
