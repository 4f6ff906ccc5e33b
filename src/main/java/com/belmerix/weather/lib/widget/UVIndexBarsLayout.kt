/*
 * Draws one bottom-aligned rounded bar for each value in uvis. Each bar's height is its share of
 * an index of 12, and it is filled with a vertical gradient from the colour that
 * WeatherWidgetUtils returns for the value down to a 10%-alpha version of that colour.
 * cornerRadius and barSpacing come from layout attributes and default to 0.
 */
package com.belmerix.weather.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import core.ColorHelpers
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import kotlin.jvm.JvmOverloads

class UVIndexBarsLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : View(context, attrs) {

  private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var cornerRadius = 0
  private var barSpacing = 0

  var uvis: DoubleArray? = null

  init {
    val a = context.obtainStyledAttributes(attrs, R.styleable.a4)
    cornerRadius = a.getDimensionPixelSize(R.styleable.b4, cornerRadius)
    barSpacing = a.getDimensionPixelSize(R.styleable.c4, barSpacing)
    a.recycle()
  }

  private fun computeBarHeight(uvi: Double): Int {
    // In a 120px view, uvi 6 gives 60px; small values are raised to three corner radii so the
    // rounded ends still fit.
    return (((this.measuredHeight * uvi) / 12).toInt()).coerceAtLeast(getMinBarHeight())
  }

  private fun applyBarShader(paint: Paint, barHeight: Int, uvi: Double) {
    val color = WeatherWidgetUtils.getUvIndexColor(context, uvi)
    paint.setShader(
      LinearGradient(
        0f,
        height - barHeight.toFloat(),
        0f,
        height.toFloat(),
        color,
        ColorHelpers.withAlpha(color, 0.1f),
        Shader.TileMode.CLAMP,
      )
    )
  }

  private fun getMinBarHeight(): Int {
    return cornerRadius * 3
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val data = uvis
    // Returning early for a null or empty array also keeps the width division below from dividing
    // by zero.
    if (data == null || data.isEmpty()) return
    val barCount = data.size
    val totalSpacing = barSpacing * (barCount + 1)
    // Spacing sits before, between and after the bars. For width 300, spacing 10 and 5 bars,
    // barWidth is (300 - 60) / 5 = 48, and bar 1 starts at 48 + 20 = 68.
    val barWidth = ((this.measuredWidth - totalSpacing) / barCount)
    data.forEachIndexed { index, uv ->
      val left = (index * barWidth + barSpacing * (index + 1))
      val top = (height - computeBarHeight(uv))
      val barHeight = computeBarHeight(uv)
      applyBarShader(barPaint, barHeight, uv)
      canvas.drawRoundRect(
        /* left = */ left.toFloat(),
        /* top = */ top.toFloat(),
        /* right = */ (left + barWidth).toFloat(),
        /* bottom = */ height.toFloat(),
        /* rx = */ cornerRadius.toFloat(),
        /* ry = */ cornerRadius.toFloat(),
        /* paint = */ barPaint,
      )
    }
  }
}
