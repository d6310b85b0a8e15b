/*
 * Shows a static payment-declined screen from its layout, with the up button enabled and no other
 * logic.
 */
package com.fensanix.features.checkout.ui.activity

import com.fensanix.features.checkout.databinding.ActivityPaymentDeclinedBinding
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate

class PaymentDeclinedActivity : BaseActivity() {
    override val binding: ActivityPaymentDeclinedBinding
            by ActivityViewBindingPropertyDelegate(ActivityPaymentDeclinedBinding::inflate)

    override fun bindUi() {
        setDisplayUp(true)
    }
}
