/*
 * Contract for drawing the chosen payment method, or none when null, onto the checkout screen
 * binding.
 */
package com.fensanix.features.checkout.ui.view.presenter

import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.features.checkout.databinding.FragmentCheckoutBinding
import kotlin.Unit

fun interface PaymentMethodPresenter: (FragmentCheckoutBinding, PaymentSelection?) -> Unit
