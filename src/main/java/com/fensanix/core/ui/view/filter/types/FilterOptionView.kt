/*
 * Contract for a view that renders a Filter's options and hands that Filter back.
 */
package com.fensanix.core.ui.view.filter.types

import com.fensanix.core.ui.view.filter.Filter

interface FilterOptionView {
    fun setFilterOptions(filter: Filter)
    fun getCurrentFilter(): Filter
}
