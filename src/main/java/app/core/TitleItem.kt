/*
 * List row that shows a single title string with the title_item layout.
 */
package app.core

import androidx.databinding.BaseObservable
import com.belmerix.weather.lib.R

class TitleItem(
    val title: String,
) : BaseObservable(), ListItem {

    override val layoutId: Int = R.layout.title_item
}
