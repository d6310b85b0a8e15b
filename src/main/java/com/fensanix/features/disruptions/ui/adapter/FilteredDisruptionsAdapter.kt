/*
 * Feeds a RecyclerView with an optional context header, an optional notification prompt and one
 * row per disruption alert, in that order. setAlerts rebuilds the whole item list and refreshes
 * every row. getItemViewType, onCreateViewHolder and onBindViewHolder then map each wrapped item
 * to its view holder by class. When dismissed, the prompt row calls dismissNotificationPrompt,
 * then the provider, then drops itself from the list.
 */
package com.fensanix.features.disruptions.ui.adapter

import android.graphics.Rect
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.features.disruptions.ui.adapter.viewholder.ContextViewHolder
import com.fensanix.features.disruptions.ui.adapter.viewholder.DisruptionAlertViewHolder
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.codeOf
import com.fensanix.framework.util.dip
import com.fensanix.framework.view.holder.emptyViewHolder
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import com.fensanix.ui.viewholder.NotificationListPromptViewHolder

import javax.inject.Inject

@FeatureScope
class FilteredDisruptionsAdapter @Inject constructor(
    private val notificationListPromptProvider: NotificationListPromptProvider,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setAlerts replaces this list wholesale, and it is otherwise edited only when the prompt is
     * dismissed; every adapter callback reads it by position.
     */
    private var items = listOf<ItemWrapper>()
    /**
     * Set by the host; invoked first on dismissal, before the provider's dismiss.
     */
    var dismissNotificationPrompt: () -> Unit = {}

    fun setAlerts(
        alerts: List<DisruptionAlert>,
        affectedStop: Stop? = null,
        affectedLines: List<Line> = emptyList()
    ) {
        val list = mutableListOf<ItemWrapper>()

        // The context header appears if a stop is given or at least one line is given, and its
        // count is the total number of alerts passed in. Example: three alerts plus a stop and a
        // shown prompt give five rows: context, prompt, then three alerts.
        if (affectedStop != null || affectedLines.isNotEmpty()) {
            list.add(ItemWrapper.ContextItem(alerts.size, affectedStop, affectedLines))
        }

        if(notificationListPromptProvider.shouldShowPrompt()){
            list.add(ItemWrapper.NotificationPromptHeader)
        }

        list.addAll(alerts.map { ItemWrapper.DisruptionItem(it) })

        items = list
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return codeOf(items[position])
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are compared against the hash codes of the wrapper classes, so codeOf must
        // yield those same values or the else branch throws.
        return when (viewType) {
            ItemWrapper.NotificationPromptHeader::class.java.hashCode() -> {
                // When the provider supplies no holder, an empty holder fills the slot, and
                // binding then returns early because the cast below fails.
                notificationListPromptProvider.providePromptViewHolder(parent) ?: emptyViewHolder(parent)
            }
            ItemWrapper.ContextItem::class.java.hashCode() -> ContextViewHolder(parent)
            ItemWrapper.DisruptionItem::class.java.hashCode() -> DisruptionAlertViewHolder(parent)
            else -> throw IllegalArgumentException("$viewType was not handled by $this")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ItemWrapper.NotificationPromptHeader -> {
                val notificationListPromptViewHolder = holder as? NotificationListPromptViewHolder ?: return
                val paddingInPx = 16.dip(holder.itemView.context)
                // The context header already provides spacing above the prompt
                val topPadding = if (items[0] is ItemWrapper.ContextItem) 0 else 16.dip(holder.itemView.context)
                // Left, right and bottom are always 16dp; only the top depends on the first row.
                val rect = Rect(
                    paddingInPx, topPadding, 16.dip(holder.itemView.context), 16.dip(holder.itemView.context)
                )

                notificationListPromptViewHolder.bind(
                    {
                        dismissNotificationPrompt()
                        notificationListPromptProvider.dismiss()

                        // Filters out the header from a copy of the list, then reports the removal
                        // at the position this row was bound at.
                        items = items.toMutableList().apply {
                            removeAll { it is ItemWrapper.NotificationPromptHeader }
                        }
                        notifyItemRemoved(position)
                    },
                    rect
                )
            }
            is ItemWrapper.ContextItem -> (holder as? ContextViewHolder)?.bind(
                item.count,
                item.affectedStop,
                item.affectedLines
            )
            is ItemWrapper.DisruptionItem -> (holder as? DisruptionAlertViewHolder)?.bind(item.disruption, true, false, true)
        }
    }

    /**
     * Sealed, so the when in onBindViewHolder covers every row kind; the prompt header is a single
     * shared data object.
     */
    sealed class ItemWrapper {
        data class DisruptionItem(val disruption: DisruptionAlert) : ItemWrapper()
        data class ContextItem(val count: Int, val affectedStop: Stop? = null, val affectedLines: List<Line> = emptyList()) : ItemWrapper()

        data object NotificationPromptHeader : ItemWrapper()
    }
}
