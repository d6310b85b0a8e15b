/*
 * Supplies a pager with a search-results page and, when showTimetables is true, a second page
 * listing lines, plus a title for each page.
 */
package com.fensanix.features.search.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fensanix.features.search.ui.fragment.LinesListFragment
import com.fensanix.features.search.ui.fragment.SearchResultsFragment
import com.fensanix.locales.str
import com.fensanix.moose.R

class SearchFragmentAdapter(
        fragmentManager: FragmentManager,
        val showTimetables: Boolean = true)
    :
        FragmentStatePagerAdapter(fragmentManager) {

    /**
     * With timetables hidden only index 0 is valid; index 1 then throws.
     */
    override fun getCount(): Int {
        if (!showTimetables) {
            return 1
        }

        return 2
    }

    /**
     * Each call builds a new fragment; FragmentStatePagerAdapter decides when to request one and
     * keeps its saved state.
     */
    override fun getItem(index: Int): Fragment {
        return when (index) {
            0 -> SearchResultsFragment()
            1 -> LinesListFragment()
            else -> throw IndexOutOfBoundsException("Position $index is outside of range $count")
        }
    }

    override fun getPageTitle(index: Int): CharSequence? {
        return when (index) {
            0 -> R.string.tab_title_locations.str()
            1 -> R.string.timetables_title.str()
            else -> throw IndexOutOfBoundsException("Position $index is outside of range $count")
        }
    }
}
