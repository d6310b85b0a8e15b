/*
 * Renders one step of a journey plan as a row in a vertical timeline: a top and bottom pipe, a
 * step indicator, a time, an instruction and, for boarding steps, a set of extra panels. The
 * holder is recycled, so bind first hides every optional panel, clears its click handlers and
 * removes leftover note pills, then rebuilds the row from the step. The classes of the
 * neighbouring steps decide whether the pipes are drawn bold in the line's colour. The constructor
 * flags turn the disruption, timetable, operator, multi-modal icon and operator-details panels on
 * or off.
 */
package com.fensanix.features.journeyplanner.ui.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.fensanix.api.features.network.TransportMode
import com.fensanix.core.feature.ICommonUiModule
import com.fensanix.core.feature.ITimetablesUiModule
import com.fensanix.core.ui.view.bottomsheet.TextDialogFragment
import com.fensanix.features.departureboard.di.DeparturesUiModule
import com.fensanix.features.disruptions.ui.view.presenter.DisruptionBannerPresenter
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.api.Tracker
import com.fensanix.framework.framework
import com.fensanix.framework.util.adjustForLuminance
import com.fensanix.framework.util.as24hrDisplay
import com.fensanix.framework.util.asColorStateList
import com.fensanix.framework.util.clearClick
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.framework.util.getChildViews
import com.fensanix.framework.util.getVectorDrawable
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.plusAssign
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setImageResource
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.util.truncate
import com.fensanix.framework.util.updateMargin
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListJourneyPlannerPlanStepBinding
import com.fensanix.moose.databinding.StubLegPillViewBinding
import com.fensanix.moose.databinding.StubServiceDisruptionBannerBinding
import com.google.android.flexbox.FlexboxLayout
import org.joda.time.DurationFieldType
import org.joda.time.PeriodType

/**
 * ViewHolder for a plan step within a plan
 */
