/*
 * Abstract frame-layout base for launcher custom widgets: subclasses supply the widget's layout
 * resource, icon, preview image, spans, minimum spans, resize mode and label.
 */
package app.core

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.android.launcher3.CustomAppWidget

abstract class AppWidgetView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    CustomAppWidget {
    abstract fun getWidgetLayout(): Int
    abstract val icon: Int
    abstract val previewImage: Int
    abstract val spanX: Int
    abstract override fun getSpanY(): Int
    abstract val minSpanX: Int
    abstract val minSpanY: Int
    abstract val resizeMode: Int
    abstract val label: String
}
