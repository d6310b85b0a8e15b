/*
 * Forwards every value from the tokenised-card flow built for the given hrefs into the supplied
 * collector, suspending until that flow completes.
 */
package com.fensanix.features.contactless.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun ContactlessViewModel.observeSingleTokenisedCards(
    collector: FlowCollector<Any?>,
    hrefs: ContactlessViewModel.ViewSingleHrefs
) {
    collector.emitAll(tokenisedCardFlow(cardHrefs = hrefs))
}
