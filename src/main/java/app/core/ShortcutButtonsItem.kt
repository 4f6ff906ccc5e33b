/*
 * Builds a fixed list of four shortcut buttons for one location. When the row is bound, it
 * inflates one child binding per button into the row's root. The list diff treats any two rows of
 * this layout as the same item, but treats their content as equal only for the same location.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.model.ForecastLocation

/**
 * The home feed's row of shortcut buttons for a location: one button per shortcut, a tap opens
 * its screen.
 */
class ShortcutButtonsItem(val forecastLocation: ForecastLocation) : BaseObservable(), ListItem,
    ItemCallback, ItemType {

    val buttons: List<ShortcutButtonBase.Default> = listOf(
        WeeklyForecastAction(forecastLocation), AlertsNavigationItem(forecastLocation),
        StormsMenuItem(0), NewsNavItem()
    )

    override val layoutId = R.layout.item_linear_shortcut_buttons

    override fun bind(holder: BindingViewHolder) {
        val row = holder.binding.root as ViewGroup
        // Cleared first so that rebinding a recycled row does not add a second set of buttons.
        row.removeAllViews()
        for (button in buttons) {
            // With attachToRoot true, each button is added to the row in list order.
            ItemLinearShortcutButtonsItemBinding.inflate(LayoutInflater.from(row.context), row, true).run {
                setViewModel(button)
                // Forces the button's values into its views now rather than on the next frame.
                executePendingBindings()
            }
        }
    }

    /**
     * Only the layout is compared, so a location change counts as new content rather than a new
     * item.
     */
    override fun isSameItem(newItem: ListItem) = layoutId == newItem.layoutId

    override fun isSameContent(newItem: ListItem) =
        newItem is ShortcutButtonsItem && forecastLocation == newItem.forecastLocation
}
