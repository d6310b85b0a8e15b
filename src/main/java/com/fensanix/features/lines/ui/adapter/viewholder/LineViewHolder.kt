/*
 * Fills one row of a line list with the line's title, detail and description, plus its operator
 * names when that feature is on, all highlighted by the words of the filter text. Below the row, a
 * status container is rebuilt on every bind. It gets one disruption banner when the line has
 * alerts and one banner per network change, and it is hidden when nothing was added. Clicking a
 * change banner opens that change through the first ServicesUiModule, and clicking the row opens
 * the line's timetable through the first TimetablesUiModule.
 */
package com.fensanix.features.lines.ui.adapter.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.network.lines.JNetworkChange
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.LineOperator
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.data.util.sortedLine
import com.fensanix.core.ui.view.LineTextView
import com.fensanix.features.disruptions.ui.view.presenter.DisruptionBannerPresenter
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.features.timetables.di.TimetablesUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.asApproxDate
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.asDateRange
import com.fensanix.framework.util.asLocalDate
import com.fensanix.framework.util.getVectorDrawable
import com.fensanix.framework.util.highlightAll
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListLineBinding
import com.fensanix.moose.databinding.StubDisruptionBannerBinding
import com.fensanix.moose.databinding.StubNetworkChangeBannerBinding
import org.joda.time.LocalDate

@Deprecated("replaced by Services")
class LineViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Read once when the holder is created; only an explicit true turns operator names on, so a
     * missing or non-boolean value leaves them off.
     */
    private val showOperatorNames = configComponent().features()[ConfigFeatureKey.operatorNames] == true

    private val disruptionBannerPresenter = DisruptionBannerPresenter(configComponent().configRepository().screenshotMode)

    private val binding = ListLineBinding.bind(itemView)
    private val title: LineTextView = binding.lineTitle
    private val description: TextView = binding.lineDescription
    private val detail : TextView = binding.lineDetail
    private val operator: TextView = binding.lineOperator
    private val statusContainer: LinearLayout = binding.statusContainer

    fun bind(line: Line, operators: Map<String, LineOperator>, changes: List<JNetworkChange>, filterText: String) {

        // Splits on single spaces, so "red bus" highlights "red" and "bus" separately in each text
        // view below.
        val filter = filterText.split(" ")

        // The line is wrapped in a one-item list because setLines and sortedLine take lists;
        // operator ids with no entry in operators are skipped and repeated names are dropped.
        val lines = mutableListOf(line)
        val operatorNames = lines.sortedLine().mapNotNull { operators[it.operator]?.name }.distinct()

        title.setLines(lines)

        detail.setTextWithVisibility(line.detail)
        detail.highlightAll(filter)

        description.setTextWithVisibility(line.description)
        description.highlightAll(filter)

        // Reset first so a recycled holder does not keep a previous row's operator text when the
        // feature is off.
        operator.visibility = View.GONE
        if (showOperatorNames) {
            operator.setTextWithVisibility(operatorNames.joinToString())
            operator.highlightAll(filter)
        }

        // Holders are reused, so banners from the previous bind must be cleared or they would pile
        // up.
        statusContainer.removeAllViews()

        val alerts = line.embeds.alerts ?: emptyList()
        if (alerts.isNotEmpty()) {
            // Inflated without attaching so it is added only after the presenter has filled it;
            // one banner covers all of the line's alerts.
            StubDisruptionBannerBinding.inflate(itemView.layoutInflater, statusContainer, false).let { disruptionBinding ->
                disruptionBannerPresenter(disruptionBinding.root, alerts.toList(), null, listOf(line))
                statusContainer.addView(disruptionBinding.root)
            }
        }

        changes.forEach {
            StubNetworkChangeBannerBinding.inflate(itemView.layoutInflater, statusContainer, false).let { changeBinding ->
                // Label, icon and date text shown on a network change banner
                class RenderInfo(val label: Int, val icon: Int, val reviseDate: String)

                val effectiveDate = it.effectiveDate.asLocalDate()

                // A change dated today or later counts as upcoming and shows an open-ended range
                // starting at its date; an earlier one counts as past and shows its date alone.
                // For example, a discontinued change effective tomorrow gets the suspending label,
                // while one effective last week gets the suspended label; both use the suspended
                // icon.
                val info =
                    if( effectiveDate.isAfter(LocalDate.now()) || effectiveDate.isEqual(LocalDate.now()))
                        if (it.discontinued ) RenderInfo(R.string.line_networkchange_suspending, R.drawable.ic_suspended_service, (effectiveDate to null).asDateRange())
                        else RenderInfo(R.string.line_networkchange_starts, R.drawable.ic_revised_service, (effectiveDate to null).asDateRange())
                    else
                        if (it.discontinued ) RenderInfo(R.string.line_networkchange_suspended, R.drawable.ic_suspended_service, effectiveDate.asDateDisplay())
                        else RenderInfo(R.string.line_networkchange_started, R.drawable.ic_revised_service, effectiveDate.asDateDisplay())


                // The label is formatted with the approximate date first and the chosen date text
                // second.
                changeBinding.detailsText.text = str(info.label, effectiveDate.asApproxDate(), info.reviseDate)

                changeBinding.alertIcon.setImageDrawable(
                    changeBinding.alertIcon.context.getVectorDrawable(
                        info.icon,
                        resolveColor(R.attr.text_base1_primary, changeBinding.alertIcon.context)
                    )
                )

                // On click open network change details
                changeBinding.root.setOnClickListener { view ->
                    val view = view as ConstraintLayout
                    (it.links?.self()?.uri())?.let { selfLink ->
                        val uiModule = framework().uiModules().filterIsInstance<ServicesUiModule>().firstOrNull() ?: return@setOnClickListener
                        // Reached only when the change has a self link and a ServicesUiModule
                        // exists; otherwise the click does nothing, and a null intent is not
                        // launched.
                        val intent =
                            uiModule.createNetworkChangeIntent(
                                view.context,
                                selfLink,
                            )

                        intent?.launch(view.context)
                    }
                }

                statusContainer.addView(changeBinding.root)
            }
        }

        // Hidden when there is neither an alert banner nor any change banner, so an empty
        // container takes no space.
        statusContainer.visibility = if (statusContainer.childCount == 0) View.GONE else View.VISIBLE

        // On click open linked timetable
        itemView.setOnClickListener {

            // Without a timetable link, or when no TimetablesUiModule is registered, the row click
            // does nothing; the line id is passed along with the link.
            line.links.timetable?.let {
                framework()
                    .uiModules()
                    .filterIsInstance<TimetablesUiModule>()
                    .firstOrNull()
                    ?.createTimetableIntent(itemView.context, it.href, line.id)?.launch(itemView.context)
            }
        }
    }
}
