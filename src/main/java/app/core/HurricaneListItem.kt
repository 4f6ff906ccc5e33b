/*
 * Shows a list of hurricanes as one row, inflating a child binding per hurricane into the row's
 * container. Each child gets the row's owner, view model and its own index. The getters below read
 * one hurricane by position, and a position outside the list throws.
 */
package app.core

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.plusAssign
import androidx.databinding.BaseObservable
import com.belmerix.weather.api.model.HurricaneResponse
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.util.WeatherWidgetUtils
import java.text.SimpleDateFormat
import java.util.Locale

class HurricaneListItem(private val sample: List<HurricaneResponse.Hurricane>) : BaseObservable(), ListItem,
        ItemCallback, BindableItem {

    override fun getLayoutId(): Int = R.layout.w0
    override fun isSameItem(newItem: ListItem): Boolean = layoutId == newItem.layoutId

    override fun bind(holder: BindingHolder) {
        (holder.binding as HurricaneListBinding).run {
            // Clears children left from an earlier bind so a recycled holder does not stack
            // duplicate rows.
            container.removeAllViews()
            sample.forEachIndexed { index, _ ->
                container += HurricaneItemBinding.inflate(
                        LayoutInflater.from(holder.itemView.context),
                        holder.itemView as ViewGroup,
                        false
                ).apply {
                    owner = this@run.owner
                    viewModel = this@run.viewModel
                    listItemPosition = index
                }.root
            }
        }
    }

    override fun isContentSame(newItem: ListItem): Boolean {
        return newItem is HurricaneListItem && sample == newItem.sample
    }
    fun getHurricane(context: Context, position: Int) = sample[position]

    fun getCategoryText(context: Context, position: Int): CharSequence {
        return context.getString(WeatherWidgetUtils.instance.getStormLabelRes(sample[position].category))
    }
    fun getMonthYearLabel(context: Context, position: Int): CharSequence {
        val startDate = SpannableString(SimpleDateFormat("MMM\nyyyy",
                Locale.getDefault()).format((sample[position].currentPosition?.timestamp?.let{ it * 1000}
                        ?: sample[position].birthTimestamp.time)))

        // Shrinks the text from the line break to the end, so the year line shows at 80% size
        // under the month.
        startDate.setSpan(RelativeSizeSpan(0.8f), startDate.indexOf('\n'), startDate.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return startDate
    }
    fun getCategoryColor(context: Context, position: Int): Int =
            WeatherWidgetUtils.instance.getStormIconRes(sample[position].category)

    fun getHurricaneName(context: Context, position: Int): CharSequence? = sample[position].name
}
