/*
 * Holds the state a topups listing renders: where it was opened from (category, operator,
 * coverage, parent link), the loaded lists, filters, progress flags, an error and a nonce.
 */
package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.api.features.common.ApiGroup
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.common.Operator
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.TopupCategory
import com.fensanix.core.ui.view.filter.FilterGroup
import com.fensanix.framework.api.Nonce

/**
 * Each list is null until set, which stays distinct from an empty list. grouped pairs each
 * ApiGroup with its categories. copy() reuses the current nonce, so only a fresh construction
 * calls the nonce generators again, and the nonce takes part in equals().
 */
data class TopupsViewState(val category:String="",
                           val operator: Operator?=null,
                           val coverage: Coverage?=null,
                           var parent : Link?=null,
                           val favourites:List<Topup>?=null,
                           val topups:List<Topup>?=null,
                           val categories:List<TopupCategory>?=null,
                           val grouped:List<Pair<ApiGroup,List<TopupCategory>>>?=null,

                           val filters: List<FilterGroup>?=null,

                           var isLoading:Boolean = false,
                           var isRefreshing:Boolean = false,
                           var viewError: TopupsViewError?=null,


                           var nonce:String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()))
