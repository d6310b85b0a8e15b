/*
 * Shows a multi-trip ticket as a row of small circles beneath a "remaining of total" prompt.
 * populate derives used and remaining trip counts from the ticket's quantities and hides the view
 * for single-trip tickets. populateCarnets then rebuilds the circles: shadow circles for used
 * trips, a success-tinted circle for the active trip, and tertiary-tinted circles for the rest.
 */
package com.fensanix.features.tickets.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.tintDrawable
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.LayoutCarnetBinding
import com.google.android.flexbox.FlexboxLayout

class CarnetView : ConstraintLayout {

    private val binding: LayoutCarnetBinding = LayoutCarnetBinding.inflate(layoutInflater, this, true)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : super(context, attrs, defStyleAttr)

    fun setCarnet(ticket: UserTicket, active: Boolean = true) =
        populate(ticket.originalQuantity, ticket.remainingQuantity, active)

    fun populate(originalQuantity: Int, remainingQuantity: Int, active: Boolean) {
        if (originalQuantity == 1) {
            visibility = View.GONE
            return
        }

        // The active trip counts as neither used nor remaining. Example: 10 bought and 7 left
        // gives used 2 and remaining 7 when active, and used 3 and remaining 7 when inactive.
        val usedTrips = originalQuantity - remainingQuantity - if (active) 1 else 0
        val remainingTrips = (originalQuantity - usedTrips - if (active) 1 else 0)
        binding.carnetPrompt.text = R.string.ticket_trips_remaining.str(remainingTrips, originalQuantity)

        visibility = View.VISIBLE
        populateCarnets(usedTrips, remainingTrips, active)
    }

    private fun populateCarnets(usedTrips: Int, remainingTrips: Int, active: Boolean) = with(binding) {
        // Cleared first so repeated populate calls don't stack circles.
        carnetLayout.removeAllViews()

        // One circle per trip: with 2 used, one active and 7 remaining, indices 0–1 are used,
        // index 2 is active and indices 3–9 are tertiary.
        val range = usedTrips + (if (active) 1 else 0) + remainingTrips
        for (index in 0 until range) {
            // -1 marks a used trip, drawn with the untinted shadow circle
            val tint = when {
                (index == usedTrips && active) -> R.attr.success_primary
                (index < usedTrips) -> -1
                else -> R.attr.text_base1_tertiary
            }
            val view = ImageView(carnetLayout.context).apply {
                layoutParams = FlexboxLayout.LayoutParams(
                    12.dip(this@CarnetView.context),
                    12.dip(this@CarnetView.context)
                )
                if (tint == -1) setImageDrawable(R.drawable.carnet_circle_shadow.resolveDrawable(this@CarnetView.context))
                else setImageDrawable(
                    R.drawable.carnet_circle.resolveDrawable(this@CarnetView.context)
                        ?.tintDrawable(tint.resolveColor(this@CarnetView.context))
                )
            }
            binding.carnetLayout.addView(view)
        }
    }
}
