/*
 * Feeds a timetable grid to a linked adaptive table layout. In the grid, row 0 holds column
 * headers and column 0 holds row headers, and each binder casts the cell it reads to the kind it
 * expects, skipping any other kind. Assigning tableSource stores the full set, computes its
 * filtered version and refreshes the table. stopsChoice then picks which of those two sets every
 * count, bind and selection reads. Setting selection rewrites highlight flags on the cells
 * themselves without notifying the adapter, and expanded widens the row header and is passed to
 * the corner header.
 */
package com.fensanix.features.timetables.ui.adapter

import android.content.res.Resources
import android.view.ViewGroup
import com.cleveroad.adaptivetablelayout.LinkedAdaptiveTableAdapter
import com.cleveroad.adaptivetablelayout.ViewHolderImpl
import com.fensanix.api.features.common.Colours
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.timetables.api.Cell
import com.fensanix.features.timetables.api.TimetableAdapterSet
import com.fensanix.features.timetables.ui.adapter.viewholder.CellViewHolder
import com.fensanix.features.timetables.ui.adapter.viewholder.ColumnViewHolder
import com.fensanix.features.timetables.ui.adapter.viewholder.CornerViewHolder
import com.fensanix.features.timetables.ui.adapter.viewholder.RowViewHolder
import com.fensanix.features.timetables.ui.view.dialog.TimetableSettingsDialog
import com.fensanix.framework.util.layoutInflater
import com.fensanix.moose.R
import com.fensanix.moose.databinding.TableTimetableCellBinding
import com.fensanix.moose.databinding.TableTimetableColumnHeaderBinding
import com.fensanix.moose.databinding.TableTimetableCornerBinding
import com.fensanix.moose.databinding.TableTimetableRowHeaderBinding

class TableAdapter(val resources: Resources, @Config val features: Map<ConfigFeatureKey, Boolean>): LinkedAdaptiveTableAdapter<ViewHolderImpl>() {

    /**
     * Holds the result of filteredPrinciple() for the current tableSource and is recomputed only
     * in tableSource's setter.
     */
    private var _filteredData: TimetableAdapterSet? = null
    // Principal stops only when "Major" is chosen, otherwise the full table
    private val _selectedData: TimetableAdapterSet
        get() = when (stopsChoice){
            // If the filtered set is null, the elvis falls back to the full tableSource even when
            // Major is chosen.
            TimetableSettingsDialog.StopsChoice.Major -> _filteredData
            else -> null
        } ?: tableSource
    /**
     * Changing this does not call notifyDataSetChanged itself, so counts and binds switch sets
     * only when something else refreshes the table.
     */
    var stopsChoice = TimetableSettingsDialog.StopsChoice.All

    var tableSource = TimetableAdapterSet(Colours(), listOf())
        set(value) {
            field = value
            // The filtered set is rebuilt before notifyDataSetChanged, so the refresh already
            // reads a filtered set that matches the new source.
            _filteredData = value.filteredPrinciple()
            notifyDataSetChanged()
        }

    // Pair of (row, column); -1 means nothing selected on that axis
    var selection: Pair<Int, Int> = -1 to -1
        set(value) {
            // Every cell is cleared first so that highlight and selected flags from the previous
            // selection don't linger.
            _selectedData.data.forEachIndexed { rowIdx, row ->
                row.forEachIndexed { colIdx, cell ->
                    cell.highlighted = false
                    (cell as? Cell.TimeCell)?.selected = false
                }
            }
            field = value
            // A row-only selection such as (3, -1) highlights just row 3, and the bounds check
            // ignores a row index past the end.
            if (selection.first > -1 && selection.first < _selectedData.data.size) {
                _selectedData.data[selection.first].forEach {
                    it.highlighted = true
                }
            }
            // When a column is set, for example (3, 5), this pass overwrites every flag: each cell
            // in row 3 or column 5 is highlighted, and only the cell at (3, 5) is marked selected.
            if (selection.second > -1) {
                _selectedData.data.forEachIndexed { rowIdx, row ->
                    row.forEachIndexed { colIdx, cell ->
                        cell.highlighted = rowIdx == value.first || colIdx == value.second
                        (cell as? Cell.TimeCell)?.selected = rowIdx == value.first && colIdx == value.second
                    }
                }
            }
        }
    /**
     * Read by getHeaderRowWidth and by the corner header binding.
     */
    var expanded = false

