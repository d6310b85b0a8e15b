package com.fensanix.features.services.ui.viewmodel

import com.fensanix.api.features.network.services.JServiceList
import com.fensanix.api.features.network.services.JServiceListItem

/**
 * The services of the category shown: [serviceList] (its child categories and its own items),
 * [serviceImpactList], every service item the category's document included (at the root: every
 * service, searched by the filter), and [filterText], the filter typed into the search box (null
 * for none).
 */
data class ServicesHolder(
    val filterText: String? = null,
    val serviceList: JServiceList,
    val serviceImpactList: List<JServiceListItem> = emptyList()
) {
    /** The category shown. */
    val root: JServiceList
        get() = serviceList

    /** Every service item known to the category, each once. */
    val allItems: List<JServiceListItem>
        get() = (serviceImpactList + serviceList.items).distinctBy { it.id ?: it.name }
}
