/*
 * Gives GaugeView2 a UV colour scale: seven colours, the first and last each repeated, paired
 * index by index with seven stop positions from 0 to 1, and a value range from 0.5 to 11.5.
 */
package com.belmerix.weather.lib.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.core.GaugeView2
import com.belmerix.weather.lib.R
import kotlin.jvm.JvmOverloads

class UVIndexGaugeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : GaugeView2(context, attrs) {

  override val colors: IntArray = intArrayOf(
    ContextCompat.getColor(context, R.color.v),
    ContextCompat.getColor(context, R.color.v),
    ContextCompat.getColor(context, R.color.w),
    ContextCompat.getColor(context, R.color.u),
    ContextCompat.getColor(context, R.color.x),
    ContextCompat.getColor(context, R.color.t),
    ContextCompat.getColor(context, R.color.t),
  )

  /**
   * Each position belongs to the colour at the same index, so the two arrays must stay the same
   * length.
   */
  override val positions: FloatArray = floatArrayOf(0f, 0.15f, 0.30f, 0.45f, 0.6f, 0.9f, 1f)
  override val minValue: Double = 0.5
  override val maxValue: Double = 11.5
}
