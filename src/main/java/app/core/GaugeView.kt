package app.core

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Base of the round gauges: the gauge's radius from the room inside the padding, and the paints of
 * its value and unit texts.
 */
abstract class GaugeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Height inside the vertical padding. */
    protected var availableHeight = 0
        private set

    /** Radius of the gauge's arc: it and the texts around it fit the room inside the padding. */
    protected var radius = 0f
        private set

    protected val unitPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DimenUtil.spToPx(14).toFloat()
        color = context.textColorSecondary
    }

    protected val valuePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DimenUtil.spToPx(28).toFloat()
        typeface = Typeface.DEFAULT_BOLD
        color = context.textColorPrimary
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        availableHeight = h - paddingTop - paddingBottom
        radius = min(w - paddingLeft - paddingRight, availableHeight) / 2.4f
    }
}
