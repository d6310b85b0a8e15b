/*
 * Lets a signed-in user enter a voucher code, normalises it, and asks the activity-scoped view
 * model to redeem it. bindArguments reads a prefill code from the host activity's intent, and
 * bindUi uses that code both for the login view's forward intent and to fill the input, so it only
 * takes effect if bindArguments ran first. bindVm drives the screen from view model state: it
 * switches between login and redeem views, shows the progress dialog, and on a result opens
 * checkout success or shows a retry snackbar.
 */
package com.fensanix.features.vouchers.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.core.feature.ICheckoutUiModule
import com.fensanix.features.vouchers.api.Tracker
import com.fensanix.features.vouchers.di.VouchersUiModule
import com.fensanix.features.vouchers.ui.viewmodel.VouchersViewModel
import com.fensanix.framework.framework
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentVoucherRedeemBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.VoucherTextFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VoucherRedeemFragment : BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: VouchersViewModel.Factory
    /**
     * Scoped to the activity, so redeem state is shared with the activity and outlives this
     * fragment's view.
     */
    private val viewModel: VouchersViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this) }
    override val injector: (Context) -> Unit = { puffinComponent(it).vouchersComponent().inject(this) }
    override var binding: FragmentVoucherRedeemBinding by ViewBindingPropertyDelegate(this, FragmentVoucherRedeemBinding::inflate)
    /**
     * Lazy, so the dialog is only built on first use, when a context is available.
     */
    private val validationIndicator: CustomProgressDialog by lazy { CustomProgressDialog(requireContext(), str(R.string.redeeming_indicator)) }

    /**
     * Empty means no prefill, and the input is left untouched.
     */
    private var prefillCode: String = ""

    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(
        4096 to listOf(binding.scrollContainer)
    )

    override fun bindArguments(args: Bundle) {
        // Reads the host activity's intent extras rather than args, and a missing extra becomes an
        // empty string.
        val extras = baseActivity.intent.extras
        prefillCode = extras?.getString("extra_voucher_code").orEmpty()
    }

    override fun bindUi() {

        // If no VouchersUiModule is registered, null is passed as the forward intent.
        binding.authenticationView.setForwardIntent(framework().uiModules().filterIsInstance<VouchersUiModule>().firstOrNull()?.createRedeemVoucherIntent(requireContext(),prefillCode))

        with(binding.codeInput) { addTextChangedListener(VoucherTextFormatter(this)) }

        if (prefillCode.isNotEmpty()) {
            binding.codeInput.setText(prefillCode)
            // Puts the cursor after the prefilled text.
            binding.codeInput.setSelection(binding.codeInput.length())
        }

        // Lowercase letters are dropped by the regex, not uppercased. For example, "ab12-CD34
        // ef56GH78" keeps "12CD3456GH78", which becomes "12CD-3456-GH78".
        binding.redeemButton.setOnClickListener {
            // Normalise the entered code into dash-separated groups of four
            val code = binding.codeInput.text.toString()
                .replace("[^0-9A-Z]".toRegex(), "")
                .chunked(4)
                .joinToString("-")

            // This needs at least 12 kept characters: 11 give "XXXX-XXXX-XXX", which is 13 long,
            // and shorter input is silently ignored.
            if (code.length >= 14) {
                validationIndicator.show()
                binding.codeInput.hideKeyboard()
                viewModel.redeemVoucher(code)
            }
        }
    }

    override fun bindVm() {
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                binding.authenticationView.isVisible = !it.isLoggedIn
                binding.redeemContainer.isVisible = it.isLoggedIn

                // Signed-out states stop here, so the dialog and focus are left as they are.
                if (it.isLoggedIn.not()) return@onEach

                when {
                    it.isRedeeming -> validationIndicator.show()
                    // The tracker fires for both success and error results.
                    it.redeemedTicket != null || it.error != null -> {
                        validationIndicator.dismiss()
                        Tracker.tracker.voucherRedeemed(requireActivity())
                        val ticket = it.redeemedTicket
                        if (it.error == null && ticket != null) {
                            framework()
                                .uiModules()
                                .filterIsInstance<ICheckoutUiModule>()
                                .firstOrNull()
                                ?.createSuccessIntent(requireContext(), ticket.id, true)
                                ?.launch(requireContext())
                        } else {
                            // This branch only runs with a non-null error. Retry clicks redeem
                            // again, so the current input is normalised afresh.
                            it.error.showSnackbar(baseActivity) { binding.redeemButton.performClick() }
                        }
                    }
                    else -> binding.codeInput.requestFocus()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