    override fun getRowCount(): Int = _selectedData.data.size
    /**
     * The column count comes from the first row, so an empty set gives 0 columns.
     */
    override fun getColumnCount(): Int = _selectedData.data.firstOrNull()?.size?: 0

    override fun onCreateItemViewHolder(parent: ViewGroup): CellViewHolder =
        CellViewHolder(TableTimetableCellBinding.inflate(parent.layoutInflater, parent, false).root)

    override fun onCreateColumnHeaderViewHolder(parent: ViewGroup): ColumnViewHolder =
        ColumnViewHolder(TableTimetableColumnHeaderBinding.inflate(parent.layoutInflater, parent, false).root)

    override fun onCreateRowHeaderViewHolder(parent: ViewGroup): RowViewHolder =
        RowViewHolder(
            features[ConfigFeatureKey.showAdditionalStopInfo] == true,
            TableTimetableRowHeaderBinding.inflate(parent.layoutInflater, parent, false).root)

    override fun onCreateLeftTopHeaderViewHolder(parent: ViewGroup): CornerViewHolder =
        CornerViewHolder(TableTimetableCornerBinding.inflate(parent.layoutInflater, parent, false).root)

    /**
     * A cell that is not a TimeCell leaves the holder unbound.
     */
    override fun onBindViewHolder(viewHolder: ViewHolderImpl, row: Int, column: Int) {
        (viewHolder as? CellViewHolder)?.let { cell ->
            ((_selectedData.data[row])[column] as? Cell.TimeCell)?.let {
                cell.bind(it, row)
            }
        }
    }

    override fun onBindHeaderColumnViewHolder(viewHolder: ViewHolderImpl, column: Int) {
        (viewHolder as? ColumnViewHolder)?.let { columnViewHolder ->
            ((_selectedData.data[0])[column] as? Cell.ColumnHeader)?.let {
                columnViewHolder.bind(it)
            }
        }
    }

    override fun onBindHeaderRowViewHolder(viewHolder: ViewHolderImpl, row: Int) {
        (viewHolder as? RowViewHolder)?.let { rowViewHolder ->
            ((_selectedData.data[row])[0] as? Cell.RowHeader)?.let {
                rowViewHolder.bind(it, row)
            }
        }
    }

    override fun onBindLeftTopHeaderViewHolder(viewHolder: ViewHolderImpl) {
        (viewHolder as? CornerViewHolder)?.bind(expanded, _selectedData.branding)
    }

    override fun getColumnWidth(column: Int): Int {
        return resources.getDimensionPixelSize(R.dimen.tt_column_width)
    }

    override fun getHeaderColumnHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.tt_header_height)
    }

    override fun getRowHeight(row: Int): Int {
        return resources.getDimensionPixelSize(R.dimen.tt_row_height)
    }

    override fun getHeaderRowWidth(): Int {
        // When expanded, the width is a share of the screen width: on a 1080 px screen it is 864
        // px with additional stop info and 594 px without. When collapsed, it is a fixed
        // dimension.
        return if (expanded) {
            if (features[ConfigFeatureKey.showAdditionalStopInfo] == true) {
                (resources.displayMetrics.widthPixels * 0.8).toInt()
            } else {
                (resources.displayMetrics.widthPixels * 0.55).toInt()
            }
        } else resources.getDimensionPixelSize(R.dimen.tt_header_width)
    }

    /**
     * Returns whichever set stopsChoice currently selects, which is the same set the table
     * displays.
     */
    fun getTableData() = _selectedData
}
