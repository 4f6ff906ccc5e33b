/*
 * A card view that inflates its own layout, takes title, icon and icon description from XML
 * attributes, and passes button taps to a listener set later. The setters return the view so calls
 * can be chained; until setClickListener runs, taps do nothing.
 */
package app.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.belmerix.weather.lib.R

class ActionCardView(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

    private val titleView: TextView
    private val iconView: ImageView
    private val actionButton: Button
    private var clickListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.H0, this)
        // The !! makes construction throw if the inflated layout lacks any of these three views.
        titleView = findViewById<TextView>(R.id.N1)!!
        iconView = findViewById<ImageView>(R.id.M0)!!
        actionButton = findViewById<Button>(R.id.C)!!

        actionButton.setOnClickListener { onActionClick(it) }

        val theme = context.obtainStyledAttributes(attrs, R.styleable.E)
        titleView.text = theme.getText(R.styleable.G)
        iconView.contentDescription = theme.getText(R.styleable.H)
        iconView.setImageDrawable(theme.getDrawable(R.styleable.F))
        // The typed array must not be read after recycle, so every attribute is read first.
        theme.recycle()
    }

    private fun onActionClick(view: View) {
        clickListener?.invoke()
    }

    fun setClickListener(listener: () -> Unit) = apply {
        clickListener = listener
    }

    fun setIconResource(res: Int) = apply {
        iconView.setImageResource(res)
    }

    /**
     * The title also becomes the icon's content description, replacing the one read from
     * attributes.
     */
    fun setTitle(title: String) = apply {
        titleView.text = title
        iconView.contentDescription = title
    }

}
