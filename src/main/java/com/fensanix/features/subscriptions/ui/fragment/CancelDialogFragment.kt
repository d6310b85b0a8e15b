package com.fensanix.features.subscriptions.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.fensanix.framework.ui.BaseBottomSheetDialogFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.puffin.databinding.FragmentSubscriptionCancelMenuBinding

internal class CancelDialogFragment :
    BaseBottomSheetDialogFragment() {

    /**
     * Assigned by newInstance, and again by ManageFragment when the sheet is recreated. A tap
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var actionCallback: (subscription: Subscription, confirmed: Boolean) -> Unit
    override val binding: FragmentSubscriptionCancelMenuBinding by ViewBindingPropertyDelegate(
        this, FragmentSubscriptionCancelMenuBinding::inflate
    )

    /**
     * Set only by newInstance, in the arguments, so it outlives a recreation. Both click handlers
     * require it to be non-null.
     */
    private val subscription: Subscription? get() = arguments?.getParcelable("subscription")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button dismisses first, then reports: actionCancel passes confirmed = false,
        // actionConfirm passes confirmed = true.
        binding.actionCancel.setOnClickListener {
            dismiss()
            actionCallback(subscription!!, false)
        }
        binding.actionConfirm.setOnClickListener {
            dismiss()
            actionCallback(subscription!!, true)
        }
    }

    companion object {
        /**
         * The creation path that supplies both the subscription and the callback the handlers rely
         * on.
         */
        fun newInstance(
            subscription: Subscription,
            actionCallback: (subscription: Subscription, confirmed: Boolean) -> Unit
        ) = CancelDialogFragment().let {
            it.arguments = bundleOf("subscription" to subscription)
            it.actionCallback = actionCallback
            return@let it
        }
    }

    // Inset flags mapped to the views that receive inset padding
    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            4353 to listOf(binding.root),
        )
}
