/*
 * Binds the voucher-redeem card: an input field that gets a formatter attached once, and a button
 * that normalizes the typed code before passing it on. The keyboard's Go action triggers the same
 * button click, so both routes share a single validation, tracking and callback path.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.databinding.ListTopupVoucherRedeemCardBinding
import com.fensanix.puffin.util.VoucherTextFormatter
import com.google.android.material.button.MaterialButton

internal class CardRedeemVoucherViewHolder(
    parent: ViewGroup
) : BindingViewHolder<ListTopupVoucherRedeemCardBinding>(ListTopupVoucherRedeemCardBinding::inflate, ListTopupVoucherRedeemCardBinding::bind, parent) {
    private val codeInput: EditText = binding.codeInput
    private val redeemButton: MaterialButton = binding.redeemButton

    fun bind(redeemCallback: (voucherCode: String) -> Unit = {}) {
        // Attach the formatter only once; the tag marks it as added
        if (codeInput.tag == null) {
            // bind runs again each time a recycled holder is rebound, so the tag check keeps
            // duplicate formatters from stacking on the same EditText.
            codeInput.addTextChangedListener(VoucherTextFormatter(codeInput))
            codeInput.tag = true
        }

        codeInput.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            when (actionId) {
                // Returning true consumes Go; any other action returns false and gets default
                // handling.
                EditorInfo.IME_ACTION_GO -> {
                    redeemButton.performClick()
                    true
                }

                else -> false
            }
        }

        redeemButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val redeemButton = view as MaterialButton
                // Keeps only digits and uppercase letters, then regroups them in fours, for
                // example "ABCD 1234-EFGH" becomes "ABCD1234EFGH" and then "ABCD-1234-EFGH";
                // lowercase letters are dropped, not converted.
                val withoutPrefactorHyphens = codeInput.text.toString()
                    .replace(Regex("[^0-9A-Z]"), "")
                    .chunked(4)
                    .joinToString("-")

                // A length of 14 requires at least 12 kept characters (12 gives three groups and
                // two hyphens, while 11 gives "XXXX-XXXX-XXX" at 13), and shorter input is ignored
                // with no tracking and no callback.
                if (withoutPrefactorHyphens.length >= 14) {
                    Tracker.tracker.tappedRedeemVoucher(itemView.context)
                    codeInput.hideKeyboard()
                    redeemCallback.invoke(withoutPrefactorHyphens)
                }
            }
        })
    }
}
