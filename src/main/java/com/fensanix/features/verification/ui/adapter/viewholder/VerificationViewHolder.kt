/*
 * Shows one verification through the same binding that requirement rows use. The embedded
 * verification view is looked up once, when the holder is built. Each bind then passes the new
 * verification to that cached view.
 */
package com.fensanix.features.verification.ui.adapter.viewholder

import android.view.ViewGroup

import com.fensanix.api.features.ticketing.verifications.Verification
import com.fensanix.features.verification.ui.view.VerificationView
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.databinding.ListVerificationBinding

class VerificationViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListVerificationBinding>(
        ListVerificationBinding::inflate,
        ListVerificationBinding::bind,
        parent
    ) {

    private val view: VerificationView = binding.verificationView

    fun bind(verification: Verification) {
        this.view.setVerification(verification)
    }
}
