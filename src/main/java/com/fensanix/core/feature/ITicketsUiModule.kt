/*
 * Declares abstract intent factories for the ticketing, topup, ticket details, heartbeat, invalid
 * time and topup list screens, each returning an Intent that a subclass builds.
 */
package com.fensanix.core.feature

import android.content.Context
import android.content.Intent

import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.framework.di.UiModule

abstract class ITicketsUiModule(context: Context) : UiModule(context) {

    abstract fun createTicketingIntent(context: Context): Intent
    /**
     * Overloaded by topup id String or Topup object; fromGift and isFavourite default to false in
     * both.
     */
    abstract fun createTopupDetailsIntent(context: Context, topupId: String, fromGift: Boolean = false, isFavourite: Boolean = false): Intent
    abstract fun createTopupDetailsIntent(context: Context, topup: Topup, fromGift: Boolean = false, isFavourite: Boolean = false): Intent
    /**
     * Overloaded like the topup pair, by ticket id String or UserTicket.
     */
    abstract fun createTicketDetailsIntent(context: Context, ticket: String, activate: Boolean = false, fromWidget: Boolean = false): Intent
    /**
     * fromWidget defaults to false here, as in the String overload, so the two defaults
     * match for the same screen.
     */
    abstract fun createTicketDetailsIntent(context: Context, ticket: UserTicket, activate: Boolean = false, fromWidget: Boolean = false): Intent
    abstract fun createHeartbeatIntent(context: Context): Intent
    abstract fun createInvalidTimeIntent(context: Context): Intent
    /**
     * href defaults to null, so the list can open without one.
     */
    abstract fun createTopupsIntent(context: Context, href: String? = null, fromGift: Boolean = false): Intent

}
