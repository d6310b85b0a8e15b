/*
 * Hosts the redeem fragment and defines the extra key under which VouchersUiModule passes a
 * voucher code.
 */
package com.fensanix.features.vouchers.ui.activity

import android.os.Bundle
import com.fensanix.features.vouchers.ui.fragment.VoucherRedeemFragment
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.puffin.R

class VoucherRedeemActivity : BaseActivity()  {

    companion object {
        const val EXTRA_CODE = "extra_voucher_code"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only on first creation, because a restored state already holds it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_holder, VoucherRedeemFragment())
                    .commit()
        }
    }

    override fun bindUi() {
        setDisplayUp(true)
    }

}
