package com.fensanix.moose.di

import javax.inject.Qualifier

/**
 * Marks the (Bundle, ViewGroup) -> View binding that builds a ticket shortcut for a network
 * screen. It has the same type as [TicketAdvertViewProvider], so the two need their own qualifiers.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class TicketShortcutViewProvider
