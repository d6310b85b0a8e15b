/*
 * Defines the kinds of cell in a timetable grid: a corner, stop row headers, service column
 * headers and time cells.
 */
package com.fensanix.features.timetables.api

import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.stops.StopRestriction

sealed class Cell {
  /**
   * Declared in the base body, so data class equals, hashCode and copy ignore it.
   */
  var highlighted = false

  data object Corner : Cell()

  data class RowHeader(val stop: Stop, var isFavourite: Boolean = false, val principle: Boolean = true) : Cell()

  data class ColumnHeader(val service: String, val colours: Colours) : Cell()

  data class TimeCell(val time: String, var restriction: StopRestriction = StopRestriction.pickUpAndSetDown, val principle: Boolean = true, var selected: Boolean = false) : Cell()
}
