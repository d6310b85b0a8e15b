/*
 * Immutable journey planner screen state: criteria, found plans, paging links, saved journey and
 * viewed plan.
 */
package com.fensanix.features.journeyplanner.ui.viewmodel

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.journeyplanner.Plan
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.framework.api.Nonce

/**
 * Building a new state without a nonce draws a fresh one, while copy() keeps the current nonce
 * unless one is passed.
 */
data class ViewState(
    val searchCriteria: SearchCriteria = SearchCriteria(),
    val response: List<Plan> = ArrayList(),
    val link: Link? = null,
    val journeyLink: SavedJourney? = null,
    val next: Link? = null,
    val previous: Link? = null,
    val viewPlan: Plan? = null,
    // Uses the configured string nonce provider, falling back to the default one
    val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()
)
