package util

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorInt

/** Fades the view's background from its present colour to the one given. */
fun View.backgroundAnimationColor(@ColorInt color: Int) {
    val from = (background as? ColorDrawable)?.color ?: color
    ValueAnimator.ofArgb(from, color).apply {
        addUpdateListener { setBackgroundColor(it.animatedValue as Int) }
        start()
    }
}
