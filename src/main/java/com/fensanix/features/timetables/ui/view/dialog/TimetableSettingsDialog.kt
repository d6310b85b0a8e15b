/*
 * A dialog for picking a timetable date from a day-by-day pager, a direction from an optional
 * list, and whether to show major or all stops. It reports the picks through onDateSelected. The
 * init block attaches the view, the click listeners and the pager adapter before setDefaults runs,
 * because setDefaults clicks a stop container and moves the pager. The picks are kept in the
 * mutable directionChoice and stopsChoice properties. The direction adapter callback and the
 * stop-container listeners update them, and the Now and Done buttons read them. Cancel dismisses
 * without calling back.
 */
package com.fensanix.features.timetables.ui.view.dialog

import android.content.Context
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.api.features.network.lines.DirectionObject
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.timetables.ui.adapter.TimetableSettingsDirectionAdapter
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.moose.R
import com.fensanix.moose.databinding.DialogDateTimePickerTimetableBinding
import com.fensanix.moose.view.adapter.DateSelectAdapter
import org.joda.time.Days
import org.joda.time.LocalDate

class TimetableSettingsDialog(
    context: Context,
    var directionChoice: Int = 0,
    val directions: List<DirectionObject> = emptyList(),
    var stopsChoice: StopsChoice = StopsChoice.Major,
    selectedDate: LocalDate = LocalDate.now(),
    val onDateSelected: (Int, LocalDate, StopsChoice) -> Unit
) : AlertDialog(context) {

    private val accentColour = resolveColor(R.attr.accent_primary, context)
    private val normalColour = resolveColor(R.attr.text_base1_tertiary, context)

    private val binding = DialogDateTimePickerTimetableBinding.inflate(layoutInflater)
    /**
     * The pager and the arrow and Done handlers share this adapter: count limits the right arrow,
     * and getDate turns a pager index into the date that is reported.
     */
    private val adapter = DateSelectAdapter(0)

    init {
        setView(binding.root)
        // This must run before setDefaults, whose performClick only highlights a stop option and
        // sets stopsChoice if the listeners are already attached.
        setListeners()
        // The pager needs its adapter before setDefaults sets currentItem.
        setDateAndTimeControls()
        setDefaults(selectedDate, directions)
    }

    private fun setDefaults(
        selectedDate: LocalDate,
        directions: List<DirectionObject> = emptyList()
    ) {
        // Pager pages are counted in days from today
        val daysFromToday = Days.daysBetween(LocalDate(), selectedDate).days
        // For example, a selectedDate two days after today gives daysFromToday 2, so the pager
        // opens on item 2.
        binding.dateSettingsPager.currentItem = daysFromToday
        binding.nowButton.visibility = VISIBLE
        // The Now button is hidden when the pager already shows today.
        if (daysFromToday == 0) {
            binding.nowButton.visibility = INVISIBLE
        }
        if (directions.isNotEmpty()) {
            val directionAdapter = TimetableSettingsDirectionAdapter(
                directions,
                directionChoice
            ) { dir -> dir?.let { directionChoice = it } }
            binding.directionList.adapter = directionAdapter
            binding.directionList.itemAnimator = DefaultItemAnimator()
            binding.directionList.layoutManager = LinearLayoutManager(context)
            binding.directionList.visibility = VISIBLE
            binding.directionListDivider.visibility = VISIBLE
        } else {
            binding.directionList.visibility = GONE
            binding.directionListDivider.visibility = GONE
        }

        // performClick runs the same listener as a user tap, which applies the highlight colours
        // and sets stopsChoice again to the same value.
        when (stopsChoice) {
            StopsChoice.Major -> binding.majorStopsSelectionContainer.performClick()
            StopsChoice.All -> binding.minorStopsSelectionContainer.performClick()
        }

        val allEnabled =
            configComponent(this).features()[ConfigFeatureKey.timetableAllSwitch] == true
        binding.majorMinorSelectionContainer.visibility = if (allEnabled) VISIBLE else GONE
        binding.majorMinorSelectionDivider.visibility = if (allEnabled) VISIBLE else GONE
    }

    private fun setListeners() {
        binding.majorStopsSelectionContainer.setOnClickListener {
            binding.majorStops.setTextColor(accentColour)
            binding.majorStopsIndicator.setImageDrawable(
                resolveDrawable(R.drawable.ic_timetable_major_stops, it.context, accentColour)
            )

            binding.minorStops.setTextColor(normalColour)
            binding.minorStopsIndicator.setImageDrawable(
                resolveDrawable(R.drawable.ic_timetable_all_stops, it.context, normalColour)
            )

            stopsChoice = StopsChoice.Major
        }

        binding.minorStopsSelectionContainer.setOnClickListener {
            binding.majorStops.setTextColor(normalColour)
            binding.majorStopsIndicator.setImageDrawable(
                resolveDrawable(R.drawable.ic_timetable_major_stops, it.context, normalColour)
            )

            binding.minorStops.setTextColor(accentColour)
            binding.minorStopsIndicator.setImageDrawable(
                resolveDrawable(R.drawable.ic_timetable_all_stops, it.context, accentColour)
            )

            stopsChoice = StopsChoice.All
        }

        binding.leftArrow.setOnClickListener {
            binding.nowButton.visibility = VISIBLE
            // For example, from item 1 the new index is 0, so the pager moves to today and Now is
            // hidden. From item 0 the new index is -1, so the pager stays put.
            val newIndex = binding.dateSettingsPager.currentItem - 1
            if (newIndex >= 0) {
                binding.dateSettingsPager.setCurrentItem(
                    newIndex
                )
            }
            if (newIndex <= 0) {
                binding.nowButton.visibility = INVISIBLE
            }
        }
        binding.rightArrow.setOnClickListener {
            binding.nowButton.visibility = VISIBLE
            // The pager only moves while the new index is below adapter.count, so the last page is
            // the limit.
            val newIndex = binding.dateSettingsPager.currentItem + 1
            if (newIndex < adapter.count) {
                binding.dateSettingsPager.setCurrentItem(
                    newIndex
                )
            }
            if (newIndex <= 0) {
                binding.nowButton.visibility = INVISIBLE
            }
        }
        binding.nowButton.setOnClickListener {
            // Now always reports today's date, whatever page the pager shows.
            onDateSelected(directionChoice, LocalDate.now(), stopsChoice)
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.doneButton.setOnClickListener {
            // Done reports the date of the page currently shown, using the direction and stop
            // choice as they stand.
            val date = adapter.getDate(binding.dateSettingsPager.currentItem)
            onDateSelected(directionChoice, LocalDate(date), stopsChoice)
            dismiss()
        }
    }

    private fun setDateAndTimeControls() {
        binding.dateSettingsPager.adapter = adapter
    }

    /**
     * Major is set by the major-stops container and All by the minor-stops container.
     */
    enum class StopsChoice {
        Major, All;
    }
}
