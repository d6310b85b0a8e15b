package com.fensanix.features.timetables.ui.viewmodel

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.lines.DirectionObject
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.Timetable
import com.fensanix.features.timetables.api.TimetableAdapterSet
import com.fensanix.framework.api.Nonce
import org.joda.time.LocalDate

/**
 * A state that represents a timetable screen.
 */
data class TimetableViewState(
    val timetable: Timetable? = null,
    val dataset: TimetableAdapterSet? = null,
    val service: Line? = null,
    val direction: DirectionObject? = null,
    val selectedDate: LocalDate = LocalDate.now(),
    val favourite: Boolean = false,
    val export: Link? = null,
    val isLoading: Boolean = false,
    val viewError: ViewError? = null,
    // Uses the overridden string nonce provider when set, otherwise the default one
    val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
)
