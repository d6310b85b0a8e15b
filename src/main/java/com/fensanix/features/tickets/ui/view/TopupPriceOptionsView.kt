/*
 * Renders a vertical list of price options for a topup: a one-off purchase row followed by one row
 * per subscription plan, each inflated from the same option layout. Assigning topup rebuilds every
 * row and preselects the one-off row. Tapping a row clears the checked styling on all rows,
 * records the row's child index, reports the matching PricingOption through the onItemSelected
 * callback, then restyles the tapped row. The child index is the selection index, so the row order
 * built in bindView must match the order of subscriptionPlans that selectedItem reads.
 */
package com.fensanix.features.tickets.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isGone
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.TopupSubscriptionPlanLink
import com.fensanix.core.ui.frequencyStringRes
import com.fensanix.core.ui.view.CheckableConstraintLayout
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.childViews
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.StubTopupPriceOptionBinding

class TopupPriceOptionsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    /**
     * Fired only on user taps; the preselection done in bindView does not call it.
     */
    var onItemSelected: (PricingOption) -> Unit = {}
        public get
        public set

    // 0 is the one-off purchase, later indices map to subscription plans (offset by one)
    private var selectedIndex: Int = -1

    /**
     * Maps the child index back to an option by subtracting one for subscriptions; for example,
     * index 2 yields the plan at subscriptionPlans[1].
     */
    val selectedItem: PricingOption?
        get() = when {
            selectedIndex == -1 -> null
            selectedIndex == 0 -> PricingOption.Single
            else -> topup?.links?.subscriptionPlans?.get(selectedIndex - 1)
                ?.run { PricingOption.Subscription(this) }
        }

    /**
     * Each assignment, even of the same value, discards and rebuilds all rows; null leaves the
     * view empty and selectedItem null.
     */
    var topup: Topup? = null
        set(value) {
            field = value
            bindView()
        }

    sealed class PricingOption {
        data object Single : PricingOption()
        data class Subscription(val plan: TopupSubscriptionPlanLink) : PricingOption()
    }

    init {
        orientation = VERTICAL
        dividerDrawable = resolveDrawable(R.drawable.spacer_4dp, context)
        // Spacers go between rows only, not before the first row or after the last.
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    private fun bindView() {
        removeAllViews()
        // Reset before rebuilding so that a null topup leaves nothing selected.
        selectedIndex = -1
        topup?.let { topup ->
            val singleOptionBinding = StubTopupPriceOptionBinding.inflate(layoutInflater, this, false)
            singleOptionBinding.icon.setImageResource(R.drawable.ic_ticket_one_off_purchase)
            singleOptionBinding.radioText.text = str(R.string.topup_one_off_purchase)
            singleOptionBinding.cost.text = topup.price.asCurrencyUnit()
            singleOptionBinding.frequency.isGone = true
            singleOptionBinding.subText.isGone = true
            // The call resolves to the private onItemSelected(View) member function, not the
            // callback property, because a member function takes precedence over invoking a
            // property.
            singleOptionBinding.root.setOnClickListener { onItemSelected(it as CheckableConstraintLayout) }
            // Preselects the one-off row silently, without invoking the callback.
            selectedIndex = 0
            renderChecked(singleOptionBinding.root, true)
            addView(singleOptionBinding.root)

            topup.links.subscriptionPlans.forEach { subscriptionPlan ->
                val optionBinding = StubTopupPriceOptionBinding.inflate(layoutInflater, this, false)
                optionBinding.icon.setImageResource(R.drawable.ic_ticket_subscription)
                optionBinding.radioText.text = str(R.string.topup_subscription)
                optionBinding.cost.text = subscriptionPlan.price.asCurrencyUnit()
                // The unit word is pluralised by the plan's value, then passed into the frequency
                // plural, which uses value both as its quantity and as a format argument.
                val unitPlu = subscriptionPlan.frequencyStringRes.plu(subscriptionPlan.value, subscriptionPlan.unit)
                optionBinding.frequency.text = "/" + R.plurals.subscription_frequency.plu(subscriptionPlan.value, subscriptionPlan.value, unitPlu)

                optionBinding.frequency.isGone = false
                optionBinding.subText.isGone = false
                optionBinding.root.setOnClickListener { onItemSelected(it as CheckableConstraintLayout) }
                renderChecked(optionBinding.root, false)
                addView(optionBinding.root)
            }
        }
    }

    private fun onItemSelected(view: View) {
        childViews.forEach { v -> renderChecked(v, false) }
        // Stays in step with selectedItem because the one-off row is added first, so it is child
        // 0.
        selectedIndex = children.indexOf(view)
        // The callback runs before the tapped row takes its checked colours.
        selectedItem?.run { onItemSelected(this) }
        renderChecked(view, true)
    }

    private fun renderChecked(view: View, state: Boolean) {
        (view as? Checkable)?.isChecked = state
        // Binding looks up the option views inside the given row, so every child must be inflated
        // from this option layout.
        StubTopupPriceOptionBinding.bind(view).run {
            if (state) {
                // mutate gives this row's icon its own drawable state, so tinting it does not
                // change other rows that use the same icon resource.
                icon.drawable.mutate().setTint(resolveColor(R.attr.text_accent_primary, context))
                radioText.setTextColor(resolveColor(R.attr.text_accent_primary, context))
                subText.setTextColor(resolveColor(R.attr.text_accent_primary, context))
                frequency.setTextColor(resolveColor(R.attr.text_accent_primary, context))
                cost.setTextColor(resolveColor(R.attr.text_accent_primary, context))
            } else {
                icon.drawable.mutate().setTint(resolveColor(R.attr.text_base1_primary, context))
                // The unchecked label takes a separate accent colour, while the other texts fall
                // back to the base colour.
                radioText.setTextColor(resolveColor(R.attr.alt_accent_primary, context))
                subText.setTextColor(resolveColor(R.attr.text_base1_primary, context))
                frequency.setTextColor(resolveColor(R.attr.text_base1_primary, context))
                cost.setTextColor(resolveColor(R.attr.text_base1_primary, context))
            }
        }
    }
}
