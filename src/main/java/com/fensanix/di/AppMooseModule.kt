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
        TicketAdvertView(parent.context).apply {
            // A row across its placeholder, which would otherwise give it the whole screen.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.extras = extras
        }
    }

    override fun providesTicketShortcutViewProvider(): (Bundle, ViewGroup) -> View = { extras, parent ->
        TicketAdvertView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.extras = extras
            setType(TicketAdvertView.AdvertType.HasTickets)
        }
    }
}
