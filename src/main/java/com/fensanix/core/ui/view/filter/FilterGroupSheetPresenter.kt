/*
 * Builds the filter rows of a group sheet. The presenter is a function object that first empties
 * the options container. Then, for each Filter in the group, it creates a row view chosen by the
 * Filter's type, passes the Filter to that view and appends it at full width.
 */
package com.fensanix.core.ui.view.filter

import android.widget.LinearLayout
import com.fensanix.core.ui.databinding.FragmentFilterGroupBinding
import com.fensanix.core.ui.view.filter.types.FilterOptionView
import com.fensanix.core.ui.view.filter.types.MultiSelectOptionView
import com.fensanix.core.ui.view.filter.types.SingleSelectGridOptionView
import com.fensanix.core.ui.view.filter.types.SingleSelectOptionView
import com.fensanix.core.ui.view.filter.types.SwitchOptionView
import com.fensanix.framework.util.context
import com.fensanix.framework.util.dip

class FilterGroupSheetPresenter : (FragmentFilterGroupBinding, FilterGroup) -> Unit {

    override fun invoke(binding: FragmentFilterGroupBinding, group: FilterGroup) {

        // clear all existing views
        binding.optionsContainer.removeAllViews()

        // prep filter options
        group.filters.forEachIndexed { index: Int, filterOptions: Filter ->
            val context = binding.optionsContainer.context
            // This when has no else branch, so adding a new Filter.Type value stops compilation
            // here until a row view is added for it.
            val filterView: LinearLayout = when(filterOptions.type) {
                Filter.Type.SingleSelect -> SingleSelectOptionView(context)
                Filter.Type.MultiSelect -> MultiSelectOptionView(context)
                Filter.Type.SwitchSelect -> SwitchOptionView(context)
                Filter.Type.GridSingleSelect -> SingleSelectGridOptionView(context)
            }

            (filterView as FilterOptionView).setFilterOptions(filterOptions)
            binding.optionsContainer.addView(
                filterView,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    // The first row gets 8 and later rows get 16, each passed through dip; three
                    // filters give margins of 8, 16 and 16.
                    topMargin = (if (index == 0) 8 else 16).dip(binding.context)
                }
            )
        }
    }
}
