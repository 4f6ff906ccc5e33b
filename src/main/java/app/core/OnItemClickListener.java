/*
 * Callback receiving the clicked view, its item and its position.
 */
package app.core;

import android.view.View;

public interface OnItemClickListener {
    void onItemClicked(View view, Object item, int position);

}
