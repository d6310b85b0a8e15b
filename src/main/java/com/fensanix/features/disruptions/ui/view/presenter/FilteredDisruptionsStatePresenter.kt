/*
 * Pushes a FilteredViewState into the adapter by passing its disruptions, fromStop and fromLines,
 * with a null fromLines turned into an empty list.
 */
package com.fensanix.features.disruptions.ui.view.presenter

import com.fensanix.features.disruptions.ui.adapter.FilteredDisruptionsAdapter
import com.fensanix.features.disruptions.ui.viewmodel.FilteredViewState
import com.fensanix.moose.databinding.FragmentFilteredDisruptionsBinding

class FilteredDisruptionsStatePresenter :
    (FragmentFilteredDisruptionsBinding, FilteredDisruptionsAdapter, FilteredViewState) -> Unit {
    override fun invoke(
        binding: FragmentFilteredDisruptionsBinding,
        adapter: FilteredDisruptionsAdapter,
        state: FilteredViewState
    ) {
        with(state) {
            adapter.setAlerts(disruptions, fromStop, fromLines.orEmpty())
        }
    }
}
