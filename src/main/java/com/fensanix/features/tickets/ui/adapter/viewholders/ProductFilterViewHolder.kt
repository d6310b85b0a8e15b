/*
 * Shows a row of filter groups: bind replaces the filter view's groups with the given list and
 * passes it the selection callback, which defaults to null.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import com.fensanix.core.ui.view.filter.FilterGroup
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.databinding.ListTopupsFiltersBinding

internal class ProductFilterViewHolder(parent: ViewGroup) : BindingViewHolder<ListTopupsFiltersBinding>(
    inflater = ListTopupsFiltersBinding::inflate,
    binder = ListTopupsFiltersBinding::bind,
    parent) {

    fun bind(
        filters: List<FilterGroup>,
        selectCallback: ((view : View, group : FilterGroup)->Unit)? = null,
    ){
        binding.filterView.setFilter(*filters.toTypedArray())
        binding.filterView.setOnFilterGroupSelected(selectCallback)
    }
}
