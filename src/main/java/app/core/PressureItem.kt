/*
 * Supplies the pressure card's value, unit and trend icon, each computed on demand from a current
 * data point and a series of points. The reading is converted from millibars to inches of mercury,
 * and the trend comes from the first eight non-null points of the series.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import com.belmerix.weather.api.model.DataPoint
import com.belmerix.weather.lib.R

class PressureItem(
    private val dataPoint: DataPoint?,
    private val dataPoints: List<DataPoint?>?,
) : BaseObservable(),
    ListItem,
    ItemCallback {
    override val layoutId: Int = R.layout.item_pressure

    override fun isSameItem(newItem: ListItem) =
        layoutId == newItem.layoutId

    /**
     * Content equality uses == on the stored point and list.
     */
    override fun isSameContent(newItem: ListItem) =
        newItem is PressureItem && dataPoint == newItem.dataPoint && dataPoints == newItem.dataPoints

    fun getPressureValue(context: Context) =
        with(context) {
            // A missing point or pressure reads as 0.0.
            dataPoint
                ?.pressure
                ?.asMillibars()
                ?.toInchesOfMercury()
                ?.toFloat() ?: 0.0f
        }

    fun getPressureUnit(context: Context) =
        with(context) {
            "inHg"
        }

    fun getPressureIcon(context: Context): Drawable? =
        with(context) {
            val pressures =
                dataPoints
                    ?.filterNotNull()
                    ?.take(8)

            // Sign of each step between consecutive points; the sum gives the overall trend
            val compares =
                pressures?.let { points ->
                    (1..<points.size).map {
                        // Example: 1010, 1012, 1011, 1013 give +1, -1, +1, summing to 1, so the
                        // rising icon is picked; compareValues orders a null pressure below any
                        // value.
                        compareValues(points[it].pressure, points[it - 1].pressure)
                    }
                }

            ContextCompat.getDrawable(
                context,
                compares?.sum()?.let {
                    // A null series gives the steady icon, as does a series under two points,
                    // which sums to 0, and equal rises and falls, which cancel out.
                    when {
                        it > 0 -> R.drawable.ic_pressure_rising
                        it < 0 -> R.drawable.ic_pressure_falling
                        else -> R.drawable.ic_pressure_steady
                    }
                } ?: R.drawable.ic_pressure_steady,
            )
        }
}
