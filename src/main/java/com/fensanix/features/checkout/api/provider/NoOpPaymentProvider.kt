/*
 * Supplies a PaymentProvider that takes no payment action. All three flows complete without
 * emitting, update reports true, the presenters are the default ones, and connect, presentOptions,
 * doPurchase and handleResult do nothing. The class is open, so a subclass can override only the
 * members it needs and inherit the inert rest.
 */
package com.fensanix.features.checkout.api.provider

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fensanix.api.features.ticketing.checkout.PaymentIntent
import com.fensanix.features.checkout.api.PaymentResult
import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.features.checkout.ui.fragment.CheckoutFragment
import com.fensanix.features.checkout.ui.view.presenter.DefaultPaymentMethodPresenter
import com.fensanix.features.checkout.ui.view.presenter.DefaultPurchaseButtonPresenter
import com.fensanix.features.checkout.ui.view.presenter.PaymentMethodPresenter
import com.fensanix.features.checkout.ui.view.presenter.PurchaseButtonPresenter
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

open class NoOpPaymentProvider: PaymentProvider {
    override fun paymentResultFlow(): Flow<PaymentResult> {
       return flowOf()
    }

    override fun paymentSelectionFlow(): Flow<PaymentSelection> {
        return flowOf()
    }

    override fun errorFlow(): Flow<String> {
        return flowOf()
    }

    /**
     * Returns true without reading the intent, so callers treat every update as accepted.
     */
    override suspend fun update(intent: PaymentIntent): Boolean {
        return true
    }

    override fun providePurchaseButtonPresenter(viewModel: Checkout2ViewModel): PurchaseButtonPresenter {
        return DefaultPurchaseButtonPresenter()
    }

    override fun providePaymentMethodPresenter(): PaymentMethodPresenter {
        return DefaultPaymentMethodPresenter()
    }

    /**
     * The fragment is not stored, so nothing here can launch a payment screen or receive its
     * result.
     */
    override fun connect(fragment: CheckoutFragment, launcher: ActivityResultLauncher<*>?) {

    }

    override fun presentOptions() {

    }

    override fun doPurchase() {

    }

    override fun handleResult(resultCode: Int, data: Intent?) {

    }
}
