/*
 * Draws a pressure gauge: a base arc from 155 to 385 degrees with tick marks, LOW and HIGH labels
 * at its ends, a short highlighted needle arc placed by the pressure reading, and the unit, value
 * and an icon in the middle. onSizeChanged derives every stroke width and the label text size from
 * radius. onDraw computes one centre point and passes it to each draw helper in turn, so later
 * helpers paint over earlier ones. pressureIcon, pressureValue and pressureUnit start from
 * defaults that layout attributes can replace.
 */
package com.belmerix.weather.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.math.MathUtils
import app.core.DimenUtil
import app.core.GaugeView
import app.core.PrecipitationUnits
import app.core.textColorSecondary
import app.core.toFloat
import com.belmerix.weather.lib.R
import kotlin.jvm.JvmOverloads

class PressureGaugeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : GaugeView(context, attrs, defStyleAttr) {

  private val mainColor = ContextCompat.getColor(context, R.color.j)
  private val highlightColor = ContextCompat.getColor(context, R.color.g)
  private val trackColor = ContextCompat.getColor(context, R.color.f)

  /**
   * Holds 18dp only until onSizeChanged sets it to radius / 8; init copies it into the arcPaint
   * and needlePaint stroke widths.
   */
  private var unitSize: Float = DimenUtil.dpToPx(18).toFloat()

  private val labelPaint: TextPaint
  private val tickPaint: Paint
  private val arcPaint: Paint
  private val needlePaint: Paint

