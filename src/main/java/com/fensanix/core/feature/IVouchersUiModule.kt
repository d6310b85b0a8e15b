/*
 * Declares abstract factories for the voucher list and redeem screens; code may be null.
 */
package com.fensanix.core.feature

import android.content.Context
import android.content.Intent

import com.fensanix.framework.di.UiModule

abstract class IVouchersUiModule(context: Context) : UiModule(context) {
    abstract fun createViewVouchersIntent(context: Context): Intent
    abstract fun createRedeemVoucherIntent(context: Context, code: String? = null): Intent

}
