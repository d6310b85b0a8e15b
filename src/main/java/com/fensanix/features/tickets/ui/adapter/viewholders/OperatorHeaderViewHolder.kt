/*
 * Shows an operator header row: the operator's logo loads into a banner while a progress spinner
 * is visible, and two buttons open screens provided by UI modules that are looked up at runtime.
 * Each call to bind first cancels any pending image work on the banner, then resets both views
 * before starting a new load. The click listeners capture the operator and title passed to that
 * bind, so rebinding the holder replaces them.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import com.fensanix.api.features.common.Operator
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.ICommonUiModule
import com.fensanix.core.feature.IVouchersUiModule
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.databinding.ListTopupOperatorBinding
import com.squareup.picasso.Callback

class OperatorHeaderViewHolder(
    private val picassoDelegate: PicassoDelegate,
    parent: ViewGroup
): BindingViewHolder<ListTopupOperatorBinding>(
    inflater = ListTopupOperatorBinding::inflate, binder = ListTopupOperatorBinding::bind, parent
) {

    private val banner = binding.operatorBanner
    private val progress = binding.progress
    private val details = binding.operatorDetails
    private val redeem = binding.redeemCode

    fun bind(
        operator: Operator,
        forwardTitle: String = ""
    ) {
        // cancel the request
        picassoDelegate.cancel(banner)
        // INVISIBLE keeps the banner's layout space while the spinner shows, so the row does not
        // change height until the load ends.
        progress.visibility = View.VISIBLE
        banner.visibility = View.INVISIBLE
        if (operator.logo.isNotEmpty()) {
            picassoDelegate
                .loadImage(operator.logo, banner, fit = false, centerCrop = false, callback = object : Callback {
                    override fun onSuccess() {
                        progress.visibility = View.GONE
                        banner.visibility = View.VISIBLE
                    }

                    // A failed load collapses the banner (GONE) instead of leaving an empty gap.
                    override fun onError(e: Exception?) {
                        progress.visibility = View.GONE
                        banner.visibility = View.GONE
                    }
                })
        } else {
            // With no logo URL, no request is made and both views are hidden at once.
            progress.visibility = View.GONE
            banner.visibility = View.GONE
        }
        // If no ICommonUiModule is registered, or it returns no intent, the click does nothing.
        details.setOnClickListener {
            (framework().uiModules().find { it is ICommonUiModule } as? ICommonUiModule)?.also { module ->
                module.createOperatorDetailsIntent(it.context, operator)?.also { intent ->
                    if (configComponent(intent).features()[ConfigFeatureKey.sellerNames] == true && forwardTitle.isNotBlank()) {
                        intent.putExtra("extra.title", forwardTitle)
                    }
                    intent.launch(it.context)
                }
            }
        }
        // This uses the same module lookup as the details button and does nothing if no vouchers
        // module is present.
        redeem.setOnClickListener {
            (framework().uiModules().find { it is IVouchersUiModule } as? IVouchersUiModule)?.also { module ->
                module.createRedeemVoucherIntent(it.context)?.launch(it.context)
            }
        }
    }
}
