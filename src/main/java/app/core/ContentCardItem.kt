/*
 * List row drawn with the custom_content_card layout; its openContent handler starts
 * CustomContentActivity with the show_rv extra set to true and ignores the clicked view.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.view.View
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.CustomContentActivity

class ContentCardItem(
    private val context: Context,
) : ListItem {

    override val layoutId: Int
        get() = R.layout.custom_content_card

    @Suppress("UNUSED_PARAMETER")
    fun openContent(view: View?) {
        context.startActivity(
            Intent(context, CustomContentActivity::class.java)
                .putExtra("show_rv", true)
        )
    }
}
