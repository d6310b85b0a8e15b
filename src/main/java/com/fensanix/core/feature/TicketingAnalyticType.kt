/*
 * Each constant pairs an id in lowercase snake case with a readable listName.
 */
package com.fensanix.core.feature

/**
 * Enum used to determine which list the purchases come from (for analytics)
 */
enum class TicketingAnalyticType(val id: String, val listName: String) {
    /**
     * Default is the starting value of ANALYTIC_TICKET_LIST.
     */
    Default("mobile_tickets", "Mobile tickets"),
    DeepLink("deep_link_tickets", "Deep link tickets"),
    VehicleTickets("vehicle_tickets", "Vehicle tickets"),
    JourneyPlannerTickets("tickets_for_journey_plan", "Tickets for Journey Plan"),
    DepartureBoardAdvert("departure_board_advert", "Departure Board advert"),
    JourneyPlannerAdvert("journey_planner_advert", "Journey Planner advert"),
    EventDetailAdvert("event_detail_advert", "Event Detail advert"),
    /**
     * id and listName say voucher_tickets, not the constant name VoucherList.
     */
    VoucherList("voucher_tickets", "Voucher tickets"),
}
