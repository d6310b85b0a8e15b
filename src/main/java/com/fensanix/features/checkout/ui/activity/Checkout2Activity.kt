/*
 * Hosts the checkout navigation graph and moves through it in response to the view model's state.
 * Injection sets locale and theme on the view model factory. `bindVm` turns each state into a
 * navigation direction, drops repeats and navigates. `bindUi` wires the toolbar and a back handler
 * that sends result screens up to ticketing. `finish` records a cart removal when the user leaves
 * from the checkout destination with a topup present.
 */
package com.fensanix.features.checkout.ui.activity

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.fensanix.core.feature.ANALYTIC_TICKET_CATEGORY
import com.fensanix.core.feature.ANALYTIC_TICKET_LIST
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.api.Tracker
import com.fensanix.features.checkout.databinding.ActivityCheckout2Binding
import com.fensanix.features.checkout.di.checkout2Component
import com.fensanix.features.checkout.ui.fragment.CheckoutFragmentDirections
import com.fensanix.features.checkout.ui.view.presenter.CheckoutErrorStatePresenter
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel
import com.fensanix.features.checkout.ui.viewmodel.ViewState
import com.fensanix.framework.framework
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.NoNav
import com.fensanix.framework.util.navigateUpTo
import com.fensanix.framework.util.safeNavigate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.util.Locale
import javax.inject.Inject

class Checkout2Activity : BaseActivity() {
    @Inject lateinit var viewModelFactory: Checkout2ViewModel.Factory

    /**
     * Sets the factory's locale to the default language tag, such as "en-US", and its theme to
     * "dark" or "light".
     */
    override val injector = { ctx: Context ->
        checkout2Component().inject(this)

        viewModelFactory.locale = Locale.getDefault().toLanguageTag()
        viewModelFactory.theme = if (this.isDark()) "dark" else "light"
    }

    override val binding: ActivityCheckout2Binding by ActivityViewBindingPropertyDelegate(ActivityCheckout2Binding::inflate)
    /**
     * Built lazily on first access from the factory and intent extras, so the factory's locale and
     * theme must already be set by then.
     */
    private val viewModel: Checkout2ViewModel by viewModels { StateViewModelFactory(viewModelFactory, this, intent.extras) }

    private val errorPresenter = CheckoutErrorStatePresenter()

    // On a result screen, navigate up to the ticketing screen before closing
    private val backDispatcher = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Only result states jump to ticketing first. If no `ITicketsUiModule` is registered,
            // `firstOrNull` yields null, the chain stops and the activity still finishes.
            if (viewModel.viewState is ViewState.ResultState)
                framework().uiModules()
                    .filterIsInstance<ITicketsUiModule>()
                    .firstOrNull()
                    ?.createTicketingIntent(this@Checkout2Activity)
                    ?.navigateUpTo(this@Checkout2Activity)
            // Calls the overridden `finish`, so cart-removal tracking also runs on this path.
            finish()
        }
    }

    override fun finish() {
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // A null current destination skips tracking entirely.
        navHost.navController.currentDestination?.let { dest ->
            if (dest.id == R.id.checkoutFragment) {
                // Tracking happens only when the state is `CheckoutState` and its topup is
                // non-null.
                val topup = (viewModel.viewState as? ViewState.CheckoutState)?.topup
                topup?.let {
                    Tracker.tracker.removeFromCart(
                        this,
                        it,
                        viewModel.fromFavourite,
                        ANALYTIC_TICKET_CATEGORY,
                        ANALYTIC_TICKET_LIST.id,
                        ANALYTIC_TICKET_LIST.listName
                    )
                }
            }
        }
        super.finish()
    }

    override fun bindUi() {
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        toolbar?.setupWithNavController(navController)

        // The callback is disabled on the payment-declined screen, so back presses there are not
        // handled by this callback and go to the dispatcher's other handlers.
        navController.addOnDestinationChangedListener { _, dest, _ ->
            backDispatcher.isEnabled = dest.id != R.id.paymentDeclinedFragment
        }
        // The toolbar's up button closes the whole activity instead of stepping back through the
        // graph.
        toolbar?.setNavigationOnClickListener { finish() }
        setDisplayUp(true)

        onBackPressedDispatcher.addCallback(this, backDispatcher)
    }

    override fun bindVm() {
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController

        // `flowWithLifecycle` collects only while the lifecycle is at least STARTED, and
        // collection restarts when it returns to that state.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .map {
                when (it) {
                    is ViewState.CheckoutState -> {
                        errorPresenter.invoke(binding, it.viewError, viewModel)
                        // `NoNav` marks states that only refresh the error UI and must not trigger
                        // navigation.
                        NoNav
                    }
                    is ViewState.SuccessVoucherResultState,
                    is ViewState.SuccessTicketResultState -> {
                        CheckoutFragmentDirections.actionCheckoutToResult()
                    }
                    is ViewState.ErrorResultState -> {
                        CheckoutFragmentDirections.actionCheckoutToPaymentError()
                    }
                }
            }
            .distinctUntilChanged()
            .onEach {
                // Because of `distinctUntilChanged`, consecutive states that map to the same
                // direction navigate only once.
                if (it != NoNav) navController.safeNavigate(it)
            }
            .launchIn(lifecycleScope)
    }
}
