package shared

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.home.weather.radar.R

/**
 * The article feed below the forecast: section titles (a header row each) and their articles.
 */
class FeedAdapter(context: Context) : RecyclerView.Adapter<FeedAdapter.RowHolder>() {

    class Row(val title: String, val color: Int, val header: Boolean)

    private val inflater = LayoutInflater.from(context)
    private val rows = mutableListOf<Row>()
    private var headerEnabled = false

    fun setHeaderEnabled(enabled: Boolean) {
        headerEnabled = enabled
    }

    /** Adds a section: its title row (when headers are on) and its article titles. */
    @SuppressLint("NotifyDataSetChanged")
    fun addSection(title: String, color: Int, articles: List<String>) {
        if (headerEnabled) rows += Row(title, color, true)
        articles.forEach { rows += Row(it, color, false) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(inflater.inflate(R.layout.item_feed_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        holder.text.text = row.title
        if (row.header) holder.text.setTextColor(row.color)
        holder.text.textSize = if (row.header) 18f else 14f
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view as TextView
    }
}
