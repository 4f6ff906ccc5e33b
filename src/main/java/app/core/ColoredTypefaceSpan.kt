package app.core

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Span that draws text with the given color and typeface.
 */
class ColoredTypefaceSpan(
    private val color: Int,
    private val typeface: Typeface
) : CharacterStyle() {
    /**
     * A null paint is ignored; otherwise the span's color and typeface replace the paint's values.
     */
    override fun updateDrawState(ds: TextPaint?) {
        ds?.apply {
            color = this@ColoredTypefaceSpan.color
        }
        ds?.apply {
            typeface = this@ColoredTypefaceSpan.typeface
        }
    }
}
