/*
 * Keeps only tickets that have no verification requirement or exactly one, of type
 * "type:physical_location".
 */
package com.fensanix.api

import com.fensanix.api.features.ticketing.tickets.UserTicket

fun List<UserTicket>.filterSupported() = this.filter {
    it.links.verificationRequirements.size <= 1
}.filter { it.links.verificationRequirements.isEmpty()
        || it.links.verificationRequirements.first().type in arrayOf("type:physical_location") }
