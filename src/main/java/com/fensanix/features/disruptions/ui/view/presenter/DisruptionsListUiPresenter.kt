/*
 * Sets up the disruptions list screen's RecyclerView. The adapter's dismiss callback is wired to
 * queue an indefinite neutral snackbar, and the adapter is attached with a linear layout manager.
 * Existing item decorations are then swapped for a divider and a bottom shadow. Both visibility
 * lambdas decide per row from the row's holder type and the next row's view type, which is
 * compared with the hash code of the HeadingItem class, so the adapter must report that hash as
 * the heading's view type.
 */
package com.fensanix.features.disruptions.ui.view.presenter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.disruptions.ui.adapter.DisruptionsAdapter
import com.fensanix.features.disruptions.ui.adapter.viewholder.DisruptionAlertViewHolder
import com.fensanix.features.disruptions.ui.adapter.viewholder.EmptyViewHolder
import com.fensanix.features.disruptions.ui.viewmodel.DisruptionsListViewModel
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityDisruptionsBinding
import com.google.android.material.snackbar.Snackbar

class DisruptionsListUiPresenter :
    (ActivityDisruptionsBinding, View, DisruptionsAdapter, DisruptionsListViewModel) -> Unit {
    override fun invoke(
        binding: ActivityDisruptionsBinding,
        snackbar: View,
        adapter: DisruptionsAdapter,
        viewModel: DisruptionsListViewModel
    ) {
        // The receiver is the root view's context, so str and LinearLayoutManager resolve against
        // it.
        with(binding.root.context) {
            adapter.dismissNotificationPrompt = {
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

            // Clearing first keeps repeated invocations from stacking duplicate dividers and
            // shadows.
            binding.recycler.removeAllItemDecorations()
            // A divider shows only under an alert whose next row exists and is not a heading. For
            // example, with itemCount 5, position 4 has no next row, so it gets no divider.
            binding.recycler.addItemDecoration(SomeDividerItemDecoration(
                this,
                RecyclerView.VERTICAL,
                visibleCondition = { childPosition, child, childAdapter ->
                    val hasNext = childPosition < childAdapter.itemCount - 1
                    val nextItemType = if (hasNext) {
                        childAdapter.getItemViewType(childPosition + 1)
                    } else null
                    val isHeading = (child is DisruptionAlertViewHolder) && (nextItemType != DisruptionsAdapter.ItemWrapper.HeadingItem::class.java.hashCode() && hasNext)
                    isHeading
                }
            ))

            // A shadow shows under the last row or under an alert directly before a heading, but
            // never under an EmptyViewHolder. A negative position makes hasNext false, so that row
            // is treated like the last one.
            binding.recycler.addItemDecoration(BottomShadowDivider(
                context = this,
                visibleCondition = { position, child, adapter ->
                    val hasNext = position < adapter.itemCount - 1 && position >= 0
                    val nextItemType = if (hasNext) {
                        adapter.getItemViewType(position + 1)
                    } else null
                    val isPreNotificationAlert = (child is DisruptionAlertViewHolder) && nextItemType == DisruptionsAdapter.ItemWrapper.HeadingItem::class.java.hashCode()
                    val notShadowHeight = child is EmptyViewHolder
                    (isPreNotificationAlert || !hasNext) && !notShadowHeight
                }
            ))
        }
    }
}
