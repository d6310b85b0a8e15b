/*
 * Lets the user pick a day, an hour and a minute, and optionally whether that time is a departure
 * or an arrival, then reports the choice through onDateSelected. The constructor runs its setup in
 * a fixed order. Listeners are attached before setDefaults, so the simulated click on a direction
 * container applies its colours and sets direction. The picker ranges and the pager adapter also
 * exist before the defaults are written into them. Now, Done and Cancel each end by dismissing the
 * dialog, and only Now and Done call back.
 */
package com.fensanix.moose.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker

import androidx.appcompat.app.AlertDialog

import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.moose.R
import com.fensanix.moose.databinding.DialogDateTimePickerJourneyPlannerBinding
import com.fensanix.moose.view.adapter.DateSelectAdapter
import com.google.android.material.button.MaterialButton

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * A null direction hides the depart/arrive row and is passed back as null; otherwise the row's
 * clicks update it, and it is read when Now or Done is pressed.
 */
class DateTimeDirectionSelectDialog(
    context: Context,
    var direction: DirectionChoice? = null,
    selectedDate: DateTime = DateTime.now(),
    private val allowHistory: Boolean = false,
    val onDateSelected: (DateTime, DirectionChoice?) -> Unit
) : AlertDialog(context) {

    enum class DirectionChoice {
        DepartAt, ArriveBy
    }

    private val accentColour = resolveColor(R.attr.alt_accent_primary, context)
    private val normalColour = resolveColor(R.attr.text_base1_tertiary, context)
    private val binding: DialogDateTimePickerJourneyPlannerBinding = DialogDateTimePickerJourneyPlannerBinding.inflate(layoutInflater)
    /**
     * With allowHistory the pager starts 365 days before today; setDefaults uses the same offset
     * to turn a date into a page index.
     */
    private val adapter = DateSelectAdapter(if (allowHistory) -365 else 0)

    init {
        setView(binding.root)
        setStyle()
        setListeners()
        setDateAndTimeControls()
        setDefaults(selectedDate, direction)
    }

    private fun setStyle() {
        val selectionDivider = NumberPicker::class.java.declaredFields.find { it.name == "mSelectionDivider" }
        // tint the number pickers' selection divider with the accent colour via reflection
        selectionDivider?.apply {
            isAccessible = true
            // Any exception while setting the field is swallowed, so the pickers keep their
            // default divider.
            try {
                val colourDrawable = ColorDrawable(accentColour)

                set(binding.timePickerHours, colourDrawable)
                set(binding.timePickerMinutes, colourDrawable)
            } catch (e: Exception) {
                // do nothing
            }
        }
    }

    private fun setDefaults(selectedDate: DateTime, direction: DirectionChoice?) {
        binding.timePickerHours.value = selectedDate.hourOfDay
        binding.timePickerMinutes.value = selectedDate.minuteOfHour
        // The page index is the count of days from the pager's first day: with allowHistory a date
        // of today gives 365, and without it tomorrow gives 1.
        val dayDifference = Days.daysBetween(LocalDate().plusDays(if (allowHistory) -365 else 0), LocalDate(selectedDate)).days
        binding.dateSettingsPager.currentItem = dayDifference
        when (direction) {
            DirectionChoice.DepartAt -> binding.departAtSelectionContainer.performClick()
            DirectionChoice.ArriveBy -> binding.arriveBySelectionContainer.performClick()
            else -> binding.journeySettingsContainer.visibility = View.GONE
        }
    }

    private fun setListeners() {
        binding.departAtSelectionContainer.setOnClickListener {
            it as LinearLayout
            // The chosen option is drawn in accentColour and the other in normalColour.
            binding.departAt.setTextColor(accentColour)
            binding.departAtIndicator.setImageDrawable(resolveDrawable(R.drawable.ic_timetable_depart, context, accentColour))

            binding.arriveBy.setTextColor(normalColour)
            binding.arriveByIndicator.setImageDrawable(resolveDrawable(R.drawable.ic_timetable_towards, context, normalColour))

            direction = DirectionChoice.DepartAt
        }
        binding.arriveBySelectionContainer.setOnClickListener {
            it as LinearLayout
            binding.departAt.setTextColor(normalColour)
            binding.departAtIndicator.setImageDrawable(resolveDrawable(R.drawable.ic_timetable_depart, context, normalColour))

            binding.arriveBy.setTextColor(accentColour)
            binding.arriveByIndicator.setImageDrawable(resolveDrawable(R.drawable.ic_timetable_towards, context, accentColour))

            direction = DirectionChoice.ArriveBy
        }
        binding.leftArrow.setOnClickListener {
            it as ImageView
            // The arrows step the pager one page at a time and stop at the first and last page of
            // the adapter.
            val nextPosition = binding.dateSettingsPager.currentItem - 1
            if (nextPosition >= 0) {
                binding.dateSettingsPager.currentItem = nextPosition
            }
        }
        binding.rightArrow.setOnClickListener {
            it as ImageView
            val nextPosition = binding.dateSettingsPager.currentItem + 1
            if (nextPosition < adapter.count) {
                binding.dateSettingsPager.currentItem = nextPosition
            }
        }
        binding.nowButton.setOnClickListener {
            it as MaterialButton
            // Now ignores the pickers and the pager and reports the current moment.
            onDateSelected(DateTime.now(), direction)
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            it as MaterialButton
            dismiss()
        }
        binding.doneButton.setOnClickListener {
            it as MaterialButton
            // Done takes the current time and replaces its date with the pager's date and its hour
            // and minute with the pickers' values, so the seconds and milliseconds of the moment
            // Done was pressed are kept.
            onDateSelected(
                DateTime.now()
                    .withDate(adapter.getDate(binding.dateSettingsPager.currentItem).toLocalDate())
                    .withHourOfDay(binding.timePickerHours.value)
                    .withMinuteOfHour(binding.timePickerMinutes.value),
                direction
            )
            dismiss()
        }
    }

    private fun setDateAndTimeControls() {
        binding.timePickerHours.minValue = 0
        binding.timePickerHours.maxValue = 23
        // Pads to two digits, so 7 shows as "07"; Locale.US keeps the digits ASCII.
        binding.timePickerHours.setFormatter {
            String.format(Locale.US, "%02d", it)
        }

        binding.timePickerMinutes.minValue = 0
        binding.timePickerMinutes.maxValue = 59
        binding.timePickerMinutes.setFormatter {
            String.format(Locale.US, "%02d", it)
        }

        binding.dateSettingsPager.adapter = adapter
    }
}
