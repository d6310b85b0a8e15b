/*
 * Connects checkout to the Google Pay wallet API: it checks whether the device can pay, builds the
 * payment request and turns the activity result into a payment token. connect must run first,
 * because it sets the lateinit paymentsClient and lifecycleScope that update, doPurchase and
 * handleResult use. update builds and stores the request JSON from a LittlepayPaymentIntent and
 * sets isEnabled. doPurchase sends the stored request and hands the returned task to the launcher.
 * handleResult parses the outcome onto paymentResultFlow. The purchase button presenter saves the
 * PayButton, and initialiseButton shows or hides it based on isEnabled.
 */
package com.fensanix.features.checkout.api.provider

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.di.apiComponent
import com.fensanix.api.features.ticketing.checkout.LittlepayPaymentIntent
import com.fensanix.api.features.ticketing.checkout.PaymentIntent
import com.fensanix.config.api.ConfigTokenKey
import com.fensanix.config.di.Config
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.api.PaymentResult
import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.features.checkout.databinding.FragmentCheckoutBinding
import com.fensanix.features.checkout.ui.fragment.CheckoutFragment
import com.fensanix.features.checkout.ui.view.presenter.DefaultPaymentMethodPresenter
import com.fensanix.features.checkout.ui.view.presenter.PaymentMethodPresenter
import com.fensanix.features.checkout.ui.view.presenter.PurchaseButtonPresenter
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel
import com.fensanix.features.checkout.ui.viewmodel.ViewState
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.centsToString
import com.fensanix.locales.str
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.json.JSONArray
import org.json.JSONObject

