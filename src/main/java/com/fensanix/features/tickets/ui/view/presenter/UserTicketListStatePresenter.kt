/*
 * Updates the user ticket adapter from a TicketingViewState, but only when the state asks for the
 * dataset to be invalidated. Other state changes leave the adapter's list untouched.
 */
package com.fensanix.features.tickets.ui.view.presenter

import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewState
import com.fensanix.framework.di.FeatureScope
import com.fensanix.puffin.databinding.FragmentListUserTicketsBinding
import javax.inject.Inject
import kotlin.jvm.functions.Function3

@FeatureScope
internal class UserTicketListStatePresenter @Inject constructor() :
    Function3<FragmentListUserTicketsBinding, TicketingViewState, UserTicketListAdapter, Unit> {

    override fun invoke(
        binding: FragmentListUserTicketsBinding,
        state: TicketingViewState,
        adapter: UserTicketListAdapter
    ) {
        val tickets: List<UiTicket> = state.tickets ?: emptyList()
        // A null tickets list becomes empty, so an invalidating state without tickets clears the
        // adapter's list.
        if (state.invalidateDataset) adapter.setTickets(tickets)
    }
}
