/*
 * Fills one permit row with the coverage name, the passenger classes, an optional activation line
 * and the expiry time, formatting dates with two shared US-locale patterns.
 */
package com.fensanix.features.permits.ui.adapter.viewholder

import android.view.ViewGroup
import com.fensanix.api.features.ticketing.permits.Permit
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListPermitBinding
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.LocalDate

class PermitViewHolder(parent: ViewGroup)
    : BindingViewHolder<ListPermitBinding>(ListPermitBinding::inflate, ListPermitBinding::bind, parent) {

    fun bind(permit: Permit) {
        binding.coverage.text = permit.embeds.coverage.name
        binding.passengerClasses.setPassengerClasses(permit.embeds.passengerClasses, true)

        // Cleared first because holders are reused across rows; otherwise a permit with no
        // activatedDate would show text left over from an earlier permit.
        binding.activation.text = ""
        permit.activatedDate?.let { activationDate ->
            val formattedActivation = if (activationDate.toLocalDate() == LocalDate(permit.expiryDate)) {
                str(R.string.permit_activation, TIME_FORMAT_NO_SECONDS.format(activationDate.toDate()))
            } else {
                str(R.string.permit_activation, DATE_TIME_FORMAT_NO_SECONDS.format(activationDate.toDate()))
            }
            binding.activation.text = formattedActivation
        }

        binding.expiry.text = DATE_TIME_FORMAT_NO_SECONDS.format(permit.expiryDate.toDate())
    }

    companion object {
        private val DATE_TIME_FORMAT_NO_SECONDS = SimpleDateFormat("h:mm a 'on' dd/MM/yyyy", Locale.US)
        private val TIME_FORMAT_NO_SECONDS = SimpleDateFormat("h:mm a", Locale.US)
    }
}
