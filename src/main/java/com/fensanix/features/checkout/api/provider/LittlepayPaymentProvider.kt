/*
 * Runs a checkout through Littlepay by launching LittlepayCheckoutActivity with a payment link, an
 * auth token and a callback URL, then turning that activity's result into a PaymentResult. The
 * constructor's intent supplies the three strings, and update can replace them later. connect
 * stores the host fragment, doPurchase starts the activity from it, and handleResult maps the
 * returned code and extras onto the shared flow that paymentResultFlow exposes.
 */
package com.fensanix.features.checkout.api.provider

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.ticketing.checkout.LittlepayPaymentIntent
import com.fensanix.api.features.ticketing.checkout.PaymentIntent
import com.fensanix.features.checkout.api.PaymentResult
import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.features.checkout.ui.activity.LittlepayCheckoutActivity
import com.fensanix.features.checkout.ui.fragment.CheckoutFragment
import com.fensanix.features.checkout.ui.view.presenter.PaymentMethodPresenter
import com.fensanix.features.checkout.ui.view.presenter.PurchaseButtonPresenter
import com.fensanix.features.checkout.ui.view.presenter.psp.LittlepayPaymentMethodPresenter
import com.fensanix.features.checkout.ui.view.presenter.psp.LittlepayPurchaseButtonPresenter
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class LittlepayPaymentProvider(paymentIntent: LittlepayPaymentIntent) : PaymentProvider {
    /**
     * With no replay or buffer, a result emitted while nothing collects paymentResultFlow is
     * dropped.
     */
    private val paymentResult = MutableSharedFlow<PaymentResult>()

    /**
     * Set only by connect; doPurchase and handleResult throw UninitializedPropertyAccessException
     * if they read it before then.
     */
    private lateinit var fragmentHost: Fragment
    private var checkoutUrl: String = paymentIntent.paymentLink
    private var authToken: String = paymentIntent.authToken
    private var callbackUrl: String = paymentIntent.callbackUrl

    override suspend fun update(intent: PaymentIntent): Boolean {
        // Throws ClassCastException for any other intent type; otherwise the next doPurchase uses
        // the new values. Returns true in every case.
        intent as LittlepayPaymentIntent
        checkoutUrl = intent.paymentLink
        authToken = intent.authToken
        callbackUrl = intent.callbackUrl

        return true
    }

    override fun connect(fragment: CheckoutFragment, launcher: ActivityResultLauncher<*>?) {
        fragmentHost = fragment
    }

    override fun paymentResultFlow(): Flow<PaymentResult> {
        return paymentResult.filterNotNull()
    }

    override fun paymentSelectionFlow(): Flow<PaymentSelection> {
        // Emits one fixed Littlepay option, then completes.
        return flowOf(PaymentSelection.PaymentOption(displayLabel = "Littlepay"))
    }

    override fun errorFlow(): Flow<String> {
        return flowOf()
    }

    override fun presentOptions() {

    }

    override fun providePurchaseButtonPresenter(viewModel: Checkout2ViewModel): PurchaseButtonPresenter {
        return LittlepayPurchaseButtonPresenter()
    }

    override fun providePaymentMethodPresenter(): PaymentMethodPresenter {
        return LittlepayPaymentMethodPresenter()
    }

    override fun doPurchase() {
        val intent = Intent(fragmentHost.requireContext(), LittlepayCheckoutActivity::class.java)
        // Each putExtras call merges one more key into the extras.
        intent.putExtras(bundleOf("extra.checkout_url" to checkoutUrl))
        intent.putExtras(bundleOf("extra.auth_token" to authToken))
        intent.putExtras(bundleOf("extra.callback_url" to callbackUrl))

        fragmentHost.startActivityForResult(intent, CheckoutFragment.PSP_REQUEST)
    }

    override fun handleResult(resultCode: Int, data: Intent?) {
        // Runs in the fragment's lifecycle scope, so the emission is cancelled if that lifecycle
        // ends first.
        fragmentHost.lifecycleScope.launch {
            paymentResult.emit(
                if (resultCode == Activity.RESULT_CANCELED) PaymentResult.Cancelled
                else {
                    val paymentId = data?.extras?.getString("extra.payment_id")
                    val errorCode = data?.extras?.getString("extra.error")

                    // A non-blank error extra means failure, and a missing or blank one gives
                    // Success. So RESULT_OK with error " " yields Success, and any code other than
                    // RESULT_CANCELED with error "E1" yields Failed("E1").
                    if (errorCode.isNullOrBlank().not()) {
                        PaymentResult.Failed(errorCode!!)
                    } else {
                        PaymentResult.Success()
                    }
                }
            )
        }
    }
}
