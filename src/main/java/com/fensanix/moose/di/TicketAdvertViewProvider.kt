package com.fensanix.moose.di

import javax.inject.Qualifier

/**
 * Marks the (Bundle, ViewGroup) -> View binding that builds a ticket advert for a network screen.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class TicketAdvertViewProvider
