/*
 * Sets up the filtered disruptions RecyclerView with a linear layout, the adapter and two
 * decorations built in setItemDecorators. The adapter's dismiss callback rebuilds those
 * decorations before queuing an indefinite neutral snackbar, so dividers and shadows are
 * recomputed against the changed rows. The decorations compare the next row's view type with the
 * hash code of the NotificationPromptHeader class.
 */
package com.fensanix.features.disruptions.ui.view.presenter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.disruptions.ui.adapter.FilteredDisruptionsAdapter
import com.fensanix.features.disruptions.ui.adapter.viewholder.ContextViewHolder
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentFilteredDisruptionsBinding
import com.google.android.material.snackbar.Snackbar

class FilteredDisruptionsUiPresenter :
    (FragmentFilteredDisruptionsBinding, View, FilteredDisruptionsAdapter) -> Unit {
    override fun invoke(
        binding: FragmentFilteredDisruptionsBinding,
        snackbar: View,
        adapter: FilteredDisruptionsAdapter
    ) {
        with(binding.root.context) {
            adapter.dismissNotificationPrompt = {
                this@FilteredDisruptionsUiPresenter.setItemDecorators(binding, this@with)
                SnackbarUtils.queueSnackbar(
                    snackbar,
                    message = str(R.string.notification_prompt_dismissed_toast),
                    action = str(R.string.ok),
                    style = SnackbarUtils.Style.Neutral,
                    duration = Snackbar.LENGTH_INDEFINITE
                )
            }
            binding.recycler.adapter = adapter
            binding.recycler.layoutManager = LinearLayoutManager(this)

            setItemDecorators(binding, this)
        }
    }

    private fun setItemDecorators(binding: FragmentFilteredDisruptionsBinding, context: Context) {
        // Removing existing decorations first lets this run on each dismissal without adding
        // duplicates.
        binding.recycler.removeAllItemDecorations()
        // A divider shows under every row except the last, and except a ContextViewHolder directly
        // followed by the prompt header. For example, with itemCount 3, position 2 gets none.
        binding.recycler.addItemDecoration(SomeDividerItemDecoration(
            context,
            RecyclerView.VERTICAL,
            visibleCondition = { childPosition, child, childAdapter ->
                childPosition < childAdapter.itemCount - 1 && !((child is ContextViewHolder) &&
                        (childAdapter.getItemViewType(childPosition + 1) == FilteredDisruptionsAdapter.ItemWrapper.NotificationPromptHeader::class.java.hashCode()))
            }
        ))
        // The shadow covers exactly the gaps the divider skips: the last row, and a
        // ContextViewHolder right before the prompt header. Because || short-circuits, position +
        // 1 is only read when the row is not the last.
        binding.recycler.addItemDecoration(BottomShadowDivider(
            context = context,
            visibleCondition = { position, child, adapter ->
                position == adapter.itemCount - 1 || ((child is ContextViewHolder) &&
                        (adapter.getItemViewType(position + 1) == FilteredDisruptionsAdapter.ItemWrapper.NotificationPromptHeader::class.java.hashCode()))
            }
        ))
    }
}
