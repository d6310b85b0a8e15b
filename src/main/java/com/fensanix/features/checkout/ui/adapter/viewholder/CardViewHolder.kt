/*
 * Fills one manage-card row from a PaymentMethodCard: the card text, the brand icon, and either a
 * status bubble or a make-default button. A recycled holder has bind called on it again for each
 * new card, so bind sets the visibility of both the bubble and the button every time, and it
 * reattaches the delete listener.
 */
package com.fensanix.features.checkout.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fensanix.api.features.ticketing.cards.PaymentMethodCard
import com.fensanix.core.ui.drawableRes
import com.fensanix.core.ui.getDisplayString
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.databinding.ListManageCardBinding
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str

class CardViewHolder(parent: ViewGroup) : BindingViewHolder<ListManageCardBinding>(
    ListManageCardBinding::inflate,
    ListManageCardBinding::bind,
    parent
) {
    private val cardDetails = binding.cardDetails
    private val cardIcon = binding.cardIcon
    private val defaultButton = binding.defaultButton
    private val statusBubble = binding.statusBubble
    private val deleteButton = binding.deleteButton

    fun bind(
        paymentMethodCard: PaymentMethodCard,
        defaultCallback: (PaymentMethodCard) -> Unit,
        deleteCallback: (PaymentMethodCard) -> Unit
    ) = with(itemView) {
        // SPANNABLE keeps any styling spans in the display string and lets the text be changed
        // later as a Spannable.
        cardDetails.setText(paymentMethodCard.getDisplayString(context), TextView.BufferType.SPANNABLE)

        cardIcon.setImageResource(paymentMethodCard.brand.drawableRes())

        // A flagged card shows only the bubble, never the default button.
        if (paymentMethodCard.isDefault || paymentMethodCard.isExpired) {
            statusBubble.visibility = View.VISIBLE
            defaultButton.visibility = View.GONE

            // isExpired is checked first, so a card that is both default and expired gets the red
            // "expired" bubble, not the success one.
            if (paymentMethodCard.isExpired) {
                statusBubble.setBackgroundResource(R.drawable.bubble_error)
                statusBubble.text = str(R.string.payment_method_expired)
            } else if (paymentMethodCard.isDefault) {
                statusBubble.setBackgroundResource(R.drawable.bubble_success)
                statusBubble.text = str(R.string.payment_method_is_default)
            }
        } else {
            // Only a card that is neither default nor expired can be made default from this row.
            defaultButton.visibility = View.VISIBLE
            statusBubble.visibility = View.GONE

            defaultButton.setOnClickListener { defaultCallback.invoke(paymentMethodCard) }
        }


        // Delete is offered for every card, whatever its status.
        deleteButton.setOnClickListener { deleteCallback.invoke(paymentMethodCard) }
    }
}
