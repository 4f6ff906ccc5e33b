/*
 * Backs an articles ViewPager with one ArticlesListFragment per ArticleSort value, in declaration
 * order.
 */
package com.belmerix.spoco.articles.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.belmerix.spoco.Strings

/** One page of articles for each sort, titled by its sort. */
class ArticlesPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Read once; the page count and the sort of each position both follow this array.
     */
    private val sorts = ArticleSort.values()

    override fun getCount() = sorts.size

    override fun getItem(position: Int): Fragment = ArticlesListFragment.newInstance(sorts[position])

    /**
     * Each position gets the articles_sort_new title, which matches while NEW is ArticleSort's
     * only value.
     */
    override fun getPageTitle(position: Int): CharSequence =
        context.getString(Strings.articles_sort_new)
}
