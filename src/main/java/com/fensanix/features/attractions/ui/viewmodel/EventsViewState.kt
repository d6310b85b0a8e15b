/*
 * Holds the screen state for events and attractions, where null lists mean the data has not
 * arrived yet and isLoading starts true until a load finishes.
 */
package com.fensanix.features.attractions.ui.viewmodel

import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.content.AttractionType
import com.fensanix.api.features.content.Event
import com.fensanix.framework.api.Nonce

/**
 * Because nonce is a constructor property, it takes part in equals and copy, so two states with
 * the same data are equal only when their nonces match.
 */
data class EventsViewState(
    val events: List<Event>? = null,
    val attractions: List<Attraction>? = null,
    val attractionCategories: List<AttractionType>? = null,
    val isLoading: Boolean = true,
    val eventsRefreshing: Boolean = false,
    val attractionsRefreshing: Boolean = false,
    val error: EventsViewError? = null,
    // Falls back to the default generator when no custom string nonce is set
    val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke())
)
