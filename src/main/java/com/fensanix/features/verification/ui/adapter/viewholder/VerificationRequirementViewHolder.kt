/*
 * Shows one verification requirement through the same binding that verification rows use. Each
 * bind reassigns the embedded view's action callback before passing the requirement, so a recycled
 * row always carries the adapter's current callback.
 */
package com.fensanix.features.verification.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup

import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.fensanix.api.features.ticketing.verifications.WorkflowStep
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.databinding.ListVerificationBinding

class VerificationRequirementViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListVerificationBinding>(
        ListVerificationBinding::inflate,
        ListVerificationBinding::bind,
        parent
    ) {

    fun bind(
        requirement: VerificationRequirement,
        callback: (View, VerificationRequirement, WorkflowStep) -> Unit
    ) {
        binding.verificationView.run {
            actionClick = callback
            setVerificationRequirement(requirement)
        }
    }
}
