/*
 * Holds one selectable choice in a filter and is parcelable, so it can be written to a Parcel or a
 * Bundle.
 */
package com.fensanix.core.ui.view.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class FilterOption(
        val id: String = UUID.randomUUID().toString(),
        val label: String,
        var filterDisplayLabel: String? = null,
        var isSelected: Boolean = false,
        var isDefault: Boolean = false,
        var isEnabled: Boolean = true,
        var data: String? = null,
        val iconRes: Int = 0
) : Parcelable
