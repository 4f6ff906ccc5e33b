package common

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.fragments.AlertsFragment
import com.belmerix.weather.lib.activity.fragments.StormFragment

/**
 * The two pages of the storms-and-alerts tab: the storms list first, then the alerts.
 */
class StormsAndAlertsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val firstTitleRes: Int = R.string.title_storms
    val secondTitleRes: Int = R.string.title_weather_alerts

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = if (position == 0) StormFragment() else AlertsFragment()
}
