/*
 * Parcelable filter description whose id defaults to a fresh random UUID, while type chooses one
 * of the listed selection modes.
 */
package com.fensanix.core.ui.view.filter

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class Filter(
  val id: String = UUID.randomUUID().toString(),

  val label: String? = null,

  val type: Type,

  val options: List<FilterOption> = emptyList(),
) : Parcelable {

  enum class Type {
    SingleSelect, MultiSelect, SwitchSelect, GridSingleSelect
  }
}
