/*
 * Draws one checkout ViewState onto the checkout fragment's binding. The caller runs it as a
 * five-argument function, passing the payment-method and purchase-button presenters, the binding,
 * the state and a view for snackbars. Each call first hides both content containers. It then fills
 * either the logged-out summary or the logged-in layout. In the logged-in layout, the discount,
 * gifting and terms views are reset before the current state is applied, and the two
 * sub-presenters run afterwards. The injected feature map decides whether an empty discount-code
 * entry is offered.
 */
package com.fensanix.features.checkout.ui.view.presenter

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.core.feature.ITermsUiModule
import com.fensanix.core.ui.getFrequencyStringRes
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.databinding.FragmentCheckoutBinding
import com.fensanix.features.checkout.ui.viewmodel.CheckoutLoadingState
import com.fensanix.features.checkout.ui.viewmodel.ViewError
import com.fensanix.features.checkout.ui.viewmodel.ViewState
import com.fensanix.framework.framework
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.getHumanString
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.locales.plu
import com.fensanix.locales.str
import javax.inject.Inject
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

/**
 * Implements Function5, so callers invoke an instance directly with the five arguments; features
 * maps config keys to on or off flags.
 */
class CheckoutStatePresenter @Inject constructor(
    @Config val features: Map<ConfigFeatureKey, Boolean>
) : Function5<PaymentMethodPresenter, PurchaseButtonPresenter, FragmentCheckoutBinding, ViewState.CheckoutState, View, Unit> {

    override fun invoke(
        paymentMethodPresenter: PaymentMethodPresenter,
        purchaseButtonPresenter: PurchaseButtonPresenter,
        binding: FragmentCheckoutBinding,
        state: ViewState.CheckoutState,
        snackbar: View,
    ) {
        with(binding) {
            // Both containers are hidden on every render. If initialising has finished but topup
            // is null, the screen is left blank with no progress shown.
            progress.isVisible = state.loadingState == CheckoutLoadingState.Initialising
            loggedOutContainer.isVisible = false
            loggedInContainer.isVisible = false

            // Content is drawn only after initialisation ends and a topup exists; otherwise only
            // the progress state above applies.
            if (state.loadingState != CheckoutLoadingState.Initialising && state.topup != null) {
                var price = state.topup.price
                // A plan replaces the topup price and adds a " / " suffix built from two plural
                // lookups, each using the plan value as the count. Without a plan the suffix is
                // empty, so the price shows alone.
                val priceFrequency = if (state.topupPlan != null) {
                    price = state.topupPlan.price
                    val frequency = plu(
                        state.topupPlan.getFrequencyStringRes(),
                        state.topupPlan.value,
                        state.topupPlan.unit
                    )
                    " / ${
                        plu(
                            R.plurals.subscription_frequency,
                            state.topupPlan.value,
                            state.topupPlan.value,
                            frequency
                        )
                    }"
                } else {
                    ""
                }

                if (state.isLoggedIn.not()) {
                    loggedOutContainer.isVisible = true

                    signedoutTicketTitle.text = state.topup.title
                    // The logged-out summary shows the plan or topup price, not finalPrice.
                    signedoutTicketPrice.text = "${price.asCurrencyUnit()}$priceFrequency"
                } else {
                    // finalPrice, which is held in the state, is what the logged-in ticket shows.
                    val finalPrice = state.finalPrice
                    loggedInContainer.isVisible = true

                    giftingContainer.isVisible = true
                    // A voucherPurchasePrevented value of null counts as false. Alpha 0.4 only
                    // dims the view and does not disable it.
                    giftOptionOther.alpha = if (state.topup.voucherPurchasePrevented == true) .4f else 1f
                    addDiscountCode.alpha = if (state.topupPlan != null || state.isGifting) .4f else 1f

                    // The discount views are reset to hidden here so a previous state cannot leave
                    // them showing; the when below then turns on only what its branch needs.
                    methodsContainer.isVisible = true
                    termsContainer.isVisible = false
                    discountContainer.isVisible = false
                    discountCodeContainer.isVisible = false
                    discountInputContainer.isVisible = false
                    discountCross.isVisible = false
                    discountProgress.isVisible = false
                    ticketPriceOriginal.isVisible = false
                    // Gifting shows the add-code link, though the applied-discount branch below
                    // can hide it again.
                    if (state.isGifting) {
                        addDiscountCode.isVisible = true
                        discountCodeContainer.isVisible = false
                        discountInputContainer.isVisible = false
                    }

                    when {
                        // Branches are checked in order, and only the first match runs. A missing
                        // discountCodes key counts as off. If no branch matches, the discount area
                        // stays hidden.
                        state.loadingState == CheckoutLoadingState.RedeemingDiscount -> {
                            // During redemption the input group is swapped for a progress
                            // indicator and the keyboard is dismissed.
                            discountInput.hideKeyboard()

                            discountContainer.isVisible = true
                            discountInputContainer.isVisible = true
                            discountInputGroup.isVisible = false
                            discountInputError.isVisible = false
                            discountProgress.isVisible = true
                        }
                        state.discountApplied != null -> {
                            discountContainer.isVisible = true
                            discountCodeContainer.isVisible = true
                            discountCross.isVisible = true
                            addDiscountCode.isVisible = false
                            discountInputContainer.isVisible = false
                            discountInputError.setTextWithVisibility(null)

                            discountTitle.text = state.discountApplied.code
                            discountDescription.text = state.discountApplied.description
                            // The pre-discount price gets the same frequency suffix as the final
                            // price.
                            ticketPriceOriginal.setTextWithVisibility("${state.discountApplied.originally.asCurrencyUnit()}$priceFrequency")

                            // An applied discount forces the gift choice back to self, clears any
                            // recipient and dims the other-recipient option.
                            giftOption.check(R.id.gift_option_self)
                            giftRecipient.text = null
                            giftOptionOther.alpha = .4f
                        }
                        state.viewError == null && features[ConfigFeatureKey.discountCodes] == true -> {
                            discountContainer.isVisible = true
                            addDiscountCode.isVisible = true
                            discountInputError.setTextWithVisibility(null)
                        }
                    }

                    // The terms text is the agreement string, a space, then the terms title
                    // underlined, bold and clickable.
                    termsContainer.isVisible = state.checkoutTerms != null
                    state.checkoutTerms?.let {
                        val title = it.title
                        // LinkMovementMethod is needed for the click span to receive taps.
                        termsText.movementMethod = LinkMovementMethod()
                        termsText.text = Spanner(str(R.string.checkout_policy_agree))
                            .append(" ")
                            .append(
                                title, Spans.underline(), Spans.bold(),
                                Spans.click { view ->
                                    framework().uiModules().filterIsInstance<ITermsUiModule>().firstOrNull()
                                        ?.createViewTermsIntent(
                                            view.context,
                                            state.checkoutTerms.links.current!!.href,
                                            title
                                        )?.launch(view.context)
                                }
                            )
                        // The checkbox is set from state on each render, so it always matches
                        // termsAccepted.
                        termsCheckbox.isChecked = state.termsAccepted
                    }

                    // While methods are loading, the payment presenter receives null instead of
                    // the current selection.
                    paymentMethodPresenter(
                        this,
                        state.selectedPaymentSelection.takeUnless { state.loadingMethods }
                    )

                    // Only discount-code errors are handled here. With no discount applied, the
                    // message appears inline and the input is reopened. With a discount applied,
                    // the message appears as a snackbar on the given view.
                    if (state.viewError != null && state.viewError is ViewError.DiscountCodeError) {
                        if (state.discountApplied == null) {
                            discountContainer.isVisible = true
                            discountInputGroup.isVisible = true
                            discountInputContainer.isVisible = true
                            discountInputError.setTextWithVisibility(state.viewError.error.getHumanString())
                        } else {
                            state.viewError.error.showSnackbar(snackbar)
                        }
                    }

                    ticketTitle.text = state.topup.title
                    ticketPrice.text = "${finalPrice.asCurrencyUnit()}$priceFrequency"

                    // The purchase button presenter runs last and receives the whole state.
                    purchaseButtonPresenter(this, state)
                }
            }
        }
    }
}
