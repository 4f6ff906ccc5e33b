/*
 * setData stores the samples and invalidate schedules a redraw. onDraw then scales each bar
 * against the largest sample.
 */
package com.belmerix.weather.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.belmerix.weather.lib.R

/**
 * Precipitation samples as side-by-side bars; the largest sample fills the height, a dry spell
 * draws no bar.
 */
class PrecipitationBarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var samples: List<Double> = emptyList()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.weather_rain)
    }

    /**
     * A null list becomes empty, which draws nothing.
     */
    fun setData(data: List<Double>?) {
        samples = data.orEmpty()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (samples.isEmpty()) return
        // When the largest sample is zero or negative, nothing is drawn, which also avoids
        // dividing by zero.
        val max = samples.maxOrNull()?.takeIf { it > 0 } ?: return
        // Each sample gets an equal slot, and its bar is inset by 20% of the slot on each side.
        // For example, a width of 300 with 10 samples gives 30-pixel slots, each bar spans 6 to 24
        // within its slot, and a value half of the maximum reaches half the height.
        val slot = width.toFloat() / samples.size
        samples.forEachIndexed { i, value ->
            val top = height * (1 - (value / max).toFloat())
            canvas.drawRect(i * slot + slot * 0.2f, top, (i + 1) * slot - slot * 0.2f, height.toFloat(), barPaint)
        }
    }
}
