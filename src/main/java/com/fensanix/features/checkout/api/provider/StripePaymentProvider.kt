package com.fensanix.features.checkout.api.provider

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.lifecycleScope

import com.fensanix.api.features.ticketing.checkout.PaymentIntent
import com.fensanix.api.features.ticketing.checkout.StripePaymentIntent
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.api.PaymentResult
import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.features.checkout.ui.fragment.CheckoutFragment
import com.fensanix.features.checkout.ui.view.presenter.PaymentMethodPresenter
import com.fensanix.features.checkout.ui.view.presenter.PurchaseButtonPresenter
import com.fensanix.features.checkout.ui.view.presenter.psp.StripePaymentMethodPresenter
import com.fensanix.features.checkout.ui.view.presenter.psp.StripePurchaseButtonPresenter
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel
import com.fensanix.locales.str
import com.stripe.android.PaymentConfiguration
import com.stripe.android.core.exception.StripeException
import com.stripe.android.exception.CardException
import com.stripe.android.model.PaymentMethod
import com.stripe.android.paymentsheet.CreateIntentCallback
import com.stripe.android.paymentsheet.CreateIntentResult
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Stripe payment provider using PaymentSheet components.
 *
 * @property merchantName	Merchant name
 */
internal class StripePaymentProvider(private var paymentIntent: StripePaymentIntent, private val merchantName: String): PaymentProvider {

	// Context
	// Payment flow controller
	private lateinit var context: Context
	/**
	 * Both lateinit fields are set only in connect; presentOptions, update and doPurchase throw if
	 * called before it.
	 */
	private lateinit var flowController: PaymentSheet.FlowController

	// Last received error
	// We use this value to prevent duplicated sending of the same error
    @VisibleForTesting
	var lastError: String? = null

	// Payment method selection flow
	private val _paymentSelection = MutableStateFlow<PaymentSelection?>(null)
	/**
	 * Stays null until the first configuration completes or an option is picked.
	 */
	override fun paymentSelectionFlow(): Flow<PaymentSelection?> = _paymentSelection

	// Payment provider errors flow
	private val _error = MutableSharedFlow<String>(replay = 1)
	override fun errorFlow(): Flow<String> = _error

	// Payment result flow
	@VisibleForTesting
	val _paymentResult = MutableSharedFlow<PaymentResult>()
	/**
	 * No replay here, unlike errorFlow.
	 */
	override fun paymentResultFlow(): Flow<PaymentResult> = _paymentResult


	/**
	 * Present user detailed payment options
	 */
	override fun presentOptions() {
		flowController.presentPaymentOptions()
	}

	/**
	 * Connect payment provider to target fragment and launch initial update
	 *
	 * @param	fragment Fragment to connect to (checkout fragment)
	 * @param launcher Launcher (ignored)
	 */
    override fun connect(fragment: CheckoutFragment, launcher: ActivityResultLauncher<*>?) {
		val coroutineScope = fragment.lifecycleScope
		context = fragment.requireContext()

		// Clears customer data PaymentSheet kept from an earlier session before the customer from
		// the intent is configured.
		PaymentSheet.resetCustomer(context)

        flowController = PaymentSheet.FlowController.create(
			fragment,
			{ paymentOption ->
				// Convert PaymentOption into PaymentSelection entity
				_paymentSelection.update {
					when {
						paymentOption != null -> PaymentSelection.PaymentOption(paymentOption.label, paymentOption.drawableResourceId)
						else -> PaymentSelection.None
					}
				}
			}, object: CreateIntentCallback {
				// We already have and provide created payment intent
				override suspend fun onCreateIntent(
					paymentMethod: PaymentMethod,
					shouldSavePaymentMethod: Boolean
				): CreateIntentResult = CreateIntentResult.Success(paymentIntent.secret)
			}, { result ->
				if (!coroutineScope.isActive) return@create
				// Handle result
				coroutineScope.launch {
					// The result flow has no replay or buffer, so emit suspends until every
					// current collector takes it, and a result emitted with no collector is
					// dropped.
					_paymentResult.emit(
						when (result) {
							is PaymentSheetResult.Completed -> PaymentResult.Success()
							is PaymentSheetResult.Canceled -> PaymentResult.Cancelled
							is PaymentSheetResult.Failed -> {
								// Request id of the failure (if available)
								val requestId = (result.error as? StripeException)?.requestId
								// Skip duplicated error
								if (lastError == requestId && requestId != null) return@launch
								// A failure without a request id also resets lastError to null, so
								// a later failure with the previously seen id is reported again.
								lastError = requestId

								// Known card error codes map to localized text and take priority
								// over the exception message; unknown codes fall back to the
								// message.
								val errorCode = (result.error as? CardException)?.code?.let { resolveErrorCode(it) }
								val errorMessage = result.error.message

                                result.error.printStackTrace()

								// Resolved or reported error
								if (errorCode != null || errorMessage != null) {
									// When errorCode is null, this branch is reached only if
									// errorMessage is non-null.
									PaymentResult.Failed(errorCode ?: errorMessage!!)
								}
								// Unknown error
								else {
									PaymentResult.Failed(
										str(R.string.error_payment_intent_payment_attempt_failed)
									)
								}
							}
						}
					)
				}
			}
		)

		// Initial update
		coroutineScope.launch {
			// Initial configuration with the intent given to the constructor; payment selection is
			// unavailable until it completes.
			update(paymentIntent)
		}
	}

