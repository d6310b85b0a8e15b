/*
 * Hosts two pages, the plan as a list at position 0 and as a map at position 1.
 */
package com.fensanix.features.journeyplanner.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanListFragment
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanMapFragment

internal class ViewPlanHostAdapter constructor(
    host: Fragment
) : FragmentStateAdapter(host) {

    override fun getItemCount() = 2

    /**
     * Any position other than 0 or 1 throws, which matches the fixed count of two.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ViewPlanListFragment()
            1 -> ViewPlanMapFragment()
            else -> throw IllegalArgumentException("Unhandled fragment position $position")
        }
    }
}
