/*
 * Holds the display state of one topup, with flags, an optional error and a nonce.
 */
package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.framework.api.Nonce

/**
 * When no nonce is passed, it takes stringNonce's result, or _StringNonce's if stringNonce or its
 * result is null.
 */
data class TopupViewState(val topup: Topup?=null,

                          var isFavourite:Boolean = false,
                          var isLoading:Boolean = false,
                          var anyError: ViewError?=null,


                          var nonce:String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()))
