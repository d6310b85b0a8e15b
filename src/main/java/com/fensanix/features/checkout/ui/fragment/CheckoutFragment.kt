/*
 * Runs the checkout screen and ties it to a Checkout2ViewModel that is shared with the host
 * activity. bindUi sets up insets and the UI presenter, and bindVm starts three collectors: the
 * selected payment provider, view state and one-off actions. Each time the provider changes, the
 * fragment connects it, swaps in its button and payment-method presenters, and restarts one job
 * that gathers payment results, selections and errors. The Google Pay provider is observed next to
 * whichever provider is selected. Payment outcomes arrive either through the Google Pay result
 * launcher or through the older onActivityResult path under PSP_REQUEST.
 */
package com.fensanix.features.checkout.ui.fragment

import android.content.Context
import android.content.Intent
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.core.feature.ANALYTIC_TICKET_CATEGORY
import com.fensanix.core.feature.ANALYTIC_TICKET_LIST
import com.fensanix.core.feature.ICheckoutUiModule
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.api.PaymentResult
import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.features.checkout.api.Tracker
import com.fensanix.features.checkout.databinding.FragmentCheckoutBinding
import com.fensanix.features.checkout.di.checkout2Component
import com.fensanix.features.checkout.ui.view.presenter.CheckoutStatePresenter
import com.fensanix.features.checkout.ui.view.presenter.CheckoutUiPresenter
import com.fensanix.features.checkout.ui.view.presenter.DefaultPaymentMethodPresenter
import com.fensanix.features.checkout.ui.view.presenter.DefaultPurchaseButtonPresenter
import com.fensanix.features.checkout.ui.view.presenter.PaymentMethodPresenter
import com.fensanix.features.checkout.ui.view.presenter.PurchaseButtonPresenter
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel
import com.fensanix.features.checkout.ui.viewmodel.CheckoutLoadingState
import com.fensanix.features.checkout.ui.viewmodel.ViewAction
import com.fensanix.features.checkout.ui.viewmodel.ViewState
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.context
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Keeps the current provider's presenters and collector job in mutable fields, so the state
 * collector always renders with whatever the latest provider supplied.
 */
class CheckoutFragment : BaseFragment() {

    companion object {
        /**
         * Request code matched in onActivityResult; results with any other code only reach super.
         */
        const val PSP_REQUEST = 10
    }

    /**
     * viewModel's factory lambda reads viewModelFactory, so this injection must run before
     * viewModel is first read, or the lateinit field throws.
     */
    override val injector: Context.() -> Unit = {
        checkout2Component().inject(this@CheckoutFragment)
    }

    /**
     * The binding is created by the delegate from FragmentCheckoutBinding.inflate and is read by
     * every presenter call below.
     */
    override val binding by ViewBindingPropertyDelegate(this, FragmentCheckoutBinding::inflate)

    // inset type mask for the scrolling containers
    override val insetPaddingViews get() = mapOf(
        4353 to listOf(
            binding.loggedOutContainer,
            binding.scrollContainer
        )
    )

    @Inject
    internal lateinit var viewModelFactory: Checkout2ViewModel.Factory

    /**
     * Scoped to the activity, so checkout state outlives this fragment's view; the fragment's
     * arguments are handed to the factory as initial state.
     */
    private val viewModel by activityViewModels<Checkout2ViewModel> {
        StateViewModelFactory(
            viewModelFactory,
            this,
            arguments
        )
    }

    @Inject
    internal lateinit var statePresenter: CheckoutStatePresenter

    @Inject
    internal lateinit var uiPresenter: CheckoutUiPresenter

    /**
     * Registered as a field initializer, which keeps it within the window in which
     * registerForActivityResult is allowed. The Task result is repacked into a status code plus an
     * Intent, so the Google Pay provider handles it through the same (code, Intent) shape as
     * onActivityResult.
     */
    private val googlePayLauncher =
        registerForActivityResult(TaskResultContracts.GetPaymentDataResult()) { result ->
            viewModel.googlePayPaymentProvider.handleResult(
                result.status.statusCode,
                Intent().apply {
                    // Payment data is copied in only when present; on failure the Intent carries
                    // only the error extra.
                    result.result?.putIntoIntent(this)
                    // The status message may be null, in which case the extra holds null.
                    putExtra("error", result.status.statusMessage)
                }
            )
        }

    /**
     * The defaults let bindUi and early state emissions render before any provider has been
     * emitted; they are replaced in the provider collector.
     */
    private var purchaseButtonPresenter: PurchaseButtonPresenter =
        DefaultPurchaseButtonPresenter()

    /**
     * Read by statePresenter on every CheckoutState emission.
     */
    private var paymentMethodPresenter: PaymentMethodPresenter =
        DefaultPaymentMethodPresenter()

    /**
     * Starts as a bare Job so the first cancel() in the provider collector has something harmless
     * to cancel.
     */
    private var observerJob: Job = Job()

