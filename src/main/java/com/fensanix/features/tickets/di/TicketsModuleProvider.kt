package com.fensanix.features.tickets.di

import com.fensanix.puffin.di.puffinComponent

/**
 * A new tickets sub-component of the puffin graph for each caller: presenters, adapters and view
 * model factories scoped to it live as long as the screen that asked for it. [context] finds the
 * application as puffinComponent does.
 */
fun Any.ticketsComponent(context: Any = this): TicketsComponent =
    puffinComponent(context)
        .getTicketsComponentBuilder()
        .ticketsModule(TicketsModule())
        .build()
