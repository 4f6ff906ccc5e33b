/*
 * Supplies place suggestions to an autocomplete text view. The filter asks LocationApi for up to
 * five matches on a worker thread, and publishResults replaces the items list and notifies
 * observers. getView then shows each result as one line of locality plus region, with a tinted
 * location icon. A failed lookup or a query that is too short gives an empty list, which clears
 * the suggestions.
 */
package com.belmerix.weather.lib.activity

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.belmerix.launcher3.geolocation.LocationApi
import com.belmerix.launcher3.geolocation.LocationResult
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.util.WeatherWidgetUtils

import app.core.DimenUtil
import app.core.textColorTertiary


class LocationsAutoCompleteAdapter(private val context: Context) : BaseAdapter(), Filterable {

    private val items: MutableList<LocationResult> = arrayListOf()
    private val api: LocationApi = LocationApi.get(context)

    override fun getItem(position: Int): LocationResult {
        return items[position]
    }

    override fun getCount() = items.size

    override fun getFilter(): Filter {
        return filter
    }

    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Queries shorter than three characters are not sent to the geolocation API
            val list = if (constraint != null && constraint.length >= 3) {
                // Filter runs performFiltering on a worker thread, so blockingGet blocks that
                // thread, not the UI thread.
                runCatching {
                    api.autocomplete(constraint.toString(), 5).blockingGet()
                }.run {
                    if (isSuccess) {
                        getOrNull()
                    } else {
                        null
                    }
                }
            } else {
                null
            }
            return FilterResults().apply {
                this.values = list ?: emptyList<LocationResult>()
                this.count = list?.size ?: 0
            }
        }

        // items is changed only here, on the UI thread where Filter delivers its results, so
        // getView and getCount never read it while the worker thread is querying.
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            items.clear()
            (results?.values as? List<LocationResult>)?.run {
                items.addAll(this)
            }
            notifyDataSetChanged()
        }

    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids change whenever a new set of results is published.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView already holds its Holder in its tag, put there by Holder's init
        // block.
        val viewHolder: Holder = if (convertView == null) {
            val view = View.inflate(context, android.R.layout.simple_list_item_1, null)
            Holder(view)
        } else {
            convertView.tag as Holder
        }

        viewHolder.textView.run {
            val address = items[position].toAddress()
            // When adminArea is present, "locality, adminArea" goes through abbreviateState.
            // Otherwise the line is "locality, countryName", with nothing abbreviated.
            text = if (!address.adminArea.isNullOrEmpty()) {
                WeatherWidgetUtils.abbreviateState("${address.locality}, ${address.adminArea}")
            } else {
                "${address.locality}, ${address.countryName}"
            }
            compoundDrawablePadding = DimenUtil.dpToPx(12)
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    R.drawable.ic_location
                )?.apply {
                    setBounds(0, 0, DimenUtil.dpToPx(18), DimenUtil.dpToPx(18))
                },
                null,
                null,
                null
            )
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(
                    viewHolder.itemView.context.textColorTertiary
                )
            )
        }

        return viewHolder.itemView
    }

    /**
     * Stores itself in the view's tag when it is built, which getView relies on for reuse. The !!
     * requires the inflated layout to contain android.R.id.text1.
     */
    class Holder(val itemView: View) {
        val textView: TextView = itemView.findViewById<TextView>(android.R.id.text1)!!

        init {
            itemView.tag = this
        }

    }
}