  private val iconSize = DimenUtil.dpToPx(24)
  var pressureIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.I)
  var pressureValue: Float = 0f
  var pressureUnit: CharSequence = "inHg"

  init {
    labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
      textSize = DimenUtil.spToPx(14).toFloat()
      typeface = Typeface.DEFAULT_BOLD
      color = mainColor
    }

    tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      strokeWidth = DimenUtil.dpToPx(4).toFloat()
      color = mainColor
    }

    arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      strokeWidth = unitSize
      color = mainColor
    }

    needlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      strokeWidth = unitSize
      strokeCap = Paint.Cap.ROUND
    }

    val a = context.obtainStyledAttributes(attrs, R.styleable.O2)
    // getDrawable and getText return null for an absent attribute, so the elvis keeps the default,
    // while getFloat takes the current value as its fallback.
    pressureIcon = a.getDrawable(R.styleable.P2) ?: pressureIcon
    pressureValue = a.getFloat(R.styleable.R2, pressureValue)
    pressureUnit = a.getText(R.styleable.Q2) ?: pressureUnit
    a.recycle()
  }

  private fun drawBaseArc(canvas: Canvas, px: Float, py: Float) {
    val startAngle = 155.0f
    val endAngle = 385.0f
    canvas.drawArc(
      px - radius,
      py - radius,
      px + radius,
      py + radius,
      startAngle,
      (endAngle - startAngle),
      false,
      arcPaint
    )
  }

  private fun drawTicks(canvas: Canvas, px: Float, py: Float) {
    val startAngle = 155.0f
    val angleStep = 5.0f
    // Steps 0..46 are inclusive, which gives 47 ticks; the last one sits at 155 + 46 * 5 = 385
    // degrees, so the ticks span exactly the base arc.
    val totalTicks = 46

    // Each tick runs from half a stroke inside the arc's centre line to two thirds of a stroke
    // outside it, so it pokes past the arc's outer edge.
    val tickInnerRadius = radius - unitSize * 0.5f
    val tickOuterRadius = radius + unitSize * 0.66f

    for (i in 0..totalTicks) {
      val angle = Math.toRadians((i * angleStep + startAngle).toDouble())
      val cos = kotlin.math.cos(angle).toFloat()
      val sin = kotlin.math.sin(angle).toFloat()
      canvas.drawLine(
        /* startX = */ px + tickInnerRadius * cos,
        /* startY = */ py + tickInnerRadius * sin,
        /* stopX = */ px + cos * tickOuterRadius,
        /* stopY = */ py + sin * tickOuterRadius,
        /* paint = */ tickPaint
      )
    }
  }

  private fun drawProgressArc(canvas: Canvas, px: Float, py: Float) {
    val minVal = 850f
    val maxVal = 1100f
    val minAngle = 155.0f
    val maxAngle = 385.0f

    // The value from toMillibars is clamped to 850..1100, so readings outside that range pin the
    // needle to an end. For 975, percentage is (975 - 850) / 250 = 0.5 and drawAngle is 155 + 230
    // * 0.5 = 270.
    val clampedPressure = MathUtils.clamp(PrecipitationUnits.pressure(pressureValue).toMillibars().toFloat(), minVal, maxVal)
    val percentage = (clampedPressure - minVal) / (maxVal - minVal)

    // Map percentage to angle range
    val drawAngle = minAngle + (maxAngle - minAngle) * percentage
    val sweepAngle = 10f

    val sgColors = intArrayOf(trackColor, trackColor, highlightColor, trackColor, trackColor)
    // The highlight sits at position 0.5, half a turn from the gradient's start, and fades into
    // the track colour over 3% of a turn on each side.
    val sgPositions = floatArrayOf(0f, 0.47f, 0.5f, 0.53f, 1f)
    val sg = SweepGradient(px, py, sgColors, sgPositions)

    // For drawAngle 270, drawAngleFinal is (180 + 270) % 360 + 5 = 95, which puts the highlight at
    // 95 + 180 = 275, the centre of the 10-degree arc from 270 to 280.
    val offsetAngle = 5.0f
    val gradientOffset = 180.0f
    // Rotate the gradient so its highlight sits in the middle of the needle
    val drawAngleFinal = (gradientOffset + drawAngle) % 360.0f + offsetAngle

    val matrix = Matrix()
    matrix.postRotate(drawAngleFinal, px, py)

    sg.setLocalMatrix(matrix)
    // The shader is rebuilt on every draw because its rotation depends on the current
    // pressureValue.
    needlePaint.shader = sg

    canvas.drawArc(
      px - radius,
      py - radius,
      px + radius,
      py + radius,
      drawAngle,
      sweepAngle, false, needlePaint
    )
  }

  private fun drawLabels(canvas: Canvas, px: Float, py: Float) {
    val textLow = "LOW"
    // LOW sits 7.5 degrees before the arc start (147.5) and HIGH 7.5 degrees past its end (385 -
    // 360 + 7.5 = 32.5), both one unitSize outside the radius; HIGH is shifted left by its own
    // width so it ends at that point.
    val angleLow = 155.0 - 7.5
    canvas.drawText(
      textLow,
      kotlin.math.cos(Math.toRadians(angleLow)).toFloat() * (radius + unitSize) + px,
      kotlin.math.sin(Math.toRadians(angleLow)).toFloat() * (radius + unitSize) + py,
      labelPaint
    )

    val textHigh = "HIGH"
    val angleHigh = 385.0 - 352.5
    canvas.drawText(
      textHigh,
      kotlin.math.cos(Math.toRadians(angleHigh)).toFloat() * (radius + unitSize) +
          px - labelPaint.measureText(textHigh),
      kotlin.math.sin(Math.toRadians(angleHigh)).toFloat() * (radius + unitSize) + py,
      labelPaint
    )
  }

  private fun drawUnitAndValue(canvas: Canvas, px: Float, py: Float) {
    val textPressureUnit = pressureUnit.toString()
    val widthTextPressureUnit = unitPaint.measureText(textPressureUnit)
    val heightUnitPaint = unitPaint.textSize
    // The unit's baseline is one text size plus 16dp below the gauge centre; the value is placed
    // relative to it, and the icon relative to the value.
    val unitY = py + heightUnitPaint + DimenUtil.dpToPx(16)
    canvas.drawText(textPressureUnit, px - widthTextPressureUnit / 2, unitY, unitPaint)

    // String.format uses the default locale, so the decimal separator follows the device setting;
    // this shows pressureValue itself, not the clamped figure that places the needle.
    val textValue = "%.2f".format(pressureValue)
    val widthTextValue = valuePaint.measureText(textValue)
    val valueY = unitY - (valuePaint.textSize - valuePaint.descent())
    canvas.drawText(textValue, px - widthTextValue / 2, valueY, valuePaint)

    pressureIcon?.let {
      DrawableCompat.setTint(it, context.textColorSecondary)
      it.bounds = Rect(
        /* left = */ 0,
        /* top = */ 0,
        /* right = */ iconSize,
        /* bottom = */ iconSize,
      )
      // The tinted drawable is turned into an iconSize-square bitmap on every draw and centred
      // horizontally above the value text.
      val bitmap = it.toBitmap(iconSize, iconSize)

      canvas.drawBitmap(
        /* bitmap = */ bitmap,
        /* left = */ px - iconSize / 2f,
        /* top = */ valueY - iconSize - valuePaint.textSize,
        /* paint = */ null,
      )
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val startAngle = 155.0
    val endAngle = 270.0
    // With sin(155°) ≈ 0.42 and sin(270°) = -1, top - bottom is about 1.42 * radius and
    // availableHeight cancels out, so for radius 100 py is about 142 plus 16dp.
    val top = availableHeight / 2F + radius * kotlin.math.sin(Math.toRadians(startAngle)).toFloat()
    val bottom = availableHeight / 2F + radius * kotlin.math.sin(Math.toRadians(endAngle)).toFloat()
    val px = width / 2F
    val py = (top - bottom) + DimenUtil.dpToPx(16)

    drawLabels(canvas, px, py)
    drawBaseArc(canvas, px, py)
    drawTicks(canvas, px, py)
    drawProgressArc(canvas, px, py)
    drawUnitAndValue(canvas, px, py)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Every size follows from radius: for radius 160, unitSize is 20, so the label text and the
    // arc and needle strokes are 20 and the tick strokes are 5.
    unitSize = radius / 8f
    labelPaint.textSize = unitSize
    tickPaint.strokeWidth = unitSize / 4
    arcPaint.strokeWidth = unitSize
    needlePaint.strokeWidth = unitSize
  }
}
