package com.fensanix.features.tickets.di

import android.content.Context
import com.fensanix.puffin.di.puffinComponent

/**
 * A new tickets sub-component of the puffin graph for each caller: presenters, adapters and view
 * model factories scoped to it live as long as the screen that asked for it.
 */
fun Context.ticketsComponent(): TicketsComponent =
    puffinComponent()
        .getTicketsComponentBuilder()
        .ticketsModule(TicketsModule())
        .build()

/** The same, for callers that pass the context. */
fun ticketsComponent(context: Context): TicketsComponent = context.ticketsComponent()
