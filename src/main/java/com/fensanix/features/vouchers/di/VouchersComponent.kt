package com.fensanix.features.vouchers.di

import com.fensanix.features.vouchers.ui.activity.VoucherRedeemActivity
import com.fensanix.features.vouchers.ui.fragment.VoucherListFragment
import com.fensanix.features.vouchers.ui.fragment.VoucherRedeemFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The voucher screens, sharing one VouchersViewModel.Factory over the ticketing graph's voucher
 * and tickets services and the local ticket store.
 */
@FeatureScope
@Subcomponent
interface VouchersComponent {
    fun inject(fragment: VoucherListFragment)

    fun inject(fragment: VoucherRedeemFragment)

    fun inject(activity: VoucherRedeemActivity)
}
