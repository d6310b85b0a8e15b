/*
 * Models the two timetable actions, favouriting and unfavouriting, as a sealed hierarchy that each
 * carry the affected timetable.
 */
package com.fensanix.features.timetables.ui.viewmodel

import com.fensanix.api.features.network.lines.Timetable

/**
 * An action performed on a timetable.
 */
sealed class ViewAction {

    data class TimetableFavourited(val timetable: Timetable) : ViewAction()

    data class TimetableUnFavourited(val timetable: Timetable) : ViewAction()
}
