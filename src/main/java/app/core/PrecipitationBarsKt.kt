/*
 * Hands new bar data to the view and forces a redraw.
 */
package app.core

import com.belmerix.weather.lib.widget.PrecipitationBarsView

fun PrecipitationBarsView.updateBars(data: List<Double>?) {
    this.setData(data)
    this.invalidate()
}
