/*
 * Contract for drawing the purchase button from the current checkout state onto the checkout
 * screen binding.
 */
package com.fensanix.features.checkout.ui.view.presenter

import com.fensanix.features.checkout.databinding.FragmentCheckoutBinding
import com.fensanix.features.checkout.ui.viewmodel.ViewState
import kotlin.Unit

fun interface PurchaseButtonPresenter : (FragmentCheckoutBinding, ViewState.CheckoutState) -> Unit
