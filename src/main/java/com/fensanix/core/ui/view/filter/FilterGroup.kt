/*
 * Named, parcelable set of filters whose reset puts every option's isSelected back to its
 * isDefault.
 */
package com.fensanix.core.ui.view.filter

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterGroup(
  val id: String = UUID.randomUUID().toString(),
  val name: String,
  val iconRes: Int = 0,
  val filters: List<Filter> = emptyList(),
) : Parcelable {

  fun reset(): FilterGroup {
    filters.forEach { filter ->
      filter.options.forEach {
        it.isSelected = it.isDefault
      }
    }
    // Returns this, not a copy, because the change is made in place.
    return this
  }
}
