/*
 * A navigation shortcut to a forecast location's weather alerts. It supplies title, icon and tint
 * resources, weights itself by the number of alerts, and opens the alerts screen with the
 * location's id and coordinates.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.alert.ForecastAlertsActivity
import com.belmerix.weather.lib.model.ForecastLocation

internal class AlertsNavigationItem(private val location: ForecastLocation) :
    ShortcutButtonBase.Default() {

    override val titleRes: Int
        get() = R.string.c
    override val iconRes: Int
        get() = R.drawable.S
    override val iconTintRes: Int
        get() = R.color.m

    /**
     * This is null, not zero, when the location has no forecast or no alerts list.
     */
    override val maxWeight: Int?
        get() = location.forecast?.alertsList?.size

    override fun createIntent(context: Context): Intent? {
        return ForecastAlertsActivity.newIntent(
            context,
            location.id,
            location.lat,
            location.lon
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertsNavigationItem) return false
        // The base class's fields must match too, so hashCode mixes the base hash with the
        // location's hash.
        if (!super.equals(other)) return false

        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + location.hashCode()
    }
}
