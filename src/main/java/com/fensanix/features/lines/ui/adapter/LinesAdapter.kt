/*
 * Feeds a RecyclerView four sections in a fixed order: favourites header, favourite lines,
 * all-services header and all lines, each narrowed by the filter text. Assigning items or
 * favourites reruns the filterText setter to rebuild the filtered lists, then notifies the view.
 * If showFeedback is set before items, a feedback row is inserted mid-list, shown with its own
 * view type and removed when its callback fires. Each line row is bound with the operators and the
 * network changes keyed to that line or to lines it links to.
 */
package com.fensanix.features.lines.ui.adapter

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.lines.JNetworkChange
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.LineOperator
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.lines.ui.adapter.viewholder.LineViewHolder
import com.fensanix.features.lines.ui.adapter.viewholder.NetworkChangeViewHolder
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.feedback.viewholder.FeedbackViewHolder
import com.fensanix.framework.util.inflate
import com.fensanix.framework.view.adapter.MultiListRecyclerAdapter
import com.fensanix.framework.view.holder.TitleViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.util.ServiceLineFilter
import com.fensanix.moose.util.toAbsLink
import javax.inject.Inject

@FeatureScope
@Deprecated("replaced by Services")
class LinesAdapter @Inject constructor(
) : MultiListRecyclerAdapter<RecyclerView.ViewHolder>() {

    /**
     * Each section constant doubles as that section's index in lists.
     */
    companion object {
        const val TYPE_FAVOURITE_TITLE = 0
        const val TYPE_FAVOURITES = 1
        const val TYPE_LINES_TITLE = 2
        const val TYPE_LINES = 3

        /**
         * Not a section index; getItemViewType returns it only for FeedbackLine rows.
         */
        const val TYPE_FEEDBACK = 999
    }

    /**
     * Read only when items is assigned, so it must be set before items for the feedback row to be
     * inserted.
     */
    var showFeedback: Boolean = false
        set(value) {
            field = value
        }

    val showOperatorNames: Boolean
        get() {
            return configComponent().features().get(
                ConfigFeatureKey.operatorNames
            ) == true
        }

    /**
     * The config flag is read once, here, so later config changes leave this filter unchanged.
     */
    private val filterLogic = ServiceLineFilter(showOperatorNames)

    var filterText: String = ""
        set(value) {
            field = value

            filteredItems = ArrayList(items.filter { filterLogic(value, it) })
            // A favourite matches when the absolute form of its href is in favourites, and it must
            // also pass the text filter.
            filteredFavourites = ArrayList(
                items.filter { favourites.contains(it.href.toAbsLink()) }.filter { filterLogic(value, it) }
            )
        }

    var favourites: ArrayList<Link> = arrayListOf()
        set(value) {
            field.clear()
            field = value

            // Self-assignment reruns the filterText setter so the favourites section is rebuilt
            // against the new links.
            filterText = filterText
            notifyListSetChanged()
        }

    var operators: Map<String, LineOperator> = mapOf()

    var changes: Map<Line, List<JNetworkChange>> = mapOf()

    var items: ArrayList<Line> = arrayListOf()
        set(value) {
            field.clear()
            field = value

            if (showFeedback && field.isNotEmpty()) {
                // The row goes at the middle index, e.g. 9 lines puts it at index 4, giving 10
                // items; this adds to the list just assigned.
                field.add(field.size / 2, FeedbackLine())
            }

            filterText = filterText
            notifyListSetChanged()
        }

    /**
     * Until a setter runs, filteredItems is the same list object as items.
     */
    private var filteredItems: ArrayList<Line> = items
    private var filteredFavourites: ArrayList<Line> = items.filter { favourites.contains(it.href.toAbsLink()) }.let { ArrayList(it) }

    /**
     * The all-services header shows only when there are favourites and filtered lines, so a list
     * with no favourites has no headers at all.
     */
    override val lists: ArrayList<ArrayList<out Any>>
        get() {
            val mainList = arrayListOf<ArrayList<out Any>>()

            val favTitles = arrayListOf<Any>()
            if (filteredFavourites.isNotEmpty()) {
                favTitles.add(R.string.tt_favs_header)
            }
            mainList.add(TYPE_FAVOURITE_TITLE, favTitles)

            mainList.add(TYPE_FAVOURITES, filteredFavourites)

            val serviceTitles = arrayListOf<Any>()
            if (favourites.isNotEmpty() && filteredItems.isNotEmpty()) {
                serviceTitles.add(R.string.tt_all_services_header)
            }
            mainList.add(TYPE_LINES_TITLE, serviceTitles)

            mainList.add(TYPE_LINES, filteredItems)

            return mainList
        }

    override fun getItemViewType(position: Int): Int {
        return when {
            position < 0 -> super.getItemViewType(position)
            getItem(position) is FeedbackLine -> TYPE_FEEDBACK
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Compares the position within its sublist with that sublist's last index, e.g. 2 of a 3-item
     * list gives true; for TYPE_FEEDBACK there is no such list, so the bound is -1 and the result
     * is true.
     */
    fun isEndOfSubList(position: Int): Boolean {
        val type = getItemViewType(position)
        val realItemPosition = getRealItemPosition(position)
        return realItemPosition >= (_lists.getOrElse(type) { emptyList<Any>() }.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            TYPE_FAVOURITE_TITLE,
            TYPE_LINES_TITLE -> TitleViewHolder(parent)
            TYPE_FAVOURITES,
            TYPE_LINES -> LineViewHolder(parent.inflate(R.layout.list_line))
            TYPE_FEEDBACK -> FeedbackViewHolder(parent)

            else -> throw IllegalArgumentException("View holder for $viewType not handled")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeedbackViewHolder -> {
                holder.bind {
                    // Clearing the flag keeps later items assignments from inserting the row
                    // again; removal hits both lists because filteredItems is a separate copy
                    // after filtering.
                    showFeedback = false
                    items.removeAll { it is FeedbackLine }
                    filteredItems.removeAll { it is FeedbackLine }
                    notifyItemRemoved(position)
                }
            }
            is NetworkChangeViewHolder -> {
                holder.bind(getItem(position) as Link)
            }
            is TitleViewHolder -> holder.bind(
                    str(getItem(position) as Int)
            )
            is LineViewHolder -> {
                val line = getItem(position) as Line
                // Changes are keyed by Line, so the key is found by id, letting a different
                // instance with the same id match; otherwise the line itself is tried.
                val lineKey = changes.keys.find { it.id == line.id } ?: line
                val lineChanges = changes.getOrElse(lineKey) { emptyList() }

                // Changes attached to any of the lines linked from this line
                val operatorChanges = changes.filterKeys {
                    line.links.lines.any { keyLine -> keyLine.id == it.id }
                }.flatMap {
                    it.value
                }

                // Merges the line's own changes with those of its linked lines, keeping one change
                // per id.
                val allChanges = (lineChanges + operatorChanges).distinctBy { it.id }
                holder.bind(line, operators, allChanges, filterText)
            }
        }
    }

    /**
     * Placeholder row that parcels as a single int and is rebuilt as a new instance when read
     * back.
     */
    class FeedbackLine : Line("feedback") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<FeedbackLine> = object : Parcelable.Creator<FeedbackLine> {
                override fun createFromParcel(parcel: Parcel): FeedbackLine {
                    parcel.readInt()
                    return FeedbackLine()
                }

                override fun newArray(size: Int): Array<FeedbackLine?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
