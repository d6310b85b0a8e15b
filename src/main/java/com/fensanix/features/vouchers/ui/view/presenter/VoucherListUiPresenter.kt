/*
 * Sets up the vouchers RecyclerView by attaching the given adapter, a vertical LinearLayoutManager
 * and two item decorations. Existing decorations are removed before new ones are added, so each
 * call leaves exactly one divider and one bottom shadow.
 */
package com.fensanix.features.vouchers.ui.view.presenter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.vouchers.ui.adapter.VoucherListAdapter
import com.fensanix.framework.util.context
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.puffin.databinding.FragmentVouchersBinding
import kotlin.jvm.functions.Function2

class VoucherListUiPresenter : Function2<FragmentVouchersBinding, VoucherListAdapter, Unit> {
    override fun invoke(binding: FragmentVouchersBinding, adapter: VoucherListAdapter) {
        binding.run {
            val context = binding.context
            binding.recycler.adapter = adapter
            binding.recycler.layoutManager = LinearLayoutManager(context)

            // Without this step, calling the presenter again would stack duplicate dividers.
            binding.recycler.removeAllItemDecorations()
            // The predicate uses the adapter's current count. With 4 items, positions 0 to 2 get a
            // divider and position 3 does not.
            binding.recycler.addItemDecoration(
                SomeDividerItemDecoration(
                    context = context!!,
                    orientation = RecyclerView.VERTICAL
                ) { position: Int, _: RecyclerView.ViewHolder, adapter: RecyclerView.Adapter<*> ->
                    // no divider after the last item
                    position < adapter.itemCount - 1
                }
            )
            // RecyclerView draws decorations in the order they are added, so the shadow is drawn
            // after the dividers.
            binding.recycler.addItemDecoration(BottomShadowDivider(context))
        }
    }
}
