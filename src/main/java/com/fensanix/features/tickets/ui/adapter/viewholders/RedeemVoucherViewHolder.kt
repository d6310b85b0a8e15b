/*
 * Shows a voucher code entry row: input is reformatted as the user types, the keyboard's GO action
 * presses the redeem button, and the button normalizes the code before passing it on.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.databinding.ListTopupVoucherRedeemBinding
import com.fensanix.puffin.util.VoucherTextFormatter

@Deprecated("This will be replaced by CardRedeemVoucherViewHolder")
internal class RedeemVoucherViewHolder(parent: ViewGroup) : BindingViewHolder<ListTopupVoucherRedeemBinding>(
    inflater = ListTopupVoucherRedeemBinding::inflate,
    binder = ListTopupVoucherRedeemBinding::bind,
    parent) {

    private val codeInput = binding.codeInput
    private val redeemButton = binding.redeemButton

    fun bind(redeemCallback: (code:String)->Unit = {}) {
        // attach the formatter only once per view
        if (codeInput.tag == null) {
            codeInput.addTextChangedListener(VoucherTextFormatter(codeInput))
            codeInput.tag = true
        }
        codeInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                redeemButton.performClick()
                true
            } else false
        }
        redeemButton.setOnClickListener {
            // Only digits and uppercase letters survive, and lowercase is dropped rather than
            // converted. For example, "AB12 CD34 EF56" becomes "AB12CD34EF56", then
            // "AB12-CD34-EF56".
            val code = codeInput.text.toString().replace("[^0-9A-Z]".toRegex(), "").chunked(4).joinToString("-")
            // A result of 14 characters means at least 12 kept characters. An 11-character code
            // gives "XXXX-XXXX-XXX" (13 characters) and is silently ignored.
            if (code.length >= 14) {
                Tracker.tracker.tappedRedeemVoucher(itemView.context)
                codeInput.hideKeyboard()
                redeemCallback(code)
            }
        }
    }
}
