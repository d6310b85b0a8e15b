/*
 * Runs the checkout screen for buying a top-up, either as a one-off item, as a subscription plan
 * picked by index, or as a gift. UI state lives in a StateFlow and one-off events go through a
 * SharedFlow. Factory.create builds the view model, picks the Google Pay or no-op provider, copies
 * theme and locale, then calls initialise. initialise either shows an already bought ticket or
 * loads the top-up. beginCheckout then creates or reuses a payment intent. Discount, recipient,
 * terms and method changes edit it before performPurchase and confirmPaymentIntent finish the
 * purchase. These methods share paymentIntent, paymentIntentBody and topup, which they read and
 * replace in place.
 */
package com.fensanix.features.checkout.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.EMPTY_REQUEST
import com.fensanix.api.HalApi
import com.fensanix.api.features.ticketing.checkout.PaymentIntent
import com.fensanix.api.features.ticketing.checkout.PaymentsApiService
import com.fensanix.api.features.ticketing.tickets.TicketsApiEmbeds
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.vouchers.VoucherApiEmbeds
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigTokenKey
import com.fensanix.config.di.Config
import com.fensanix.core.data.repository.TopupsRepository
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.data.repository.UserTicketsRepository
import com.fensanix.features.checkout.api.PaymentIntentBody
import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.features.checkout.api.PurchaseItem
import com.fensanix.features.checkout.api.RecipientOrDiscount
import com.fensanix.features.checkout.api.provider.GooglePayPaymentProvider
import com.fensanix.features.checkout.api.provider.NoOpPaymentProvider
import com.fensanix.features.checkout.api.provider.PaymentProvider
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.framework.framework
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Gets every dependency from Factory.create. googlePayPaymentProvider is updated with each new
 * payment intent alongside, and separately from, the provider picked from the intent.
 */