    /**
     * Lives on the fragment instance, so view recreation within the same instance does not fire
     * addToCart again.
     */
    private var addedToCart: Boolean = false

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only PSP_REQUEST is routed to the currently selected provider in viewModel.provider.
        when (requestCode) {
            PSP_REQUEST -> {
                viewModel.provider.handleResult(
                    resultCode,
                    data
                )
            }
        }
    }

    override fun bindUi() {
        // The bottom padding follows the system bar inset: a 48px navigation bar gives 48px
        // padding. The insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.purchaseButtonContainer) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.purchaseButtonContainer.updatePadding(bottom = insets.bottom)
            windowInsets
        }
        // The presenter is passed as a lambda so uiPresenter reads the field at use time and sees
        // later provider swaps, not the default held when bindUi ran.
        uiPresenter(
            purchaseButtonPresenter = { purchaseButtonPresenter },
            binding = binding,
            viewModel = viewModel,
            fromGift = viewModel.fromGift,
            snackbar = baseActivity.snackbar
        )
    }

    override fun bindVm() {

        // Google Pay is connected on every bindVm, separately from the selected provider, because
        // its button and results are handled alongside any provider.
        viewModel.googlePayPaymentProvider.connect(this, googlePayLauncher)

        // distinctUntilChanged sits after flowWithLifecycle, so a provider that is emitted again
        // when the view returns to STARTED is dropped and nothing is reconnected.
        viewModel.providerFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .distinctUntilChanged()
            .onEach { provider ->
                provider.connect(this)

                // These swaps take effect on the next state emission, because statePresenter reads
                // the fields each time.
                purchaseButtonPresenter = provider.providePurchaseButtonPresenter(viewModel)
                paymentMethodPresenter = provider.providePaymentMethodPresenter()

                (viewModel.viewState as? ViewState.CheckoutState)?.let { state ->
                    viewModel.googlePayPaymentProvider.providePurchaseButtonPresenter(viewModel)
                        .invoke(binding, state)
                }

                // Cancelling first ensures only the new provider's results, selections and errors
                // are handled. The Google Pay collector is relaunched too, so exactly one copy of
                // each runs.
                observerJob.cancel()
                // Each flow gets its own child coroutine through launchIn(this), so one
                // long-running flow does not block the others. All of them end with the view
                // lifecycle scope.
                observerJob = viewLifecycleOwner.lifecycleScope.launch {
                    provider.paymentResultFlow().observePaymentResultFlow()
                        .launchIn(this)

                    viewModel.googlePayPaymentProvider.paymentResultFlow()
                        .observePaymentResultFlow()
                        .launchIn(this)

                    provider.paymentSelectionFlow().observePaymentSelectionFlow()
                        .launchIn(this)

                    provider.errorFlow().observeErrorFlow().launchIn(this)
                }

                // Both click listeners are replaced on each provider change so they capture the
                // current provider. Tracking is skipped if topup is null at the time of the
                // click.
                binding.confirmPurchase.setOnClickListener {
                    (viewModel.viewState as? ViewState.CheckoutState)?.let { state ->
                        Tracker.tracker.beginCheckout(
                            binding.context,
                            state.topup ?: return@let,
                            state.topupPlan,
                            state.discountApplied?.code,
                            false,
                            ANALYTIC_TICKET_CATEGORY,
                            ANALYTIC_TICKET_LIST.id,
                            ANALYTIC_TICKET_LIST.listName
                        )
                    }
                    // The purchase runs even when the tracking above was skipped.
                    viewModel.performPurchase(provider)
                }

                binding.googlePayButton.setOnClickListener {
                    // This always buys with Google Pay, whichever provider is selected.
                    viewModel.performPurchase(viewModel.googlePayPaymentProvider)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The progress bar is hidden on every state, even a non-checkout one, before filtering;
        // the MakingPurchase branch shows it again.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { binding.purchaseProgress.isVisible = false }
            .filterIsInstance<ViewState.CheckoutState>()
            .onEach { state ->

                viewModel.googlePayPaymentProvider.providePurchaseButtonPresenter(viewModel)
                    .invoke(binding, state)

                // Returning early skips statePresenter while a purchase is in flight, so nothing
                // re-enables the buttons until a later state or a payment result does.
                if (state.loadingState == CheckoutLoadingState.MakingPurchase) {
                    binding.confirmPurchase.isEnabled = false
                    binding.googlePayButton.isEnabled = false
                    binding.purchaseProgress.isVisible = true
                    return@onEach
                }

                // If the first state has topup null, tracking is skipped; the first state with a
                // topup fires addToCart once, and later states do not.
                if (!addedToCart && state.topup != null) {
                    addedToCart = true
                    Tracker.tracker.addToCart(
                        baseActivity,
                        state.topup,
                        state.topupPlan,
                        favourite = viewModel.fromFavourite,
                        categoryName = ANALYTIC_TICKET_CATEGORY,
                        listId = ANALYTIC_TICKET_LIST.id,
                        listName = ANALYTIC_TICKET_LIST.listName
                    )
                }

                // Renders with the presenters picked by the latest provider.
                statePresenter(
                    paymentMethodPresenter,
                    purchaseButtonPresenter,
                    binding,
                    state,
                    baseActivity.snackbar
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only PurchaseError actions are handled here; other actions pass through without effect.
        viewModel.action
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { action ->
                when (action) {
                    is ViewAction.PurchaseError -> {

                        // Hidden for every PurchaseError subtype before its message is shown.
                        binding.purchaseProgress.isVisible = false

                        when (action) {
                            is ViewAction.PurchaseApiError -> {
                                // The API error renders its own message through the showSnackbar
                                // extension.
                                action.error.showSnackbar(snackbar)
                            }

                            // Shown as an error-style snackbar through
                            // SnackbarUtils.queueSnackbar.
                            ViewAction.IntentUpdateError -> {
                                SnackbarUtils.queueSnackbar(
                                    snackbar,
                                    str(R.string.error_payment_intent_authentication_failure),
                                    SnackbarUtils.Style.Error
                                )
                            }

                            ViewAction.NoPaymentSelectedError -> {
                                SnackbarUtils.queueSnackbar(
                                    snackbar,
                                    str(R.string.error_payment_intent_incompatible_payment_method),
                                    SnackbarUtils.Style.Error
                                )
                            }

                            ViewAction.TermsNotAcceptedError -> {
                                SnackbarUtils.queueSnackbar(
                                    snackbar,
                                    str(R.string.accept_terms_to_continue),
                                    SnackbarUtils.Style.Error
                                )
                            }
                        }

                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    /**
     * Repeating the same selection neither clears snackbars nor selects it again; a null selection
     * is still passed to selectPaymentMethod.
     */
    private fun Flow<PaymentSelection?>.observePaymentSelectionFlow(): Flow<PaymentSelection?> {
        return distinctUntilChanged().onEach { selection ->
            SnackbarUtils.clearQueue()
            // The queue is cleared first so messages from the earlier selection do not show after
            // the change.
            viewModel.selectPaymentMethod(selection)
        }
    }

    /**
     * Every outcome clears pending snackbars first, so stale errors do not appear after a new
     * result.
     */
    private fun Flow<PaymentResult>.observePaymentResultFlow(): Flow<PaymentResult> {
        return onEach { paymentResult ->
            SnackbarUtils.clearQueue()
            when (paymentResult) {
                is PaymentResult.Success -> {
                    // On success the payload goes to confirmPaymentIntent; buttons and progress
                    // are left to later state emissions.
                    viewModel.confirmPaymentIntent(paymentResult.payload)
                }

                is PaymentResult.Cancelled -> {
                    // Buttons and progress are reset right here instead of waiting for a state
                    // emission.
                    viewModel.paymentCancelled()
                    binding.confirmPurchase.isEnabled = true
                    binding.googlePayButton.isEnabled = true
                    binding.purchaseProgress.isVisible = false
                    SnackbarUtils.queueSnackbar(
                        snackbar,
                        str(R.string.info_payment_cancelled),
                        style = SnackbarUtils.Style.Warning,
                        duration = Snackbar.LENGTH_LONG
                    )
                }

                is PaymentResult.Failed -> {
                    // The same reason text feeds the tracker, the snackbar message and the
                    // declined intent.
                    val reason = paymentResult.error
                    viewModel.paymentCancelled()
                    binding.confirmPurchase.isEnabled = true
                    binding.googlePayButton.isEnabled = true
                    binding.purchaseProgress.isVisible = false
                    (viewModel.viewState as? ViewState.CheckoutState)?.let { state ->
                        Tracker.tracker.ticketPurchaseError(
                            baseActivity,
                            state.topup ?: return@let,
                            reason
                        )
                    }
                    // Indefinite and shown at once (important skips the queue), so the decline
                    // reason stays until the user dismisses it. The action uses the first
                    // registered ICheckoutUiModule and launches nothing if there is none.
                    SnackbarUtils.queueSnackbar(
                        snackbar,
                        reason,
                        action = str(R.string.declined_error_snack_button),
                        actionListener = { v ->
                            framework().uiModules()
                                .filterIsInstance<ICheckoutUiModule>()
                                .firstOrNull()?.createDeclinedIntent(
                                    v.context,
                                    reason
                                )?.launch(v.context)
                            SnackbarUtils.clearQueue()
                        },
                        style = SnackbarUtils.Style.Error,
                        duration = Snackbar.LENGTH_INDEFINITE,
                        important = true
                    )
                }
            }
        }
    }

    /**
     * Errors are gated by the view lifecycle once more, inside the already lifecycle-scoped
     * observer job.
     */
    private fun Flow<String>.observeErrorFlow(): Flow<String> {
        return flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { error ->
            binding.purchaseProgress.isVisible = false
            (viewModel.viewState as? ViewState.CheckoutState)?.let { state ->
                Tracker.tracker.ticketPurchaseError(
                    baseActivity,
                    state.topup ?: return@let,
                    error
                )
            }
            // Unlike a failed payment result, this neither clears the queue nor re-enables the
            // purchase buttons.
            SnackbarUtils.queueSnackbar(snackbar, error, SnackbarUtils.Style.Error)
        }
    }
}
