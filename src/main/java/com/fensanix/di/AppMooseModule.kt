package com.fensanix.di

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.fensanix.features.tickets.ui.view.TicketAdvertView
import com.fensanix.moose.di.MooseModule

/**
 * The network graph's module in an app with ticketing: journey plans and departure boards show
 * the tickets advert, and plans with fares a shortcut to the user's tickets.
 */
open class AppMooseModule : MooseModule() {

    override fun providesTicketAdvertViewProvider(): (Bundle, ViewGroup) -> View = { extras, parent ->
        TicketAdvertView(parent.context).apply { this.extras = extras }
    }

    override fun providesTicketShortcutViewProvider(): (Bundle, ViewGroup) -> View = { extras, parent ->
        TicketAdvertView(parent.context).apply {
            this.extras = extras
            setType(TicketAdvertView.AdvertType.HasTickets)
        }
    }
}
