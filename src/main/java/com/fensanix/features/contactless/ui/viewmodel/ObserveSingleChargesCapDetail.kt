/*
 * Forwards every value from the charges-cap detail flow built for the given hrefs into the
 * supplied collector, suspending until that flow completes.
 */
package com.fensanix.features.contactless.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun ContactlessViewModel.observeSingleChargesCapDetail(
    collector: FlowCollector<Any?>,
    hrefs: ContactlessViewModel.ViewDetailHrefs
) {
    collector.emitAll(chargesCapDetailFlow(it = hrefs))
}
