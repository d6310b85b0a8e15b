package com.fensanix.api.features.ticketing.tickets

/**
 * Where a user ticket is in its life: bought but not yet activated, activated and in use, or
 * past its expiry.
 */
enum class TicketStatus {
    INACTIVE,
    ACTIVE,
    EXPIRED
}
