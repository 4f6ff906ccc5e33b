/*
 * Shows geolocation search results as single-line text rows and turns an optional listener object
 * into the function the base adapter takes. onBindViewHolder casts each untyped item to
 * LocationResult and each holder to LocationViewHolder, so every item in the list must be a
 * LocationResult.
 */
package app.core

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmerix.launcher3.geolocation.LocationResult

class LocationResultAdapter(
    context: Context,
    onItemClickListener: OnItemClickListener?
) :
    ItemListAdapter2(context, onItemClickListener?.let { it::onItemClicked }) {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
        viewType: Int
    ): LocationViewHolder {
        val itemView = layoutInflater.inflate(android.R.layout.simple_list_item_1, viewGroup, false)
        return LocationViewHolder(itemView)
    }

    fun bindItem(holder: LocationViewHolder, item: LocationResult, position: Int) {
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        bindItem(holder as LocationViewHolder, item as LocationResult, position)
    }

    class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        /**
         * Gets the text view from the platform's one-line row layout that onCreateViewHolder
         * inflates.
         */
        private val title: TextView = itemView.findViewById<TextView>(android.R.id.text1)!!
        fun bind(item: LocationResult) {
            // An empty or all-digit region name falls back to the country; name "Springfield",
            // area "12" and country "US" show "Springfield, US".
            if (TextUtils.isEmpty(item.area1Name) || TextUtils.isDigitsOnly(item.area1Name)) {
                title.text = String.format("%s, %s", item.name, item.countryName)
            } else {
                title.text = String.format("%s, %s", item.name, item.area1Name)
            }
        }
    }
}
