/*
 * Holds a menu label, its index and the click action linked to it.
 */
package app.core

import android.view.View

class MenuEntry(val name: String, val index: Int, val clickListener: View.OnClickListener) {


}
