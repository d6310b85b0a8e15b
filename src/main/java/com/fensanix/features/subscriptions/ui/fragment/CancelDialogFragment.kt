package com.fensanix.features.subscriptions.ui.fragment

import android.os.Bundle
import android.view.View
import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.fensanix.framework.ui.BaseBottomSheetDialogFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.puffin.databinding.FragmentSubscriptionCancelMenuBinding

internal class CancelDialogFragment :
    BaseBottomSheetDialogFragment() {

    /**
     * Assigned only by newInstance. A tap before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionCallback: (subscription: Subscription, hold: Boolean) -> Unit
    override val binding: FragmentSubscriptionCancelMenuBinding by ViewBindingPropertyDelegate(
        this, FragmentSubscriptionCancelMenuBinding::inflate
    )

    /**
     * Set only by newInstance. Both click handlers require it to be non-null.
     */
    private var subscription: Subscription? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button dismisses first, then reports: actionCancel passes hold = false,
        // actionConfirm passes hold = true.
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
            actionCallback: (subscription: Subscription, hold: Boolean) -> Unit
        ) = CancelDialogFragment().let {
            it.subscription = subscription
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
