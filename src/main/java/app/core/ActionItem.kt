/*
 * Wraps a label and its intents as a list row; rows count as the same item whenever layouts match,
 * and as unchanged only when labels match.
 */
package app.core

import android.content.Intent

import androidx.databinding.BaseObservable

import com.belmerix.weather.lib.R

class ActionItem(
    private val text: String,
    private val intents: Array<Intent>
) : BaseObservable(), ListItem, ItemCallback {

    fun getIntents() = intents

    fun getLabel() = text

    override val layoutId: Int = R.layout.I
    override fun isSameItem(newItem: ListItem): Boolean = layoutId == newItem.layoutId
    override fun isSameContent(newItem: ListItem): Boolean = newItem is ActionItem && text == newItem.text
}
