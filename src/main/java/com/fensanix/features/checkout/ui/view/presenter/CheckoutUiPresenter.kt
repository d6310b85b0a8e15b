/*
 * Wires the checkout screen's gift, discount-code and terms controls to the checkout view model.
 * invoke attaches the listeners once per binding. Picking a gift option goes through
 * handleGiftOption, and tapping add-discount goes through openDiscount. Both read the current
 * CheckoutState and refuse with a caution snackbar on conflict, because a gift purchase and a
 * discount code exclude each other, and the UI rolls back when they clash.
 */
package com.fensanix.features.checkout.ui.view.presenter

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.databinding.FragmentCheckoutBinding
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel
import com.fensanix.features.checkout.ui.viewmodel.ViewState
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.framework.util.showKeyboard
import com.fensanix.locales.str
import javax.inject.Inject

/**
 * Shaped as a function type so callers invoke it directly; the purchase button presenter arrives
 * as a provider and is resolved again on each recipient edit.
 */
class CheckoutUiPresenter @Inject constructor(
    @Config val features: Map<ConfigFeatureKey, Boolean>
) : (() -> PurchaseButtonPresenter, FragmentCheckoutBinding, Checkout2ViewModel, Boolean, View) -> Unit {

    override fun invoke(
        purchaseButtonPresenter: () -> PurchaseButtonPresenter,
        binding: FragmentCheckoutBinding,
        viewModel: Checkout2ViewModel,
        fromGift: Boolean,
        snackbar: View
    ) = with(binding) {
        // Detaching the listener before clearCheck keeps the reset from calling handleGiftOption,
        // and the cleared group makes the check below a change that the new listener sees.
        giftOption.setOnCheckedChangeListener(null)
        giftOption.clearCheck()
        giftOption.setOnCheckedChangeListener { _, checkedId ->
            giftRecipient.hideKeyboard()
            handleGiftOption(binding, viewModel, snackbar, checkedId)
        }
        giftOptionOther.isChecked = fromGift
        // When not a gift, self is checked, which runs handleGiftOption and clears any recipient.
        if (!fromGift) giftOptionSelf.isChecked = true

        giftRecipient.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text is forwarded only while the gift group holding the recipient field is visible.
                if (binding.giftGroup.isVisible) {
                    val text = s?.toString()
                    viewModel.applyGiftRecipient(text)
                    // Outside the checkout state the purchase button is left as it is.
                    val state = viewModel.viewState as? ViewState.CheckoutState ?: return
                    purchaseButtonPresenter.invoke().invoke(binding, state)
                }
            }
        })

        discountInput.editText.isAllCaps = true
        // isAllCaps only changes how text is shown; the filter upper-cases what is typed, so
        // applyDiscount receives capitals.
        discountInput.editText.filters = arrayOf(InputFilter.AllCaps())

        // Dimmed for gifts but still clickable when the feature is on; openDiscount then refuses
        // with a snackbar.
        addDiscountCode.setAlpha(if (fromGift) 0.4f else 1f)
        // A missing key reads as null, so the discount buttons get no listeners unless the flag is
        // explicitly true.
        if (features[ConfigFeatureKey.discountCodes] == true) {
            addDiscountCode.setOnClickListener { openDiscount(binding, viewModel, snackbar) }
            discountInputApply.setOnClickListener { viewModel.applyDiscount(discountInput.editText.text.toString()) }
        }
        deleteDiscount.setOnClickListener {
            discountProgress.visibility = View.VISIBLE
            discountInputContainer.visibility = View.VISIBLE
            discountInputGroup.visibility = View.GONE
            discountInputTitle.visibility = View.GONE
            discountInputError.visibility = View.GONE
            discountInput.editText.setText("")
            discountCodeContainer.visibility = View.GONE
            // Purchase is disabled before the view model is asked to drop the discount.
            confirmPurchase.isEnabled = false
            viewModel.removeDiscount()
        }
        termsContainer.setOnClickListener {
            termsCheckbox.isChecked = !termsCheckbox.isChecked
            viewModel.applyTerms(termsCheckbox.isChecked)
        }
    }

    fun openDiscount(binding: FragmentCheckoutBinding, viewModel: Checkout2ViewModel, snackbar: View) = with(binding) {
        // Precondition: the view state must be a CheckoutState, as this cast throws otherwise.
        val vs = viewModel.viewState as ViewState.CheckoutState
        // A gift recipient blocks discounts first; only for a self purchase does a top-up plan
        // block them.
        if (giftOption.checkedRadioButtonId == R.id.gift_option_other) {
            SnackbarUtils.queueSnackbar(
                snackbar,
                "<b>${str(R.string.checkout_discount_cant_use)}</b><br/>${str(R.string.checkout_discount_purchase_self)}",
                style = SnackbarUtils.Style.Caution,
                duration = 5_000
            )
        } else if (vs.topupPlan != null) {
            SnackbarUtils.queueSnackbar(
                snackbar,
                str(R.string.checkout_discount_cant_use_subscription),
                style = SnackbarUtils.Style.Caution,
                duration = 5_000
            )
        } else {
            addDiscountCode.isVisible = false
            discountInputContainer.isVisible = true
            discountInputTitle.isVisible = true
            discountInput.editText.setText("")
            discountInputGroup.isVisible = true
            discountInputError.isVisible = false
            discountInput.showKeyboard()
        }
    }

    fun handleGiftOption(binding: FragmentCheckoutBinding, viewModel: Checkout2ViewModel, snackbar: View, checkedId: Int) = with(binding) {
        val vs = viewModel.viewState as ViewState.CheckoutState
        giftGroup.isVisible = checkedId == R.id.gift_option_other
        if (checkedId == R.id.gift_option_other) {
            if (vs.discountApplied != null) {
                SnackbarUtils.queueSnackbar(
                    snackbar,
                    "<b>${str(R.string.checkout_discount_cant_use)}</b><br/>${str(R.string.checkout_discount_remove_code)}",
                    style = SnackbarUtils.Style.Caution,
                    duration = 5_000
                )
                // Checking self re-enters handleGiftOption through the group's listener, hiding
                // the gift group again.
                giftOption.check(R.id.gift_option_self)
                giftRecipient.setText(null)
            } else if (vs.topup?.voucherPurchasePrevented == true) {
                SnackbarUtils.queueSnackbar(
                    snackbar,
                    str(R.string.checkout_voucher_cant_purchase),
                    style = SnackbarUtils.Style.Caution,
                    duration = 5_000
                )
                giftOption.check(R.id.gift_option_self)
                giftRecipient.setText(null)
            } else {
                addDiscountCode.isVisible = true
                discountCodeContainer.isVisible = false
                discountInputContainer.isVisible = false
                // Any text already in the field is sent now, since the watcher forwards edits only
                // while the gift group is shown.
                viewModel.applyGiftRecipient(giftRecipient.text.toString())
            }
        } else {
            // giftGroup was hidden above, so the TextWatcher skips this clear and the null is sent
            // explicitly next.
            giftRecipient.setText(null)
            viewModel.applyGiftRecipient(null)
        }
    }
}
