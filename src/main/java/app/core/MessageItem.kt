/*
 * A list item carrying a message text and a preferences key, drawn with the message feed layout.
 */
package app.core

import androidx.databinding.BaseObservable

import com.android.launcher3.R

class MessageItem(
    val message: String,
    val prefsKey: String
) : BaseObservable(), ListItem {
    override val layoutId: Int = R.layout.fragment_search_feed_item_message
}