internal class PlanStepViewHolder(
  val showOperatorNames: Boolean = false,
  val showOperatorDetails: Boolean = false,
  val showMultiModal: Boolean = false,
  val showDisruptions: Boolean = false,
  val showTimetables: Boolean = false,
  val disruptionPresenter: DisruptionBannerPresenter,
  parent: ViewGroup,
  ) :
  BindingViewHolder<ListJourneyPlannerPlanStepBinding>(
    ListJourneyPlannerPlanStepBinding::inflate,
    ListJourneyPlannerPlanStepBinding::bind,
    parent,
  ) {
  /**
   * View references are taken once from the binding, so bind reuses the same views on every
   * recycle.
   */
  private val pipeTop: ImageView = binding.pipeTop
  private val pipeBottom: ImageView = binding.pipeBottom
  private val indicator: ImageView = binding.stepIndicator
  private val divider: View = binding.divider
  private val spacing: View = binding.bottomSpace
  private val extraSpacing: View = binding.extraSpace
  private val time: TextView = binding.time
  private val instruction: TextView = binding.instruction
  private val stopName: TextView = binding.stopName
  private val distance: TextView = binding.distance
  private val pillContainer: FlexboxLayout = binding.pillFlexContainer
  private val scheduleContainer: ConstraintLayout = binding.scheduleContainer
  private val scheduleTitle: TextView = binding.scheduleTitle
  private val scheduleDescription: TextView = binding.scheduleDescription
  private val scheduleIcon: AppCompatImageView = binding.scheduleIcon
  private val scheduleChevron: ImageView = binding.scheduleChevron
  private val timetableContainer: ConstraintLayout = binding.timetableContainer
  private val operatorContainer: ConstraintLayout = binding.operatorContainer
  private val operatorName: TextView = binding.operatorName
  private val operatorIcon: AppCompatImageView = binding.operatorIcon
  private val operatorDetails: ImageView = binding.operatorDetailsIcon
  /**
   * The banner layout sits inside this container, so hiding the container is enough to hide a
   * stale banner.
   */
  private val disruptionsContainer: FrameLayout = binding.disruptionsContainer
  private val disruptionsInclude: StubServiceDisruptionBannerBinding = binding.disruptionsInclude

  /**
   * prev and next are only compared against the StopBoard and StopGetOff classes to choose which
   * pipe is drawn bold; null counts as no neighbour.
   */
  fun bind(
    step: PlanStep,
    prev: Class<PlanStep>? = null,
    next: Class<PlanStep>? = null,
    ) {
    // Every optional panel is reset here because a recycled holder still shows whatever the
    // previous step set up. The branches below only switch panels on.
    extraSpacing.visibility = View.GONE
    disruptionsContainer.visibility = View.GONE
    scheduleContainer.visibility = View.GONE
    scheduleContainer.clearClick()
    timetableContainer.visibility = View.GONE
    timetableContainer.clearClick()
    operatorContainer.visibility = View.GONE
    operatorContainer.clearClick()

    // Only the four fixed containers stay in the flex box. Everything else was added as a note
    // pill by an earlier bind and is removed.
    pillContainer.getChildViews().forEach {
      if (it !in listOf(
          disruptionsContainer,
          scheduleContainer,
          timetableContainer,
          operatorContainer,
        )
      ) {
        pillContainer.removeView(it)
      }
    }

    // Modes
    stopName.visibility = View.GONE
    // Walk and Wait steps have no dot, but INVISIBLE keeps its space, so the text column stays
    // aligned with the other rows.
    indicator.visibility = if (step !is PlanStep.Walk && step !is PlanStep.Wait) View.VISIBLE else View.INVISIBLE
    // LeaveAt has no top pipe and Destination has no bottom pipe, which closes the timeline at
    // both ends.
    pipeTop.visibility = if (step !is PlanStep.LeaveAt) View.VISIBLE else View.INVISIBLE
    pipeBottom.visibility = if (step !is PlanStep.Destination) View.VISIBLE else View.INVISIBLE
    // Destination and StopBoard rows have no divider below them. Only Destination gets the bottom
    // spacer.
    divider.visibility = if (step !is PlanStep.Destination && step !is PlanStep.StopBoard) View.VISIBLE else View.GONE
    spacing.visibility = if (step is PlanStep.Destination) View.VISIBLE else View.GONE
    // The thin, half-transparent pipes (alpha 127 of 255) and the plain circle are restored on
    // every bind, because the bold branch below replaces these backgrounds and widths.
    indicator.setImageResource(R.drawable.jp_step_circle)
    pipeTop.background = itemView.context.getVectorDrawable(R.drawable.jp_step_line_bold).apply { alpha = 127 }
    pipeBottom.background = itemView.context.getVectorDrawable(R.drawable.jp_step_line_bold).apply { alpha = 127 }
    pipeTop.layoutParams = pipeTop.layoutParams.apply { width = 2.dip(itemView.context) }
    pipeBottom.layoutParams = pipeBottom.layoutParams.apply { width = 2.dip(itemView.context) }
    when (step) {
      is PlanStep.StopGetOff,
      is PlanStep.StopBoard,
      -> {
        // Both stop types carry a line. If it is null, the row keeps the thin defaults.
        val l =
          when (step) {
            is PlanStep.StopBoard -> step.line
            is PlanStep.StopGetOff -> step.line
            else -> null
          }
        if (l != null) {
          // The line's background colour, or a default, is adjusted for luminance and then used
          // for both the bold pipes and the bold indicator.
          val color =
            l.colors.getBackgroundOrDefault(itemView.context).adjustForLuminance(itemView.context)
          // Draw bold indicator
          when {
            // Transfer point on the alighting side: the vehicle arrives from above, so only the
            // top pipe is bold (4dp). The bottom pipe stays thin because the next row is a new
            // boarding.
            step is PlanStep.StopGetOff && next == PlanStep.StopBoard::class.java -> {
              pipeTop.setBackgroundColor(color)
              pipeTop.layoutParams = pipeTop.layoutParams.apply { width = 4.dip(itemView.context) }
              pipeBottom.layoutParams = pipeBottom.layoutParams.apply { width = 2.dip(itemView.context) }
            }
            // Transfer point on the boarding side: the ride continues below, so only the bottom
            // pipe is bold. The pipe that links it to the previous StopGetOff stays thin.
            step is PlanStep.StopBoard && prev == PlanStep.StopGetOff::class.java -> {
              pipeBottom.setBackgroundColor(color)
              pipeBottom.layoutParams = pipeBottom.layoutParams.apply { width = 4.dip(itemView.context) }
              pipeTop.layoutParams = pipeTop.layoutParams.apply { width = 2.dip(itemView.context) }
            }
            else -> {
              // Otherwise each pipe that touches a neighbouring stop is bold. A StopBoard followed
              // by StopGetOff gets a bold bottom pipe, and that StopGetOff gets a bold top pipe,
              // so the ridden section is drawn as one coloured line.
              if (prev == PlanStep.StopBoard::class.java || prev == PlanStep.StopGetOff::class.java) {
                pipeTop.setBackgroundColor(color)
                pipeTop.layoutParams = pipeTop.layoutParams.apply { width = 4.dip(itemView.context) }
              }
              if (next == PlanStep.StopBoard::class.java || next == PlanStep.StopGetOff::class.java) {
                pipeBottom.setBackgroundColor(color)
                pipeBottom.layoutParams = pipeBottom.layoutParams.apply { width = 4.dip(itemView.context) }
              }
            }
          }
          indicator.setImageResource(R.drawable.jp_step_circle_bold, color)
        }
      }
      else -> {}
    }

    ///////////////////
    // Set up views
    time.visibility = View.INVISIBLE
    // Only these four step types carry a time. For the others the time stays INVISIBLE rather than
    // GONE, so the layout does not shift.
    val stepTime = when (step) {
      is PlanStep.LeaveAt -> step.date
      is PlanStep.Destination -> step.date
      is PlanStep.StopGetOff -> step.date
      is PlanStep.StopBoard -> step.date
      else -> null
    }
    time.text = stepTime?.as24hrDisplay()
    time.visibility = if (stepTime != null) View.VISIBLE else View.INVISIBLE
    distance.visibility = if (step is PlanStep.Walk) View.VISIBLE else View.GONE

    val instructionText = step.instruction
    when (step) {
      is PlanStep.Wait -> stopName.setTextWithVisibility(step.stop)
      is PlanStep.Walk -> {
        stopName.setTextWithVisibility(step.stop)

        // Calculate duration text
        val timePeriod = step.duration.toPeriod(
          PeriodType.forFields(
            arrayOf(
              DurationFieldType.hours(),
              DurationFieldType.minutes(),
              DurationFieldType.seconds(),
            )))

        val hours = timePeriod.hours
        // Minutes round up on any leftover seconds, and a zero-length walk shows 1 minute. For
        // example, 90s gives 1m 30s, which shows as 2 minutes, and 3630s gives 1h 0m 30s, which
        // shows as 1 hour 1 minute.
        val minutes = timePeriod.minutes.let { if (timePeriod.seconds > 0) it + 1 else it }.let { if (step.duration.toDurationMillis() == 0L) 1 else it }

        val timeText = buildString {
          if (hours > 0) append(plu(R.plurals.duration_hour, hours, hours))
          // With no hours this text starts with a space. It is still not blank, and the final trim
          // removes it, so 2 minutes and 40 paces gives "2 minutes, 40 steps".
          if (minutes > 0) append(" ").append(plu(R.plurals.duration_minute, minutes, minutes))
        }

        // Calculate paces text
        val pacesText = plu(R.plurals.steps, step.paces, step.paces)

        // Concat final text
        distance.text = buildString {
          if (timeText.isNotBlank()) {
            append(timeText)
            append(", ")
          }
          append(pacesText)
        }.trim()
      }
      is PlanStep.StopBoard -> {
        // The banner appears only when the flag is on and the step has alerts. The presenter fills
        // it for this step's line, and the background, text size and chevron margin are then
        // overridden to match the other panels.
        if (showDisruptions) {
          if (step.alerts.isNotEmpty()) {
            disruptionPresenter.invoke(
              disruptionsInclude.root, step.alerts, null, listOf(step.line)
            )
            disruptionsInclude.root.setBackgroundResource(R.drawable.selectable_left_bubble_caution)
            disruptionsInclude.alertDetailsText.setTextSize(14f)
            disruptionsInclude.chevron.updateMargin(right = 16.dip(itemView.context))
            disruptionsContainer.visibility = View.VISIBLE
          }
        }

        // The schedule panel is shown when there is an expected state or a departures link. Its
        // background is selectable-looking only when departures exist, because only then does it
        // get a click handler.
        if (!step.expectedState.isNullOrBlank() || step.departures != null) {
          scheduleContainer.setBackgroundResource(
            when (step.departures) {
              null -> R.drawable.left_bubble_base2
              else -> R.drawable.selectable_left_bubble_base2
            });
          scheduleIcon.imageTintList = R.attr.success_primary.resolveColor(itemView.context).asColorStateList()
          scheduleContainer.visibility = View.VISIBLE
          scheduleDescription.visibility = View.GONE
          var scheduleTextColor = R.attr.text_base2_primary.resolveColor(itemView.context)
          // Only "as-scheduled", "early" and "delayed" are recognised. Early and delayed switch
          // the panel to caution colours and show the expected departure time; the text is null
          // when that time is missing. Any other state gives no expected text.
          val expectedText = when (step.expectedState) {
            "as-scheduled" -> {
              scheduleTextColor = R.attr.text_base2_primary.resolveColor(itemView.context)
              str(R.string.jp_on_schedule)
            }
            "early", "delayed" -> {
              scheduleContainer.setBackgroundResource(
                when (step.departures) {
                  null -> R.drawable.left_bubble_caution
                  else -> R.drawable.selectable_left_bubble_caution
                });
              scheduleTextColor = R.attr.text_caution_primary.resolveColor(itemView.context)
              scheduleIcon.imageTintList = scheduleTextColor.asColorStateList()
              step.expectedDepartureDateTime?.as24hrDisplay()?.let { str(R.string.jp_expected, it) }
            }
            else -> null
          }
          // Clickability is reset here on every bind and turned back on only in the branch that
          // has departures.
          scheduleContainer.apply {
            isClickable = false
            isFocusable = false
          }
          // With no departures, the expected text becomes the title, falling back to the
          // departures label. The transfer warning shows only when the state affects transfers,
          // otherwise the description stays GONE from the earlier reset.
          if (step.departures == null) {
            scheduleTitle.setTextWithVisibility(expectedText ?: str(R.string.jp_show_departures))
            scheduleTitle.setTextColor(scheduleTextColor)
            when {
              step.expectedStateAffectsTransfers -> {
                scheduleDescription.setTextColor(scheduleTextColor)
                scheduleDescription.setTextWithVisibility(str(R.string.jp_step_affect_transfers).trim())
              }
            }
            scheduleChevron.visibility = View.GONE
          } else {
            // With departures, the title is always the departures label and the expected text
            // moves to the description, with the transfer warning appended when it applies. With
            // no expected text and no warning, the description is given null.
            scheduleTitle.setTextWithVisibility(str(R.string.jp_show_departures))
            scheduleTitle.setTextColor(scheduleTextColor)
            val finalDescription = when {
              step.expectedStateAffectsTransfers -> buildString {
                append(expectedText ?: "")
                append(str(R.string.jp_step_affect_transfers))
              }
              else -> expectedText
            }
            scheduleDescription.setTextColor(scheduleTextColor)
            scheduleDescription.setTextWithVisibility(finalDescription)
            scheduleChevron.visibility = View.VISIBLE
            scheduleContainer.apply {
              isClickable = true
              isFocusable = true
            }
            // A tap records the action, then opens the departure board through the first
            // registered DeparturesUiModule. If no module is registered or no intent is returned,
            // nothing is launched.
            scheduleContainer.setOnClickListener { v ->
              val context = v.context
              Tracker.tracker.tappedDepartures(context, step.stop)
              framework().uiModules().firstOrNull { it is DeparturesUiModule }?.let {
                (it as DeparturesUiModule).createDepartureBoardIntent(context, step.stop.href)?.launch(context)
              }
            }
          }
        }

        // The timetable panel needs both the flag and a timetable. The tap goes to the first
        // ITimetablesUiModule found, if any.
        if (showTimetables && step.timetable != null) {
          extraSpacing.visibility = View.VISIBLE
          timetableContainer.visibility = View.VISIBLE
          timetableContainer.setOnClickListener { v ->
            val context = v.context
            framework().uiModules().filterIsInstance<ITimetablesUiModule>().firstOrNull()?.createTimetableIntent(context, step.timetable.href)?.launch(context)
          }
        }

        // The operator panel needs the flag and a non-blank operator name. It starts as a plain,
        // non-clickable bubble with no icon or details arrow.
        if (showOperatorNames && step.operator?.name?.isNotBlank() == true) {

          operatorDetails.visibility = View.GONE
          operatorContainer.apply {
            isClickable = false
            isFocusable = false
          }
          operatorIcon.visibility = View.GONE
          operatorContainer.setBackgroundResource(R.drawable.left_bubble_base2)
          operatorContainer.visibility = View.VISIBLE
          operatorName.text = step.operator.name

          // With multi-modal display off, every operator gets the bus icon. Modes without a mapped
          // icon yield 0, which keeps the icon hidden.
          val icon = if (showMultiModal) {
            when (step.line.mode) {
              TransportMode.Bus -> R.drawable.ic_bus_small_24
              TransportMode.Rail -> R.drawable.ic_rail_small_24
              TransportMode.Ferry -> R.drawable.ic_ferry_small_24
              TransportMode.Coach -> R.drawable.ic_coach_small_24
              TransportMode.Subway -> R.drawable.ic_subway_small_24
              TransportMode.Tram -> R.drawable.ic_tram_small_24
              TransportMode.ReplacementBus -> R.drawable.ic_rail_replacement_bus_small_24
              else -> 0
            }
          } else {
            R.drawable.ic_bus_small_24
          }
          if (icon != 0) {
              operatorIcon.setImageResource(icon, R.attr.text_base2_primary.resolveColor(itemView.context))
              operatorIcon.visibility = View.VISIBLE
          }
          // The panel becomes a tappable link to operator details only when the flag is on and the
          // operator has attributes.
          if (showOperatorDetails && step.operator.attributes.isNotEmpty()) {
            operatorContainer.setBackgroundResource(R.drawable.selectable_left_bubble_base2)
            operatorDetails.visibility = View.VISIBLE
            operatorContainer.apply {
              isClickable = true
              isFocusable = true
            }
            operatorContainer.setOnClickListener { v ->
              val context = v.context
              framework().uiModules().filterIsInstance<ICommonUiModule>().firstOrNull()?.createOperatorDetailsIntent(context, step.operator)?.launch(context)
            }
          }
        }
        // Each note becomes a pill inside the flex box. The full note is kept in the view tag, and
        // a generated id gives each pill a distinct dialog tag. Notes longer than 200 characters
        // are truncated and made tappable, so the full text opens in a dialog hosted by the
        // enclosing fragment.
        if (step.notes.isNotEmpty()) {
          step.notes.forEach { note ->
            val binding = StubLegPillViewBinding.inflate(LayoutInflater.from(pillContainer.context), pillContainer, false)
            binding.let {
              it.root.id = View.generateViewId()
              it.root.tag = note
              it.pillName.text = note
              pillContainer += it
              if (note.length > 200) {
                it.pillName.text = note.truncate(200)
                it.root.setBackgroundResource(R.drawable.selectable_left_bubble_base2);
                it.pillDetailsIcon.visibility = View.VISIBLE
                it.root.setOnClickListener { v ->
                  TextDialogFragment.newInstance(body = v.tag.toString()).show(v.findFragment<Fragment>().childFragmentManager, v.id.toString())
                }
              }
            }
          }
        }
        // This overrides the earlier extra-spacing choice: the spacer shows whenever any child of
        // the flex box (panel or pill) ended up visible.
        extraSpacing.visibility = if (pillContainer.children.any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
      }
      else -> {}
    }
    // The instruction text comes from the step, so it is set for every step type, not only the
    // ones handled above.
    instruction.text = instructionText
  }
}
