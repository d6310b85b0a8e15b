/*
 * Binds a caution-styled warning block to a list of verification requirements, showing only the
 * first requirement. bindWarningView first resets the root to a non-clickable, non-focusable state
 * with the slim caution background and no click handler. Only when the first requirement allows
 * pre-purchase verification does it switch the root to a selectable background with a click that
 * launches the verification flow through the first registered IVerificationUiModule. Resetting
 * first keeps clickability from an earlier call on the same binding from carrying over.
 */
package com.fensanix.features.tickets.ui.view.helper

import android.app.Activity
import android.view.View

import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.fensanix.core.feature.IVerificationUiModule
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.framework.framework
import com.fensanix.framework.util.clearClick
import com.fensanix.framework.util.context
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.launchWithResult
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.locales.helper.AccessibilityAction
import com.fensanix.locales.helper.AccessibilityHelper
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.StubVerificationWarningBinding

object VerificationViewHelper {

    fun bindWarningView(
        host: Activity? = null,
        verificationGroup: StubVerificationWarningBinding,
        requirements: List<VerificationRequirement>
    ) {
        val context = verificationGroup.context
        verificationGroup.root.isClickable = false
        verificationGroup.root.isFocusable = false
        // The `!!` throws a NullPointerException if the binding yields no context, before any view
        // state is changed.
        verificationGroup.root.background = R.drawable.bubble_caution_primary_slim.resolveDrawable(context!!)
        verificationGroup.root.clearClick()
        // An empty list hides the whole block. The early return below then skips text, click and
        // padding setup.
        verificationGroup.root.visibility = if (requirements.isEmpty()) View.GONE else View.VISIBLE

        // The button group is hidden up front so it also stays hidden when the list is empty.
        verificationGroup.verificationButtonGroup.visibility = View.GONE
        val verification = requirements.getOrNull(0) ?: return
        verificationGroup.verificationRequirementName.setTextWithVisibility(verification.title)
        verificationGroup.verificationRequirementText.text = verification.summaryStr
        // The button group is visible only when the requirement allows verification before
        // purchase, matching the click setup below.
        verificationGroup.verificationButtonGroup.visibility = if (verification.prePurchaseEnabled) View.VISIBLE else View.GONE

        if (verification.prePurchaseEnabled) {
            AccessibilityHelper.applyClickType(verificationGroup.root, AccessibilityAction.GetVerified, true)
            verificationGroup.root.background = R.drawable.selectable_bubble_caution.resolveDrawable(context)
            verificationGroup.root.isClickable = true
            verificationGroup.root.isFocusable = true
            // The module and intent are looked up at click time. If no IVerificationUiModule is
            // registered or it returns no intent, the tap does nothing.
            verificationGroup.root.setOnClickListener {
                framework()
                    .uiModules()
                    .filterIsInstance<IVerificationUiModule>()
                    .firstOrNull()
                    ?.createVerificationIntent(context, verification)
                    ?.let {
                        // Without a host activity, the intent is started plainly and no tap is
                        // tracked.
                        if (host == null) {
                            it.launch(context)
                        } else {
                            // Launched for a result so the host can react once verification finishes
                            it.launchWithResult(host, 1)
                            Tracker.tracker.tappedVerification(host)
                        }
                    }
            }
        }
        // Bottom padding is 12dp when the button group is shown and 16dp otherwise. The sides stay
        // at 8dp and the top at 12dp.
        verificationGroup.root.setPadding(
            8.dip(context),
            12.dip(context),
            8.dip(context),
            if (verification.prePurchaseEnabled) 12.dip(context) else 16.dip(context)
        )
    }
}
