package com.belmerix.weather.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.core.DimenUtil
import app.core.GaugeView2
import com.belmerix.weather.lib.R
import kotlin.jvm.JvmOverloads

/**
 * The visibility gauge: the arc runs from 0 to 10 km, and its value (metres) is written in its middle in
 * the unit set (km, or miles for IMPERIAL).
 */
class VisibilityGaugeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : GaugeView2(context, attrs) {

  enum class Unit { METRIC, IMPERIAL }

  override val colors: IntArray = intArrayOf(
    ContextCompat.getColor(context, R.color.t),
    ContextCompat.getColor(context, R.color.u),
    ContextCompat.getColor(context, R.color.v),
  )
  override val positions: FloatArray = floatArrayOf(0f, 0.5f, 1f)
  override val minValue: Double = 0.0
  override val maxValue: Double = 10_000.0

  var unit: Unit = Unit.METRIC
    set(value) {
      field = value
      invalidate()
    }

  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.parseColor("#DE000000")
    textAlign = Paint.Align.CENTER
    textSize = DimenUtil.dpToPx(18).toFloat()
  }

  /** For example 10000 m reads "10 km" in METRIC and "6.2 mi" in IMPERIAL. */
  fun getVisibilityText(): String = when (unit) {
    Unit.METRIC -> "%.0f km".format(value / 1000.0)
    Unit.IMPERIAL -> "%.1f mi".format(value / 1609.0)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    canvas.drawText(getVisibilityText(), width / 2f, height / 2f + textPaint.textSize / 3f, textPaint)
  }
}
