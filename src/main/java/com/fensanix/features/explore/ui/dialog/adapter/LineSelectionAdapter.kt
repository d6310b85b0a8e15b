/*
 * Feeds a RecyclerView with a list of lines and shows each one with a LineViewHolder, along with
 * whether that line is a favourite. Callers pass the lines and the current filter text to
 * setItems, and clear empties both. Every bind reads the favourite state fresh from
 * FavouritesRepository and passes the filter and favouriteCallback on to the holder.
 */
package com.fensanix.features.explore.ui.dialog.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.network.lines.Line
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.features.explore.ui.dialog.viewholder.LineViewHolder
import com.fensanix.framework.util.getLayoutInflater
import com.fensanix.moose.databinding.ListFavouriteLineBinding
import jakarta.inject.Inject

class LineSelectionAdapter @Inject constructor(
    private val favouritesRepository: FavouritesRepository,
    @Config val features: Map<ConfigFeatureKey, Boolean>
) : RecyclerView.Adapter<LineViewHolder>() {

    private var items: List<Line> = emptyList()
    private var filterStr: String = ""

    /**
     * The default does nothing. Assign it before rows bind, because each bind hands the holder the
     * value current at that moment.
     */
    var favouriteCallback: (Line, Boolean) -> Unit = { _, _ -> }

    fun setItems(lines: List<Line>, filterStr: String) {
        this.filterStr = filterStr
        // Copies the caller's list, so later changes to it do not shift what each position shows.
        this.items = lines.toList()
        // There is no diffing, so every visible row rebinds. This also picks up favourite changes,
        // since state is reread on each bind.
        notifyDataSetChanged()
    }

    fun clear() {
        filterStr = ""
        items = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder {
        // A missing key counts as off. The value is fixed per holder when it is created, not when
        // it binds.
        val showOperatorNames = features[ConfigFeatureKey.operatorNames] ?: false
        return LineViewHolder(
            showOperatorNames,
            ListFavouriteLineBinding.inflate(parent.getLayoutInflater(), parent, false).root
        )
    }

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        val line = items[position]
        holder.bind(line, favouritesRepository.isFavourite(line), filterStr, favouriteCallback)
    }

}
