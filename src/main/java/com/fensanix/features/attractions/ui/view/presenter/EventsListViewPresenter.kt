/*
 * Renders one EventsViewState onto the events screen. The refresh and progress indicators follow
 * the state on every call, while the list, error and empty views change only when no load or
 * refresh is running.
 */
package com.fensanix.features.attractions.ui.view.presenter

import android.view.View

import com.fensanix.events.databinding.FragmentWhatsOnEventsBinding
import com.fensanix.features.attractions.ui.viewmodel.EventsViewState
import com.fensanix.features.common.adapter.WhatsOnAdapter

class EventsListViewPresenter : Function3<FragmentWhatsOnEventsBinding, EventsViewState, WhatsOnAdapter, Unit> {

    override fun invoke(
        binding: FragmentWhatsOnEventsBinding,
        state: EventsViewState,
        adapter: WhatsOnAdapter
    ): Unit = with(binding) {
        refreshContainer.isRefreshing = state.eventsRefreshing
        progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE

        // While loading, or while either the events or the attractions refresh runs, the list and
        // error views are left as they are.
        if (state.isLoading || state.eventsRefreshing || state.attractionsRefreshing) {
            return@with
        }

        // An error replaces the content only when the list is empty or an error is already
        // showing; with items on screen it falls through, and any events present are shown
        // instead.
        if ((state.error?.error != null) && ((adapter.itemCount == 0) || (errorView.visibility == View.VISIBLE))) {
            errorView.setError(state.error!!.error)
            progressBar.visibility = View.GONE
            events.visibility = View.GONE
        } else if (state.events != null) {
            // Events are sorted with EventsListComparator before reaching the adapter, and the
            // empty view shows exactly when the adapter ends up with no items.
            adapter.setItems(state.events.sortedWith(EventsListComparator()))
            errorView.clearError()
            events.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
            emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

}