class Checkout2ViewModel(
    private val tokens: Map<ConfigTokenKey, String>,
    private val topupsRepository: TopupsRepository,
    private val userTicketsRepository: UserTicketsRepository,
    private val userRepository: UserRepository,
    private val paymentsApi: PaymentsApiService,
    val googlePayPaymentProvider: PaymentProvider,
    internal val androidDeviceId: String,
    internal val paymentCallbackUri: String,
    savedState: SavedStateHandle
) : ViewModel() {
    /**
     * A missing top-up id becomes an empty string, which initialise turns into an
     * InitialisationError. A missing plan index becomes -1, which selectedPlan reads as no plan.
     */
    private val topupId = savedState.get<String>("extra.topup_id") ?: ""
    private val subscriptionPlanIndex = savedState.get<Int>("extra.topup_plan_index") ?: -1
    /**
     * When this is non-empty, initialise shows the result for this ticket instead of loading a
     * checkout.
     */
    private val ticketId = savedState.get<String>("extra.ticket_id")
    val fromGift = savedState.get<Boolean>("extra.from_gift") ?: false
    val fromFavourite = savedState.get<Boolean>("extra.from_favourite") ?: false

    /**
     * Cached across beginCheckout calls, so a second call reuses the same intent. Only
     * clearCheckout sets it back to null, which makes the next beginCheckout create a fresh one.
     */
    private var paymentIntent: PaymentIntent? = null
    /**
     * Must be non-null before beginCheckout, applyDiscount or confirmPaymentIntent run, because
     * each of them throws through requireNotNull otherwise.
     */
    internal var paymentIntentBody: PaymentIntentBody? = null

    @Suppress("ObjectPropertyName")
    private val _provider = MutableStateFlow<PaymentProvider?>(null)
    /**
     * Emits only once beginCheckout has set a provider. The provider getter below throws if it is
     * read before that or after clearCheckout.
     */
    fun providerFlow() = _provider.filterNotNull()
    val provider: PaymentProvider
        get() = _provider.value!!

    /**
     * Starts as a checkout that is still initialising, so the screen shows loading until
     * initialise or beginCheckout replaces it.
     */
    internal val _state =
        MutableStateFlow<ViewState>(ViewState.CheckoutState(topupId = topupId, loadingState = CheckoutLoadingState.Initialising))
    val state: Flow<ViewState> = _state

    private val _action =
        MutableSharedFlow<ViewAction>()
    /**
     * Starts collecting on the first subscriber. The shared flow has no replay, so an action
     * emitted before anyone collects is lost.
     */
    val action: Flow<ViewAction> = _action.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Joins the registry keys with commas, so two keys "a" and "b" give "a,b".
     */
    internal val supportedPaymentProviders: String
        get() = PaymentProvider.paymentProviders.keys.joinToString(",")

    internal var topup: Topup? = null
    val viewState: ViewState get() = _state.value

    /**
     * An index of -1 gives null. An index past the end of the plan list also gives null through
     * getOrNull, for example index 2 when there are only two plans.
     */
    internal val selectedPlan get() = subscriptionPlanIndex.takeIf { it >= 0 }
        ?.let { pos -> topup?.links?.subscriptionPlans?.getOrNull(pos) }

    lateinit var deviceTheme: String
    lateinit var deviceLocale: String

    /**
     * Starts as a bare Job so that the first cancel in initialise does nothing harmful.
     */
    private var mainJob: Job = Job()

    // Identifier that makes each emitted state distinct
    private fun nonce(): String =
        (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke())

    /**
     * Chooses one of three paths: show an existing ticket, report a missing top-up id, or load the
     * top-up and follow the user.
     */
    fun initialise() {
        if (!ticketId.isNullOrEmpty()) {
            viewModelScope.launch {
                (userTicketsRepository.getTicket(ticketId).first() as? UserTicketsRepository.Response.Success)?.let { success ->
                    val lastUser = userRepository.getLastUser() ?: return@launch
                    _state.update {
                        ViewState.SuccessTicketResultState(
                            ticket = success.tickets.first(),
                            id = success.tickets.first().id,
                            user = lastUser,
                            fromGift = fromGift
                        )
                    }
                }
            }
            return
        }
        if (topupId.isEmpty()) {
            // Replaces the whole state rather than copying it, so any earlier fields are dropped.
            // The new stateId makes the state differ from a previous identical error.
            _state.updateAndGet {
                ViewState.CheckoutState(topupId = "", error = ViewError.InitialisationError, stateId = nonce())
            }
            return
        }
        // Cancelling the old job also stops the earlier user-flow collection, because
        // launchIn(this) runs it as a child of that job, so a retry never leaves two collectors
        // running.
        mainJob.cancel()
        mainJob = viewModelScope.launch {
            val response = topupsRepository.getTopupById(topupId)
            if (response is ApiResponse.Success) {
                topup = response.data as Topup
                // The top-up must be set before collection starts, since initialiseUser,
                // clearCheckout and confirmPaymentIntent rely on it.
                userRepository
                    .userFlow()
                    .onEach { initialiseUser(it, this@Checkout2ViewModel) }
                    .launchIn(this)
            } else {
                // The cast assumes the state is still a CheckoutState, and throws a
                // ClassCastException if it has already moved to a result state.
                _state.updateAndGet { oldState ->
                    (oldState as ViewState.CheckoutState).copy(
                        error = ViewError.InitialisationError,
                        stateId = nonce()
                    )
                }
            }
        }
    }

    fun retryInitialise() {
        initialise()
    }

    /**
     * Resets the intent, its body and the provider so the next beginCheckout starts from scratch.
     * requireNotNull throws if the top-up was never loaded.
     */
    internal fun clearCheckout() {
        paymentIntent = null
        paymentIntentBody = null
        _provider.updateAndGet { null }
        _state.updateAndGet {
            val currentTopup = requireNotNull(topup)
            ViewState.CheckoutState(
                topupId = topupId,
                topup = currentTopup,
                topupPlan = selectedPlan,
                price = currentTopup.price,
                loggedIn = false,
                loadingState = null
            )
        }
    }

    /**
     * Throws unless the user is logged in and paymentIntentBody is set. On success it fills the
     * checkout state from the intent, and on a failed create it records IntentCreationError.
     */
    internal suspend fun beginCheckout() {
        require(userRepository.isLoggedIn())

        val intentBody = requireNotNull(paymentIntentBody)
        val topup = intentBody.item.topup
        // Resets the state to a bare loading checkout, so the top-up, price and other fields stay
        // empty until the final update refills them.
        _state.updateAndGet {
            ViewState.CheckoutState(
                topupId = topupId,
                loadingState = CheckoutLoadingState.Initialising
            )
        }
        if (paymentIntent == null) {
            val response = paymentsApi.createPaymentIntent(intentBody.asPostBody())
            // A non-success response gives null, which leads to IntentCreationError. Success data
            // that is not a PaymentIntent makes the cast throw.
            val it = (response as? ApiResponse.Success)?.data as PaymentIntent?
            if (it == null) {
                _state.updateAndGet { oldState ->
                    (oldState as ViewState.CheckoutState).copy(
                        error = ViewError.IntentCreationError,
                        stateId = nonce()
                    )
                }
                return
            }
            paymentIntent = it
        }

        val paymentIntent = requireNotNull(this.paymentIntent)

        // A discount sent back by the server replaces recipientOrDiscount in the body with that
        // code, which drops any gift recipient it held.
        paymentIntent.discount?.let { discount ->
            paymentIntentBody = intentBody.copy(
                recipientOrDiscount = RecipientOrDiscount.Discount(discount.code)
            )
        }

        _provider.updateAndGet { old ->
            val merchantName = tokens[ConfigTokenKey.merchantName]
            // A missing or empty merchant name is passed as "-".
            PaymentProvider.fromPaymentIntent(paymentIntent, merchantName.orEmpty().ifEmpty { "-" })
        }

        googlePayPaymentProvider.update(paymentIntent)

        val plan = (intentBody.item as? PurchaseItem.SubscriptionItem)?.plan
        // termsAccepted starts true when the intent has no policies, so performPurchase never
        // blocks on terms in that case. When the intent has no amount, the price falls back to the
        // top-up price.
        _state.update { oldState ->
            (oldState as ViewState.CheckoutState).copy(
                topup = topup,
                topupPlan = plan,
                discount = paymentIntent.discount,
                checkoutTerms = paymentIntent.embeds.policies.firstOrNull(),
                termsAccepted = paymentIntent.embeds.policies.isEmpty(),
                price = paymentIntent.amount ?: topup.price,
                loggedIn = userRepository.isLoggedIn(),
                fromGift = fromGift,
                loadingState = null,
                error = null,
                stateId = nonce()
            )
        }
    }

    /**
     * Sends the new code to the server by updating the existing intent. Only on success does it
     * swap in the returned intent and refresh both providers.
     */
    fun applyDiscount(code: String) {
        viewModelScope.launch {
            val paymentIntent = requireNotNull(paymentIntent)
            val intent = requireNotNull(paymentIntentBody)

            // While redeeming, it shows the price before any discount: the current discount's
            // original amount if there is one, otherwise the current final price.
            _state.update {
                (it as ViewState.CheckoutState).copy(
                    price = paymentIntent.discount?.originally ?: it.finalPrice,
                    fromGift = false,
                    loadingState = CheckoutLoadingState.RedeemingDiscount,
                    error = null
                )
            }

            // The body is changed before the request and stays changed even if the request fails.
            paymentIntentBody = intent.copy(
                recipientOrDiscount = RecipientOrDiscount.Discount(code)
            )

            val response = paymentsApi.updatePaymentIntent(
                paymentIntent.links.self.href,
                paymentIntentBody!!.asPostBody()
            )

            // On an error the old intent and both providers are kept, and only the loading flag
            // and error change.
            if (response is ApiResponse.Error) {
                _state.updateAndGet { oldState ->
                    (oldState as ViewState.CheckoutState).copy(loadingState = null, error = ViewError.DiscountCodeError(response))
                }
                return@launch
            }

            this@Checkout2ViewModel.paymentIntent = (response as ApiResponse.Success).data as PaymentIntent
            googlePayPaymentProvider.update(requireNotNull(this@Checkout2ViewModel.paymentIntent))
            // The selected provider, if any, gets the same updated intent as the Google Pay
            // provider.
            _provider.value?.update(requireNotNull(this@Checkout2ViewModel.paymentIntent))
            _state.updateAndGet { oldState ->
                (oldState as ViewState.CheckoutState).copy(
                    discount = (response.data as PaymentIntent).discount,
                    price = (response.data as PaymentIntent).amount ?: oldState.finalPrice,
                    loadingState = null,
                    error = null
                )
            }
        }
    }

    /**
     * Sends an empty code through the normal discount update.
     */
    fun removeDiscount() {
        applyDiscount("")
    }

    fun applyGiftRecipient(input: String?) {
        viewModelScope.launch {
            applyGiftRecipient(input, this@Checkout2ViewModel)
        }
    }

    fun selectPaymentMethod(paymentSelection: PaymentSelection? = null) {
        viewModelScope.launch {
            selectPaymentMethod(paymentSelection, this@Checkout2ViewModel)
        }
    }

    /**
     * When the checkout has no terms, acceptance is always true whatever is passed. The copy is
     * made from a snapshot taken outside update, so it overwrites any state change made in
     * between.
     */
    fun applyTerms(accepted: Boolean) {
        viewModelScope.launch {
            val current = viewState as ViewState.CheckoutState
            val terms = if (current.checkoutTerms == null) true else accepted
            _state.updateAndGet {
                current.copy(termsAccepted = terms)
            }
        }
    }

    /**
     * Checks terms and the payment method first. For a gift recipient it also pushes the body to
     * the server and refreshes the provider before delegating to the provider's purchase.
     */
    fun performPurchase(provider: PaymentProvider) {
        viewModelScope.launch {
            // getAndUpdate returns the state from before the loading flag was set. Every early
            // exit below restores a copy of that snapshot with loading cleared.
            val current = _state.getAndUpdate { oldState ->
                (oldState as ViewState.CheckoutState).copy(loadingState = CheckoutLoadingState.MakingPurchase)
            } as ViewState.CheckoutState
            // Check if terms & conditions are accepted
            // If not accepted show an error and disable loading state.
            if (current.checkoutTerms != null && !current.termsAccepted) {
                _action.emit(ViewAction.TermsNotAcceptedError)
                _state.updateAndGet { oldState ->
                    current.copy(loadingState = null)
                }
                return@launch
            }
            // Check if payment method is not empty
            if (current.selectedPaymentSelection == PaymentSelection.None) {
                _action.emit(ViewAction.NoPaymentSelectedError)
                _state.updateAndGet { oldState ->
                    current.copy(loadingState = null)
                }
                return@launch
            }

            // Only the gift-recipient case updates the intent before buying. A discount or a null
            // body goes straight to the provider.
            when (val recipientOrDiscount = paymentIntentBody?.recipientOrDiscount) {
                is RecipientOrDiscount.Recipient -> {
                    // A gift subscription with an empty recipient just clears loading, and no
                    // action is emitted.
                    if (current.topupPlan != null && recipientOrDiscount.value.isEmpty()) {
                        // For gift subscription recipient is required
                        _state.updateAndGet { oldState ->
                            current.copy(loadingState = null)
                        }
                        return@launch
                    }
                    val response = paymentsApi.updatePaymentIntent(
                        requireNotNull(paymentIntent).links.self.href,
                        requireNotNull(paymentIntentBody).asPostBody()
                    )

                    if (response is ApiResponse.Error) {
                        _action.emit(ViewAction.PurchaseApiError(response))
                        _state.updateAndGet { oldState ->
                            current.copy(loadingState = null)
                        }
                        return@launch
                    }
                    paymentIntent = (response as ApiResponse.Success).data as PaymentIntent
                    googlePayPaymentProvider.update(requireNotNull(paymentIntent))
                    // A false result from update makes it emit IntentUpdateError and skip the
                    // purchase.
                    if (provider.update(requireNotNull(paymentIntent))) {
                        provider.doPurchase()
                    } else {
                        _action.emit(ViewAction.IntentUpdateError)
                        _state.updateAndGet { oldState ->
                            current.copy(loadingState = null)
                        }
                    }
                }
                else -> provider.doPurchase()
            }
        }
    }

    /**
     * Only clears the loading flag. The cast throws if the state has already moved to a result.
     */
    fun paymentCancelled() {
        viewModelScope.launch {
            _state.updateAndGet { oldState ->
                (oldState as ViewState.CheckoutState).copy(loadingState = null)
            }
        }
    }

    /**
     * A String payload is sent as the Google Pay token in a JSON body of the form
     * {"google_pay_token": token}. Any other payload, including null, sends an empty request.
     */
    fun confirmPaymentIntent(payload: Any? = null) {
        viewModelScope.launch {
            val currentIntent = requireNotNull(paymentIntent)
            val currentIntentBody = requireNotNull(paymentIntentBody)
            val currentTopup = requireNotNull(topup)

            val body = when (payload) {
                is String -> {
                    val requestBodyMap: Map<String, Any?> = mapOf("google_pay_token" to payload)
                    val jsonObject = JSONObject(requestBodyMap).toString()
                    jsonObject.toRequestBody("application/json".toMediaType())
                }
                else -> EMPTY_REQUEST
            }

            // Gift purchases confirm through the gift endpoint and produce a voucher. All other
            // purchases produce a ticket.
            if (currentIntentBody.recipientOrDiscount !is RecipientOrDiscount.Recipient) {
                when (val response = paymentsApi.confirmPaymentIntent(currentIntent.id, body)) {
                    is ApiResponse.Success -> {
                        val embeds = requireNotNull(response.data.embeds) as TicketsApiEmbeds
                        // Only the first ticket is used, and first() throws if the embeds list is
                        // empty.
                        val ticket = embeds.userTickets.first()
                        val user = requireNotNull(userRepository.getLastUser())
                        val subscriptionLink = embeds.subscriptions.firstOrNull()
                        // The ticket is saved locally before the success state is shown.
                        userTicketsRepository.saveTicket(ticket)
                        _state.updateAndGet {
                            ViewState.SuccessTicketResultState(
                                ticket = ticket,
                                subscription = subscriptionLink,
                                id = currentIntent.id,
                                discountCode = (currentIntentBody.recipientOrDiscount as? RecipientOrDiscount.Discount)?.value,
                                user = user
                            )
                        }
                    }
                    is ApiResponse.Error -> {
                        // The error result keeps the top-up so the screen can still show what was
                        // being bought.
                        _state.updateAndGet { ViewState.ErrorResultState(currentTopup, response) }
                    }
                }
            } else {
                when (val response = paymentsApi.confirmGiftPaymentIntent(currentIntent.id, body)) {
                    is ApiResponse.Success -> {
                        val embeds = requireNotNull(response.data.embeds) as VoucherApiEmbeds
                        val voucher = embeds.voucher.first()
                        val user = requireNotNull(userRepository.getLastUser())
                        val subscriptionLink = embeds.subscriptions.firstOrNull()
                        _state.updateAndGet {
                            ViewState.SuccessVoucherResultState(
                                voucher,
                                subscriptionLink,
                                currentIntent.id,
                                user
                            )
                        }
                    }
                    is ApiResponse.Error -> {
                        _state.updateAndGet { ViewState.ErrorResultState(currentTopup, response) }
                    }
                }
            }
        }
    }

    /**
     * One instance is shared. locale and theme are mutable defaults that are copied into each view
     * model at the moment it is created.
     */
    @Singleton
    class Factory @Inject constructor(
        @Config private val tokens: Map<ConfigTokenKey, String>,
        @Config private val features: Map<ConfigFeatureKey, Boolean>,
        private val topupsRepository: TopupsRepository,
        private val userTicketsRepository: UserTicketsRepository,
        private val userRepository: UserRepository,
        @HalApi private val paymentsApi: PaymentsApiService,
        private val androidDeviceId: String
    ) : ViewModelAssistedFactory<Checkout2ViewModel> {

        var locale = "en-GB"
        var theme = "light"

        override fun create(handle: SavedStateHandle): Checkout2ViewModel {
            // Only a googlePay flag of exactly true selects Google Pay. A false or missing flag
            // selects the no-op provider.
            val googlePayPaymentProviderProvider: PaymentProvider = when {
                features[ConfigFeatureKey.googlePay] == true -> GooglePayPaymentProvider(tokens)
                else -> NoOpPaymentProvider()
            }

            return Checkout2ViewModel(
                tokens = tokens,
                topupsRepository = topupsRepository,
                userTicketsRepository = userTicketsRepository,
                userRepository = userRepository,
                paymentsApi = paymentsApi,
                googlePayPaymentProvider = googlePayPaymentProviderProvider,
                androidDeviceId = androidDeviceId,
                paymentCallbackUri = "${framework().appContext().packageName}://payment-callback",
                savedState = handle
            ).apply {
                // The lateinit fields are set before initialise, so code run by initialise can
                // read them.
                deviceTheme = theme
                deviceLocale = locale
                initialise()
            }
        }
    }
}
