/*
 * Looks up the object the ViewPager's adapter returns for the current page.
 */
@file:JvmName("ViewPagerUtils")

package app.core

import androidx.viewpager.widget.ViewPager

fun ViewPager.getViewPagerItem(): PagerPage? {
    return adapter?.instantiateItem(this, currentItem) as? PagerPage
}
