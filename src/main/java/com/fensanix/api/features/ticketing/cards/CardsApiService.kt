package com.fensanix.api.features.ticketing.cards

/**
 * The saved payment cards service. Cards are set up through PaymentsApiService's setup intents
 * and the payment provider, so the app calls nothing here; PuffinModule still provides it.
 */
interface CardsApiService
