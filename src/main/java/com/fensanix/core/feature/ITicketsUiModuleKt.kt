/*
 * Mutable top-level analytics state, starting at Default list and "Root" category.
 */
@file:JvmName("ITicketsUiModuleKt")

package com.fensanix.core.feature

var ANALYTIC_TICKET_LIST: TicketingAnalyticType = TicketingAnalyticType.Default
var ANALYTIC_TICKET_CATEGORY: String = "Root"