class GooglePayPaymentProvider @Inject constructor(
    @Config tokens: Map<ConfigTokenKey, String>,
) : PaymentProvider {

    /**
     * No replay or buffer, so a result emitted while nothing collects is dropped; emit waits for
     * any active collectors to take it.
     */
    internal val _paymentResult = MutableSharedFlow<PaymentResult>()
    override fun paymentResultFlow(): Flow<PaymentResult> = _paymentResult

    /**
     * replay = 1 lets a collector that subscribes later still get the latest error message.
     */
    private val _error =
        MutableSharedFlow<String>(
            replay = 1,
        )
    override fun errorFlow(): Flow<String> = _error

    private lateinit var paymentsClient: PaymentsClient
    private val merchantName = JSONObject(mapOf("merchantName" to tokens[ConfigTokenKey.merchantName]))
    /**
     * isEnabled holds the isReadyToPay answer; hasInitialised tells the button presenter whether
     * initialiseButton already ran against a button.
     */
    private var isEnabled = false
    private var isDark = false
    private var hasInitialised = false

    private var paymentRequest = JSONObject()
    private var paymentLauncher: ActivityResultLauncher<Task<PaymentData>>? = null

    private var googlePayButton: PayButton? = null
    /**
     * Starts as production; connect switches it to test only when the API URL contains "-staging",
     * and nothing here switches it back.
     */
    private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
    private lateinit var lifecycleScope: LifecycleCoroutineScope

    override fun connect(fragment: CheckoutFragment, launcher: ActivityResultLauncher<*>?) {
        // Type erasure means this cast is not checked at runtime, so a launcher registered for
        // another input type is still accepted here.
        @Suppress("UNCHECKED_CAST")
        paymentLauncher = launcher as ActivityResultLauncher<Task<PaymentData>>?
        isDark = fragment.getBaseActivity().isDark()
        val context = fragment.requireContext()
        if (apiComponent(context).apiUrl().contains("-staging")) {
            environment = WalletConstants.ENVIRONMENT_TEST
        }
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(environment)
            .build()
        // Built after environment is chosen, because the client keeps the environment it was
        // created with.
        paymentsClient = Wallet.getPaymentsClient(fragment.requireContext(), walletOptions)
        lifecycleScope = fragment.lifecycleScope
    }

    /**
     * Returns false without changing any state when amount is null. Returns false and hides the
     * button for non-Littlepay intents. Returns true only after a request has been stored.
     */
    override suspend fun update(intent: PaymentIntent): Boolean {
        intent.amount ?: return false

        if (intent !is LittlepayPaymentIntent) {
            isEnabled = false
            // If no button is attached yet, initialiseButton returns early and hasInitialised
            // stays false, so the presenter will set the button up later.
            hasInitialised = false
            initialiseButton()
            return false
        }

        val participantId = intent.participantId

        // allowedCardNetworks lives in the companion object, so it is shared by all instances; it
        // must be set before isReadyToPayRequest and getBaseCardPaymentMethod read it.
        allowedCardNetworks = JSONArray(intent.paymentMethods)

        val request = IsReadyToPayRequest.fromJson(isReadyToPayRequest.toString())
        val readyToPayTask = paymentsClient.isReadyToPay(request)
        // await suspends until the task completes and throws if the task failed, so the exception
        // leaves update before any request is stored.
        isEnabled = readyToPayTask.await()

        initialiseButton()
        // The string round trip copies baseRequest, so the puts below don't change the shared
        // object. allowedPaymentMethods, which the isReadyToPayRequest getter wrote into
        // baseRequest, is replaced on the copy.
        val paymentDataRequest = JSONObject(baseRequest.toString())

        // This is the same CARD method as getBaseCardPaymentMethod, plus a gateway tokenization
        // spec that uses participantId as the gateway merchant id.
        val cardPaymentMethod = JSONObject()
            .put("type", "CARD")
            .put(
                "parameters",
                JSONObject()
                    .put("allowedAuthMethods", allowedCardAuthMethods)
                    .put("allowedCardNetworks", allowedCardNetworks)
                    .put("billingAddressRequired", false),
            )
            .put(
                "tokenizationSpecification",
                JSONObject(
                    mapOf(
                        "type" to "PAYMENT_GATEWAY",
                        "parameters" to mapOf(
                            "gateway" to intent.gateway,
                            "gatewayMerchantId" to participantId,
                        ),
                    ),
                ),
            )

        paymentDataRequest
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
            .put(
                "transactionInfo",
                JSONObject().apply {
                    // amount was checked for null at the top of update.
                    put("totalPrice", intent.amount!!.centsToString())
                    put("totalPriceStatus", "FINAL")
                    put("countryCode", intent.country)
                    put("currencyCode", intent.currency)
                },
            )
            .put("merchantInfo", merchantName)
        // doPurchase reads this; before the first successful update it is an empty object.
        paymentRequest = paymentDataRequest
        return true
    }

    override fun doPurchase() {
        // Does nothing until connect has supplied a non-null launcher.
        val launcher = paymentLauncher ?: return

        val request = PaymentDataRequest.fromJson(paymentRequest.toString())
        // The task is passed on whatever its outcome; the result comes back through handleResult.
        paymentsClient.loadPaymentData(request).addOnCompleteListener {
            launcher.launch(it)
        }
    }

    override fun handleResult(resultCode: Int, data: Intent?) {
        // Launched in the fragment's lifecycleScope because emit is a suspend call.
        lifecycleScope.launch {
            when (resultCode) {
                CommonStatusCodes.SUCCESS -> {
                    // data!! throws if a success result arrives without an Intent; a null
                    // PaymentData or JSON ends the coroutine without emitting.
                    val paymentData = PaymentData.getFromIntent(data!!)
                    val json = paymentData?.toJson() ?: return@launch
                    // getJSONObject and getString throw JSONException if
                    // paymentMethodData.tokenizationData.token is missing.
                    val token = JSONObject(json)
                        .getJSONObject("paymentMethodData")
                        .getJSONObject("tokenizationData")
                        .getString("token")
                    _paymentResult.emit(PaymentResult.Success(token))
                }
                CommonStatusCodes.CANCELED -> {
                    _paymentResult.emit(PaymentResult.Cancelled)
                }
                // Uses the "error" extra, or the localized unknown-error text as a fallback;
                // result codes other than these three emit nothing.
                CommonStatusCodes.DEVELOPER_ERROR -> {
                    val error = data?.getStringExtra("error")
                        ?: str(R.string.unknown_error)
                    _paymentResult.emit(PaymentResult.Failed(error))
                }
                else -> {}
            }
        }
    }

    /**
     * Offers no selections; the empty flow completes right away.
     */
    override fun paymentSelectionFlow(): Flow<PaymentSelection> = flowOf()

    override fun presentOptions() {
        // no options
    }

    override fun providePurchaseButtonPresenter(viewModel: Checkout2ViewModel) =
        object : PurchaseButtonPresenter {
            override operator fun invoke(binding: FragmentCheckoutBinding, state: ViewState.CheckoutState) {
                // The button reference is refreshed on every invoke, so a recreated binding
                // replaces the old view.
                googlePayButton = binding.googlePayButton
                if (!hasInitialised) initialiseButton()
            }
        }

    override fun providePaymentMethodPresenter(): PaymentMethodPresenter {
        return DefaultPaymentMethodPresenter()
    }

    /**
     * Without a button it returns before setting hasInitialised. The button is set up only when
     * isEnabled is true and is otherwise left GONE.
     */
    private fun initialiseButton() {
        val button = googlePayButton ?: return
        button.visibility = if (isEnabled) View.VISIBLE else View.GONE
        button.isEnabled = true
        if (isEnabled) {
            val buttonPaymentMethods = JSONArray().put(getBaseCardPaymentMethod())
            button.initialize(
                ButtonOptions.newBuilder()
                    .setButtonTheme(if (isDark) 2 else 1)
                    .setButtonType(6)
                    .setCornerRadius(100)
                    .setAllowedPaymentMethods(buttonPaymentMethods.toString())
                    .build(),
            )
        }

        hasInitialised = true
    }

    companion object {

        /**
         * This is mutable shared state, overwritten by each update call.
         */
        private var allowedCardNetworks = JSONArray()
        /**
         * Only cryptogram-based 3DS authentication is allowed, both in the readiness check and in
         * the payment request.
         */
        private val allowedCardAuthMethods = JSONArray(listOf("CRYPTOGRAM_3DS"))

        private val baseRequest = JSONObject(
            mapOf(
                "apiVersion" to 2,
                "apiVersionMinor" to 0,
            ),
        )

        private fun getBaseCardPaymentMethod() =
            JSONObject()
                .put("type", "CARD")
                .put(
                    "parameters",
                    JSONObject()
                        .put("allowedAuthMethods", allowedCardAuthMethods)
                        .put("allowedCardNetworks", allowedCardNetworks)
                        .put("billingAddressRequired", false),
                )

        /**
         * apply changes and returns the shared baseRequest itself, so each read rewrites its
         * allowedPaymentMethods with the current card networks.
         */
        private val isReadyToPayRequest: JSONObject
            // Base request with the card payment method, used to check Google Pay availability
            get() = baseRequest.apply {
                put("allowedPaymentMethods", JSONArray().put(getBaseCardPaymentMethod()))
            }
    }
}