	/**
	 * Update payment provider by providing initial or adjusted [intent]
	 *
	 * @param intent	Payment intent to update with
	 *
	 * @return 	True if update was successful
	 */
	override suspend fun update(intent: PaymentIntent): Boolean = suspendCoroutine { coroutine ->
		intent as StripePaymentIntent
		// Kept in the field because onCreateIntent hands back paymentIntent.secret at confirm
		// time, so after an update the latest secret is the one used.
		paymentIntent = intent

		// Init payment configuration
		PaymentConfiguration.init(context, intent.publishableKey, intent.account)

		// Invoke configuration and update with new properties (payment secret)
		flowController.configureWithPaymentIntent(
			paymentIntentClientSecret = paymentIntent.secret,
			configuration = PaymentSheet.Configuration(
                    merchantDisplayName = merchantName,
                    customer = PaymentSheet.CustomerConfiguration(intent.customer, intent.ephemeralKey),
                    googlePay = PaymentSheet.GooglePayConfiguration(
                        if (intent.publishableKey.contains("_test")) {
                            // A publishable key containing "_test" selects the Google Pay test
                            // environment, keeping it in step with the Stripe key mode.
                            PaymentSheet.GooglePayConfiguration.Environment.Test
                        } else {
                            PaymentSheet.GooglePayConfiguration.Environment.Production
                        },
                        countryCode = intent.country,
                        currencyCode = intent.currency,
                        amount = intent.amount?.toLong() ?: 0
                    ),
                    appearance = StripeAppearance.createAppearance(context)
                ),
			callback = object: PaymentSheet.FlowController.ConfigCallback {
				override fun onConfigured(success: Boolean, error: Throwable?) {
					if (success) {
						// Update initial payment method
						flowController.paymentOption.let { paymentOption ->
							_paymentSelection.update {
								// PaymentSelection.None means configured with no option chosen;
								// the flow's initial null means configuration has not finished
								// yet.
								when {
									paymentOption != null -> PaymentSelection.PaymentOption(paymentOption.label, paymentOption.drawableResourceId)
									else -> PaymentSelection.None
								}
							}
						}
						// This call never returns false: configuration failures surface as
						// exceptions instead.
						coroutine.resume(true)
					}
					else if (error != null) {
						// Report an error
						_error.tryEmit(error.localizedMessage ?: "")
						// The error also goes to errorFlow, which replays the last one to late
						// collectors; a null message becomes an empty string.
						coroutine.resumeWithException(error)
					}
					// No error provided
					else coroutine.resumeWithException(InterruptedException())
				}
			}
		)
	}

	/**
	 * Do start purchase action
	 */
	override fun doPurchase() {
		// Confirmation goes through onCreateIntent and ends in the result callback registered in
		// connect, which emits to paymentResultFlow.
		flowController.confirm()
	}

	/**
	 * Resolve error message from PaymentSheet by [errorCode]
	 *
	 * @param	errorCode	Error code to resolve
	 *
	 * @return	Error message, or null if the code is unknown
	 */
    @VisibleForTesting
	internal fun resolveErrorCode(errorCode: String) = when (errorCode) {
		"payment_intent_authentication_failure" -> str(R.string.error_payment_intent_authentication_failure)
		"card_declined" -> str(R.string.error_card_declined)
		"payment_intent_incompatible_payment_method" -> str(R.string.error_payment_intent_incompatible_payment_method)
		"balance_insufficient" -> str(R.string.error_balance_insufficient)
		"expired_card" -> str(R.string.error_expired_card)
		"payment_intent_payment_attempt_failed" -> str(R.string.error_payment_intent_payment_attempt_failed)
		"incorrect_zip" -> str(R.string.error_incorrect_zip)
		else -> null
	}

	/**
	 * Returns purchase button presenter provided by the payment provider, never null.
	 *
	 * @param viewModel destination viewModel
	 */
	override fun providePurchaseButtonPresenter(viewModel: Checkout2ViewModel): PurchaseButtonPresenter {
		return StripePurchaseButtonPresenter()
	}

	/**
	 * Returns payment method setup presenter provided by the payment provider, never null.
	 */
	override fun providePaymentMethodPresenter(): PaymentMethodPresenter {
		return StripePaymentMethodPresenter(this)
	}

    /**
     * Deliberately empty: PaymentSheet results never arrive through this path.
     */
    override fun handleResult(resultCode: Int, data: Intent?) {
        // Results are delivered through the FlowController callbacks
    }
}
