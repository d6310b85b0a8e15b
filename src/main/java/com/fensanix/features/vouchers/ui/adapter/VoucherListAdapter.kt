/*
 * Shows a list of vouchers, one view holder per item, each bound by position from the list that
 * the setter fills.
 */
package com.fensanix.features.vouchers.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.ticketing.vouchers.Voucher
import com.fensanix.features.vouchers.ui.adapter.viewholder.VoucherViewHolder

class VoucherListAdapter : RecyclerView.Adapter<VoucherViewHolder>() {

    /**
     * Assigning copies the given elements into the one backing list and redraws every row, since
     * no finer change is reported.
     */
    var items = arrayListOf<Voucher>()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        return VoucherViewHolder(parent)
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        holder.bind(items[position])
    }

}
