/*
 * Holds the options for one journey search. Defaults are depart-at, no chosen date-time, walking
 * not minimised, medium walking speed, and an empty transport mode list.
 */
package com.fensanix.features.journeyplanner.ui.viewmodel

import com.fensanix.moose.ui.dialog.DateTimeDirectionSelectDialog
import org.joda.time.DateTime

data class JourneySettings(
    val direction: DateTimeDirectionSelectDialog.DirectionChoice = DateTimeDirectionSelectDialog.DirectionChoice.DepartAt,
    val dateTime: DateTime? = null,
    val minimiseWalking: Boolean = false,
    val walkingSpeedOption: WalkingSpeedOption = WalkingSpeedOption.Medium,
    val transportModes: List<String> = emptyList()
)
