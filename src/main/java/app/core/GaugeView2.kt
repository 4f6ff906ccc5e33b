/*
 * An abstract arc gauge: subclasses supply the value range and the gradient colors and stops, and
 * the view draws a background arc plus a gradient progress arc on top of it. Setting value stores
 * it and invalidates. onDraw then rebuilds the gradient shader and turns the value into a sweep
 * through computeSweep and percentOf. The arc starts at 160 degrees and spans at most 220, so a
 * value at 100 percent of the range fills the whole background arc.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.belmerix.weather.lib.R
import kotlin.math.absoluteValue
import kotlin.math.sin

abstract class GaugeView2 : View {
    private val strokePaint: Paint
    private val progressPaint: Paint
    private val startAngle: Float
    private val sweepAngle: Float
    abstract val minValue: Double
    abstract val positions: FloatArray
    abstract val maxValue: Double
    abstract val colors: IntArray
    private var currentValue: Double = 0.toDouble()

    var value: Double
        get() = currentValue
        set(value) {
            currentValue = value
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Angles are in degrees, clockwise from the positive x axis, as Canvas.drawArc reads them:
        // the arc runs from 160 to 380, which is 20 degrees, leaving a gap at the bottom.
        startAngle = 160f
        sweepAngle = 220f

        strokePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.j)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = DimenUtil.dpToPx(8).toFloat()
        }

        // The progress arc always has round ends, whatever the attribute chooses for the
        // background arc.
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = strokePaint.strokeWidth
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = DimenUtil.dpToPx(8).toFloat()
        }

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.I)
        strokePaint.color = attributes.getColor(R.styleable.J, Color.parseColor("#D6D6D6"))
        // This boolean attribute picks round or flat ends for the background arc only.
        strokePaint.strokeCap = if (attributes.getBoolean(R.styleable.K, false)) {
            Paint.Cap.ROUND
        } else {
            Paint.Cap.BUTT
        }
        // The initial value comes from an integer attribute and is raised to minValue if it is
        // lower.
        currentValue = attributes.getInteger(R.styleable.L, 0).toDouble().coerceAtLeast(minValue)
        attributes.recycle()
    }

    /**
     * A SweepGradient begins at 3 o'clock; rotating it 90 degrees about the centre moves its seam
     * to 6 o'clock, inside the arc's bottom gap. The arc then covers gradient positions from
     * 70/360 (about 0.19) to 290/360 (about 0.81).
     */
    private fun updateSweepGradient(cx: Float, cy: Float) {
        val gradient = SweepGradient(cx, cy, colors, positions).apply {
            val matrix = Matrix()
            matrix.postRotate(90f, cx, cy)
            setLocalMatrix(matrix)
        }
        progressPaint.shader = gradient
    }

    /**
     * Maps [value] to a 0..100 percentage of the range between [min] and [max],
     * with separate rules for negative, zero-crossing and reversed ranges.
     */
    protected fun percentOf(min: Double, max: Double, value: Double): Int {
        return when {
            // Example ranges: -10..-2 with -6 gives 50. -10..30 with 0 gives 25. 30..-10 with 0
            // gives 75 and 30..10 with 25 gives 25, because reversed ranges count from the larger
            // end.
            min < 0 && max < 0 && min < max -> percentNegativeRange(min, max, value)
            (min < 0) == (max < 0) && min > max -> percentDescendingNegative(min, max, value)
            // Here min and max lie on opposite sides of zero.
            min >= 0 && max < 0 || min < 0 && max >= 0 -> when {
                min > max -> percentDescendingPositive(min, max, value)
                min < max -> percentZeroCrossLow(min, max, value)
                else -> percentAscending(min, max, value)
            }
            else -> percentAscending(min, max, value)
        }
    }

    @Suppress("UnnecessaryVariable", "RedundantExplicitType")
    private fun percentZeroCrossLow(min: Double, max: Double, value: Double): Int {
        val min = min
        val max = max
        return when {
            value <= Math.min(min, max) -> 0 // handle out of range, outside absolute min
            value >= Math.max(min, max) -> 100
            else -> {
                val total: Double = (min.absoluteValue + max.absoluteValue)
                ((Math.abs(Math.min(min, max)) + value) / total * 100).absoluteValue.toInt()
            }
        }
    }

    @Suppress("UnnecessaryVariable")
    private fun percentNegativeRange(min: Double, max: Double, value: Double): Int {
        return when {
            value <= Math.min(min, max) -> 0 // handle out of range, outside absolute min
            value >= Math.max(min, max) -> 100
            else -> {
                val min = min
                val max = max
                ((Math.min(min, max) - value) / (Math.abs(Math.min(min, max)) -
                        Math.abs(Math.max(min, max))) * 100).absoluteValue.toInt()
            }
        }
    }

    @Suppress("UnnecessaryVariable")
    private fun percentDescendingNegative(min: Double, max: Double, value: Double): Int {
        return when {
            value <= Math.min(min, max) -> 100
            value >= Math.max(min, max) -> 0
            else -> {
                val min = min
                val max = max
                (Math.abs((Math.max(min, max) - value) / (Math.abs(
                    Math.min
                        (min, max)
                ) - Math.abs(Math.max(min, max))) * 100)).toInt()
            }
        }
    }

    @Suppress("UnnecessaryVariable")
    private fun percentDescendingPositive(min: Double, max: Double, value: Double): Int {
        return when {
            value <= Math.min(min, max) -> 100
            value >= Math.max(min, max) -> 0
            else -> {
                val min = min
                val max = max
                (Math.abs((Math.max(min, max) - value) / (min.absoluteValue + max.absoluteValue) * 100)).toInt()
            }
        }
    }

    /**
     * When min equals max, the first two checks return 0 or 100 before any division; inside the
     * range, toInt truncates, so 99.9 gives 99.
     */
    private fun percentAscending(min: Double, max: Double, value: Double): Int {
        return when {
            min >= value -> 0
            max <= value -> 100
            else -> ((value - min) / (max - min) * 100).toInt()
        }
    }

    /**
     * Scales the 0..100 percentage onto the 220-degree arc: 50 percent gives 110 degrees.
     */
    protected fun computeSweep(value: Double, min: Double, max: Double): Float {
        val percent = percentOf(min, max, value).toFloat()
        return sweepAngle / 100f * percent
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting the arc rectangle by the stroke width keeps the thick stroke inside the view's
        // left and top edges.
        val leftOnArc = strokePaint.strokeWidth
        val topOnArc = leftOnArc

        // draw background arc
        val w = Math.min(measuredWidth, measuredHeight) / 2f
        // sin(160 degrees) is about 0.342, so half is about 0.086 of the view's smaller side; both
        // the top and bottom of the arc rectangle move down by that amount.
        val half = w * sin(Math.toRadians(startAngle.toDouble())).toFloat() / 2f
        val strokeWidth = strokePaint.strokeWidth
        val startX = topOnArc + half
        canvas.drawArc(
            leftOnArc,
            startX,
            width - strokeWidth,
            height - strokeWidth + half,
            startAngle,
            sweepAngle,
            false,
            strokePaint
        )

        // draw gradient
        updateSweepGradient(measuredWidth / 2f, measuredHeight / 2f + half)
        // This uses the same rectangle and start angle as the background arc, and the rectangle's
        // centre is the gradient centre just set, so progress grows clockwise from the arc's start
        // and follows the colors.
        canvas.drawArc(
            leftOnArc, startX,
            width - strokeWidth,
            height - strokeWidth + half,
            startAngle,
            computeSweep(currentValue, minValue, maxValue), false,
            progressPaint
        )
    }
}
