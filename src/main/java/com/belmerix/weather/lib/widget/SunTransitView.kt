/*
 * Draws the sun's course through a day: a sine-shaped horizon curve, a straight line across the
 * middle with a labelled pill, and a sun circle placed on the curve by how far the current time is
 * through the day. The day window is fixed once, at construction. onSizeChanged builds the curve
 * and sets the sun's position, radius and gradient shader. onDraw only paints what onSizeChanged
 * stored, so the sun stays put until the size changes again.
 */
package com.belmerix.weather.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import app.core.DimenUtil
import app.core.textColorSecondaryInverse
import com.belmerix.weather.lib.R
import java.util.Calendar
import kotlin.jvm.JvmOverloads
import kotlin.math.PI
import kotlin.math.sin

class SunTransitView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private val glowInnerColor = ContextCompat.getColor(context, R.color.p)
  private val glowOuterColor = ContextCompat.getColor(context, R.color.o)
  private val sunPaint: Paint
  private val horizonPaint: Paint
  private val labelPaint: TextPaint

  private val startTimeMs: Long
  private val endTimeMs: Long

  private val sunPosition: PointF
  private var sunRadius: Float = 0f
  private val horizonPath: Path
  private val textBounds: Rect

  var latitude: Double = 0.0
  var longitude: Double = 0.0

  init {
    sunPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.FILL
      color = ContextCompat.getColor(context, R.color.q)
    }

    horizonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      strokeWidth = DimenUtil.dpToPx(4).toFloat()
      color = ContextCompat.getColor(context, R.color.j)
    }

    labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
      textSize = DimenUtil.spToPx(10).toFloat()
      typeface = Typeface.DEFAULT
      color = context.textColorSecondaryInverse
    }

    val startCal = Calendar.getInstance().apply {
      set(Calendar.MILLISECOND, 0)
      set(Calendar.SECOND, 0)
      set(Calendar.MINUTE, 0)
      set(Calendar.HOUR_OF_DAY, 0)
    }
    // Midnight of the current local day; endTimeMs below is 23:59 of the same day, a window of
    // 1,439 minutes.
    startTimeMs = startCal.timeInMillis

    val endCal = Calendar.getInstance().apply {
      set(Calendar.MILLISECOND, 0)
      set(Calendar.SECOND, 0)
      set(Calendar.MINUTE, 59)
      set(Calendar.HOUR_OF_DAY, 23)
    }
    endTimeMs = endCal.timeInMillis

    sunPosition = PointF()
    horizonPath = Path()
    textBounds = Rect()

    val a = context.obtainStyledAttributes(attrs, R.styleable.G3)
    latitude = a.getFloat(R.styleable.H3, 0f).toDouble()
    longitude = a.getFloat(R.styleable.I3, 0f).toDouble()
    a.recycle()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val px = width / 2f
    val py = height / 2f

    // Draw a horizon
    horizonPaint.style = Paint.Style.STROKE
    horizonPaint.strokeWidth = DimenUtil.dpToPx(6).toFloat()
    canvas.drawPath(horizonPath, horizonPaint)
    horizonPaint.style = Paint.Style.STROKE
    horizonPaint.strokeWidth = DimenUtil.dpToPx(2).toFloat()
    canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, horizonPaint)

    val label = "Horizon"
    labelPaint.getTextBounds(label, 0, label.length, textBounds)
    // A corner radius equal to the text height rounds the ends of the pill, which pads the text by
    // 6dp at the sides and 4dp at top and bottom.
    val corner = textBounds.height().toFloat()
    horizonPaint.style = Paint.Style.FILL
    canvas.drawRoundRect(
      px - textBounds.width() / 2f - DimenUtil.dpToPx(6),
      py - textBounds.height() / 2f - DimenUtil.dpToPx(4),
      px + textBounds.width() / 2f + DimenUtil.dpToPx(6),
      py + textBounds.height() / 2f + DimenUtil.dpToPx(4),
      corner,
      corner,
      horizonPaint
    )
    // exactCenterY is negative for text above the baseline, so subtracting it moves the baseline
    // down until the text's middle lands on py.
    canvas.drawText(label, px - textBounds.width() / 2f, py - textBounds.exactCenterY(), labelPaint)

    // Before the first onSizeChanged, sunRadius is 0 and the sun is skipped.
    if (sunPosition.length() > 0f && sunRadius > 0f) {
      canvas.drawCircle(sunPosition.x, sunPosition.y, sunRadius, sunPaint)
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // The curve has amplitude 0.33h around yBase = 0.495h, with one full period across the width.
    // The w/4 phase puts x = 0 and x = w lowest (0.825h) and x = w/2 highest (0.165h); for h =
    // 200, y spans 33..165.
    val amplitude = h * 0.33
    val yBase = 1.5 * amplitude
    val center = w / 4.0
    val twoPI = 2.0 * PI
    val deltaAngle = (twoPI / w.toDouble())
    horizonPath.reset()

    val maxX = w / 10
    // Points are 10px apart, and w / 10 is integer division, so up to 9px at the right edge may
    // get no point.
    for (i in 0..maxX) {
      val angle = (i * 10 + center) * deltaAngle
      val y = yBase + amplitude * sin(angle)

      if (i == 0) {
        horizonPath.moveTo(0f, y.toFloat())
      }

      horizonPath.lineTo(i * 10f, y.toFloat())
    }

    val currentTimeMs = System.currentTimeMillis()

    // Map the day progress to an x position across the view
    val clampedProgress = MathUtils.clamp(
      /* value = */ (currentTimeMs - startTimeMs).toFloat() / (endTimeMs - startTimeMs),
      /* minValue = */ 0f,
      /* maxValue = */ 1f
    )

    // At noon the progress is 720 / 1439 ≈ 0.5, so cx ≈ w / 2, the peak of the curve; times
    // outside the constructed day clamp to the left or right edge.
    val cx = w * clampedProgress
    val cy = yBase + amplitude * sin((cx + center) * deltaAngle)

    sunPosition.set(cx, cy.toFloat())
    // The sun's diameter is a quarter of the view height.
    sunRadius = h * 0.25f / 2f

    val radian = RadialGradient(
      /* centerX = */ sunPosition.x,
      /* centerY = */ sunPosition.y,
      /* radius = */ sunRadius,
      /* centerColor = */ glowInnerColor,
      /* edgeColor = */ glowOuterColor,
      /* tileMode = */ Shader.TileMode.CLAMP
    )

    // The gradient is centred on the sun and runs from glowInnerColor at its centre to
    // glowOuterColor at its rim; while the shader is set, it replaces the solid colour set in
    // init.
    sunPaint.setShader(radian)
  }
}
