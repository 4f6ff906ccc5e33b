/*
 * Gives GaugeView2 the colours, colour positions and value bounds for the air quality gauge by
 * overriding its properties.
 */
package com.belmerix.weather.lib.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.core.GaugeView2
import com.belmerix.weather.lib.R
import kotlin.jvm.JvmOverloads

/** The air quality index gauge, from 1 (good) to 5 (very poor). */
class AQIndexGaugeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : GaugeView2(context, attrs) {

  /**
   * There are four colours, and each pairs with the position at the same index in positions, so
   * the two arrays must keep the same length.
   */
  override val colors: IntArray = intArrayOf(
    ContextCompat.getColor(context, R.color.u),
    ContextCompat.getColor(context, R.color.v),
    ContextCompat.getColor(context, R.color.w),
    ContextCompat.getColor(context, R.color.t),
  )
  /**
   * The stops run from 0 to 1 in increasing order.
   */
  override val positions: FloatArray = floatArrayOf(0f, 0.35f, 0.7f, 1f)
  override val minValue: Double = 1.0
  override val maxValue: Double = 5.0
}
