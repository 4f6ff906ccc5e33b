package com.belmerix.launcher3.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lifts the app bar (to maxElevation pixels) while the list is scrolled away from its top, and
 * lays it back (minElevation) once the list is at its top again.
 */
class AppBarScrollListener(
    private val appBar: View,
    private val minElevation: Int,
    private val maxElevation: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        appBar.elevation = (if (recyclerView.canScrollVertically(-1)) maxElevation else minElevation).toFloat()
    }
}
