/*
 * Turns a list of disruption alerts and a chosen date into RecyclerView rows: a date filter
 * header, an optional notification prompt, then headed groups of alerts active on that date and
 * alerts starting after it, or a single empty row when both groups are empty. setAlerts rebuilds
 * the whole row list on each call, and until it first runs the list has no rows. View types come
 * from codeOf and are matched back to holders by the hashCode of each wrapper's Java class. The
 * date picker and prompt dismissal are reported through the two callback properties, and the
 * injected provider decides whether the prompt is shown.
 */
package com.fensanix.features.disruptions.ui.adapter

import android.graphics.Rect
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.features.disruptions.ui.adapter.viewholder.DateFilterViewHolder
import com.fensanix.features.disruptions.ui.adapter.viewholder.DisruptionAlertViewHolder
import com.fensanix.features.disruptions.ui.adapter.viewholder.EmptyViewHolder
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.framework
import com.fensanix.framework.util.asDateTime
import com.fensanix.framework.util.codeOf
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.launch
import com.fensanix.framework.view.holder.TitleViewHolder
import com.fensanix.framework.view.holder.emptyViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import com.fensanix.ui.viewholder.NotificationListPromptViewHolder
import javax.inject.Inject
import org.joda.time.DateTime

@FeatureScope
class DisruptionsAdapter @Inject constructor(
    @Config val features: Map<ConfigFeatureKey, Boolean>,
    private val notificationListPromptProvider: NotificationListPromptProvider,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both callbacks default to no-ops; the prompt callback runs before the provider's own
     * dismiss.
     */
    var dismissNotificationPrompt: () -> Unit = { }
    var dateSelect: () -> Unit = { }

    private var items = mutableListOf<ItemWrapper>()
    private var alerts: List<DisruptionAlert> = emptyList()
    /**
     * Replaced by the date given to setAlerts; the date header and the empty row both show it.
     */
    private var activeDate = DateTime.now()

    fun setAlerts(newAlerts: List<DisruptionAlert>, dateFilter: DateTime) {
        activeDate = dateFilter
        items = mutableListOf()
        alerts = newAlerts
        // An alert whose first period ended before the date falls in neither group and is not
        // shown.
        val active = newAlerts.filterActive(activeDate)
        val future = alerts.filterFuture(activeDate)

        items.add(ItemWrapper.FilterHeader)
        // The empty case keeps only the filter header and the empty row, so the prompt is never
        // offered when there is nothing to list.
        if (active.isEmpty() && future.isEmpty()) {
            items.add(ItemWrapper.EmptyItem)
            notifyDataSetChanged()
            return
        }

        // The rows come out in a fixed order. For example, one active alert, no future ones and
        // the prompt shown give four rows: filter header, prompt, current-date heading, alert.
        if (notificationListPromptProvider.shouldShowPrompt()) {
            items.add(ItemWrapper.NotificationPromptHeader)
        }

        if (active.isNotEmpty()) {
            items.add(ItemWrapper.HeadingItem(R.string.alerts_affect_current_date))
            items.addAll(active.map { ItemWrapper.DisruptionItem(it) })
        }

        if (future.isNotEmpty()) {
            items.add(ItemWrapper.HeadingItem(R.string.alerts_affect_future_date))
            items.addAll(future.map { ItemWrapper.DisruptionItem(it) })
        }

        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = codeOf(items[position])

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemWrapper.FilterHeader::class.java.hashCode() -> DateFilterViewHolder(parent)
            // When the provider supplies no holder, a plain empty holder takes the row, and the
            // later `as?` cast skips binding it.
            ItemWrapper.NotificationPromptHeader::class.java.hashCode() -> { notificationListPromptProvider.providePromptViewHolder(parent) ?: emptyViewHolder(parent) }
            ItemWrapper.HeadingItem::class.java.hashCode() -> TitleViewHolder(parent)
            ItemWrapper.DisruptionItem::class.java.hashCode() -> DisruptionAlertViewHolder(parent)
            ItemWrapper.EmptyItem::class.java.hashCode() -> EmptyViewHolder(parent)

            else -> throw IllegalArgumentException("$viewType was not handled by ${this@DisruptionsAdapter}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ItemWrapper.FilterHeader -> (holder as DateFilterViewHolder)
                .bind(activeDate, dateSelect)

            is ItemWrapper.NotificationPromptHeader -> {
                // 16dp on the left, right and bottom, with no top padding.
                val padding = with(holder.itemView.context) { Rect(16.dip(this), 0, 16.dip(this), 16.dip(this)) }
                (holder as? NotificationListPromptViewHolder)?.bind({
                    dismissNotificationPrompt()
                    notificationListPromptProvider.dismiss()
                    // A copy without any prompt header replaces the list before the removal at the
                    // bound position is reported, so item count and notification stay in step.
                    items = items.toMutableList().apply {
                        removeAll { it is ItemWrapper.NotificationPromptHeader }
                    }
                    notifyItemRemoved(position)
                }, padding)
            }

            is ItemWrapper.EmptyItem -> {
                (holder as? EmptyViewHolder)?.bind(
                    activeDate,
                    features[ConfigFeatureKey.personalisedTravelAlerts] == true &&
                        notificationListPromptProvider.isPreferenceEnabled().not()
                )
            }

            is ItemWrapper.HeadingItem -> {
                (holder as? TitleViewHolder)
                    ?.apply {
                        bind(str(item.heading))

                        // Indent the heading text by 16dp on the left
                        binding.title.let { title ->
                            title.setPadding(
                                16.dip(binding.root.context),
                                title.paddingTop,
                                title.paddingRight,
                                title.paddingBottom
                            )
                        }
                    }
            }

            is ItemWrapper.DisruptionItem -> {
                (holder as? DisruptionAlertViewHolder)
                    ?.bind(item.disruption, false, true, false)
                // The click asks the first DisruptionsUiModule among the framework's UI modules
                // for a detail intent using the alert id; with no such module, or a null intent,
                // the tap does nothing.
                holder.itemView.setOnClickListener { view ->
                    framework()
                        .uiModules()
                        .filterIsInstance<DisruptionsUiModule>()
                        .firstOrNull()
                        ?.createViewDisruptionIntent(view.context, item.disruption.id)
                        ?.launch(view.context)
                }
            }
        }
    }

    /**
     * Only the first active period counts, and it needs a start. The range is inclusive at both
     * ends, and a null end means open-ended. With start 09:00 and end 17:00, a date of 12:00 or
     * 17:00 matches; an alert without periods or a start never matches.
     */
    private fun Collection<DisruptionAlert>.filterActive(dateTime: DateTime = DateTime.now()) = filter { alert ->
        alert.activePeriods.firstOrNull()?.let { period ->
            period.start?.let { start ->
                val startTime = start.asDateTime()
                (dateTime.isAfter(startTime) || dateTime.isEqual(startTime)) &&
                    period.end?.let { end ->
                        val endTime = end.asDateTime()
                        dateTime.isBefore(endTime) || dateTime.isEqual(endTime)
                    } ?: true
            }
        } ?: false
    }

    /**
     * Matches when the first period starts strictly after the date, so a start equal to the date
     * counts as active instead.
     */
    private fun Collection<DisruptionAlert>.filterFuture(dateTime: DateTime = DateTime.now()) = filter { alert ->
        alert.activePeriods.firstOrNull()?.let { period ->
            period.start?.let { start -> dateTime.isBefore(start.asDateTime()) }
        } ?: false
    }

    /**
     * Each case is a separate class, which gives each row kind its own view type code.
     */
    sealed class ItemWrapper {
        data object FilterHeader : ItemWrapper()
        data object NotificationPromptHeader : ItemWrapper()
        data object EmptyItem : ItemWrapper()
        data class HeadingItem(@StringRes val heading: Int) : ItemWrapper()
        data class DisruptionItem(val disruption: DisruptionAlert) : ItemWrapper()
    }
}
