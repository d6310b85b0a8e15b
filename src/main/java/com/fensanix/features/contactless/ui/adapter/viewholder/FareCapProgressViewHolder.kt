/*
 * Binds one fare cap's progress card. The background, description and completion icon depend on
 * whether percent is exactly 100, and the bar's width is set as a fraction of its constraint. The
 * bar animates from zero only until a tag on capProgress is set when the animation ends; after
 * that, binds set the width directly. The expiry countdown shows only while the end date is still
 * in the future.
 */
package com.fensanix.features.contactless.ui.adapter.viewholder

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.fensanix.api.features.ticketing.contactless.FareCap
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.asCountdown
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.bolden
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListJourneyCapProgressBinding

class FareCapProgressViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListJourneyCapProgressBinding>(
        ListJourneyCapProgressBinding::inflate,
        ListJourneyCapProgressBinding::bind,
        parent
    ) {

    fun bind(fareCap: FareCap) {
        binding.root.setBackgroundResource(
            if (fareCap.percent == 100) R.drawable.cap_complete_background_drawable
            else R.drawable.bordered_bubble_base1
        )
        binding.progressDescription.text =
            when (fareCap.percent) {
                // At 100 percent, the formatted end date is inserted into the reached copy and
                // made bold. The separate cap-reached phrase is then made bold within that same
                // text.
                100 -> fareCap.endDate.asAbsoluteDisplay()
                    .let { str(R.string.contactless_cap_reached_copy, it).bolden(it) }
                    .let { it.bolden(str(R.string.contactless_cap_reached)) }
                else -> str(R.string.contactless_cap_once_you_reach)
            }

        binding.productName.text = fareCap.productName

        binding.completeIcon.isVisible = fareCap.percent == 100

        if (binding.capProgress.tag != true) {
            // Converts percent to a width fraction, so 40 becomes 0.4. The anticipate-overshoot
            // interpolator can briefly move the bar below zero and past the target before it
            // settles.
            ValueAnimator.ofFloat(0F, fareCap.percent / 100F).apply {
                duration = 500
                interpolator = AnticipateOvershootInterpolator()
                removeAllUpdateListeners()
                addUpdateListener {
                    binding.progressProgress.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        matchConstraintPercentWidth = it.animatedValue as Float
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // Set only when the animation ends, so each later bind of this holder
                        // takes the direct-width branch instead of animating again.
                        binding.capProgress.tag = true
                        removeAllUpdateListeners()
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationRepeat(animation: Animator?) {

                    }
                })
            }.start()
        } else {
            binding.progressProgress.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintPercentWidth = fareCap.percent / 100F
            }
        }

        binding.limitLabel.text =
            str(R.string.contactless_cap_limit, fareCap.limit.asCurrencyUnit()).bolden(fareCap.limit.asCurrencyUnit())

        binding.currentLabel.text =
            str(R.string.contactless_cap_spent, fareCap.accumulated.asCurrencyUnit()).bolden(fareCap.accumulated.asCurrencyUnit())

        binding.expiry.text = str(R.string.contactless_expires_in, fareCap.endDate.asCountdown())
        // Hidden once the end date has passed, so a countdown never appears for an expired cap.
        binding.expiry.isVisible = fareCap.endDate.isAfterNow
    }

}
