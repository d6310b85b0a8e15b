package com.fensanix.features.vouchers.ui.adapter.viewholder

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.ticketing.vouchers.Voucher
import com.fensanix.features.vouchers.api.Tracker
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.inflate
import com.fensanix.locales.str
import com.fensanix.puffin.R

/**
 * One of the user's vouchers: the product it is for, its code, whom a gift is for, and whether it
 * was redeemed or until when it can be. An unredeemed voucher can be shared, e.g. to give it.
 */
class VoucherViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate<View>(R.layout.list_voucher)) {

    private val title: TextView = itemView.findViewById(R.id.voucher_title)
    private val code: TextView = itemView.findViewById(R.id.voucher_code)
    private val recipient: TextView = itemView.findViewById(R.id.voucher_recipient)
    private val status: TextView = itemView.findViewById(R.id.voucher_status)
    private val share: Button = itemView.findViewById(R.id.voucher_share_button)

    /**
     * Every view is set both ways, so a recycled holder keeps nothing from the voucher it showed
     * before.
     */
    fun bind(voucher: Voucher) {
        val product = voucher.embeds.topup?.title.orEmpty()
        title.text = product
        title.visibility = if (product.isEmpty()) View.GONE else View.VISIBLE
        code.text = voucher.code

        val recipientName = voucher.recipient?.let { it.name?.takeIf(String::isNotBlank) ?: it.email }.orEmpty()
        recipient.text = if (recipientName.isEmpty()) "" else str(R.string.voucher_for_recipient, recipientName)
        recipient.visibility = if (recipientName.isEmpty()) View.GONE else View.VISIBLE

        val redeemed = voucher.redeemed
        val expiry = voucher.expiry
        status.text = when {
            redeemed != null -> str(R.string.voucher_redeemed_on, redeemed.asDateDisplay())
            expiry != null -> str(R.string.voucher_expires_on, expiry.asDateDisplay())
            else -> ""
        }
        status.visibility = if (status.text.isEmpty()) View.GONE else View.VISIBLE

        // A redeemed voucher is spent, so there is nothing left to share.
        share.visibility = if (redeemed == null) View.VISIBLE else View.GONE
        // Replaced on every bind, so a tap shares the voucher currently shown.
        share.setOnClickListener { view ->
            val context = view.context
            Tracker.tracker.tappedShareVoucher(context)
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, str(R.string.voucher_share_text, product, voucher.code))
            }
            context.startActivity(Intent.createChooser(send, str(R.string.voucher_share_title)))
        }
    }
}
