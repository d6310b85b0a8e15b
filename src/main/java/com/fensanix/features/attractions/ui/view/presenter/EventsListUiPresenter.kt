/*
 * Sets up the events list as a single-column grid with default animations, and routes both the
 * error view's action and pull-to-refresh to the same events reload.
 */
package com.fensanix.features.attractions.ui.view.presenter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.fensanix.events.databinding.FragmentWhatsOnEventsBinding
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel
import com.fensanix.features.common.adapter.WhatsOnAdapter

class EventsListUiPresenter : (FragmentWhatsOnEventsBinding, WhatsOnAdapter, EventsViewModel) -> Unit {

    override fun invoke(
        binding: FragmentWhatsOnEventsBinding,
        adapter: WhatsOnAdapter,
        viewModel: EventsViewModel
    ): Unit = with(binding) {
        events.adapter = adapter
        events.itemAnimator = DefaultItemAnimator()
        // A span count of 1 makes the grid lay out like a plain vertical list.
        events.layoutManager = GridLayoutManager(root.context, 1)

        // A retry from the error view takes the same path as a pull-to-refresh, so both go through
        // the view model's events reload.
        errorView.setAction {
            viewModel.refreshEvents()
        }

        refreshContainer.setOnRefreshListener {
            viewModel.refreshEvents()
        }
    }

}
