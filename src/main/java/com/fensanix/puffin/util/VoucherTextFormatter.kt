package com.fensanix.puffin.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats a voucher code as it is typed: upper case letters and digits in groups of four joined
 * by hyphens (XXXX-XXXX-XXXX), at most [MAX_CHARACTERS] of them.
 */
class VoucherTextFormatter(private val editText: EditText) : TextWatcher {

    companion object {
        const val GROUP_SIZE = 4
        const val MAX_CHARACTERS = 12
    }

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return

        val formatted = s.toString()
            .uppercase()
            .replace(Regex("[^0-9A-Z]"), "")
            .take(MAX_CHARACTERS)
            .chunked(GROUP_SIZE)
            .joinToString("-")

        if (formatted != s.toString()) {
            // The guard stops the replacement from formatting itself again.
            formatting = true
            s.replace(0, s.length, formatted)
            editText.setSelection(s.length)
            formatting = false
        }
    }
}
