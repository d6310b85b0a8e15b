/*
 * Binds one user ticket row by passing the UiTicket straight to the layout's ticket view, leaving
 * all field handling to populate.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.ViewGroup
import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.databinding.ListUserTicketBinding

class UserTicketViewHolder(parent: ViewGroup):
    BindingViewHolder<ListUserTicketBinding>(ListUserTicketBinding::inflate, ListUserTicketBinding::bind, parent) {

    fun bind(uiTicket: UiTicket) {
        binding.ticketView.populate(uiTicket)
    }
}
