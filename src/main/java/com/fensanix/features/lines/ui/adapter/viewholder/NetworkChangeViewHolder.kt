/*
 * Binds a link's title and description into a network change card and hides the highlight, the
 * information icon and both buttons on every bind. The views are protected and bind is open, so
 * subclasses can override bind to show them. The card is reported as shown at most once per holder
 * instance.
 */
package com.fensanix.features.lines.ui.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.common.Link
import com.fensanix.features.lines.api.Tracker
import com.fensanix.moose.databinding.ListLinesNetworkChangeBinding
import com.google.android.material.button.MaterialButton

@Deprecated("replaced by Services")
open class NetworkChangeViewHolder( itemView: View, val callback: ((Link) -> Unit)) : RecyclerView.ViewHolder(itemView) {

    /**
     * Tracked per holder, not per link, so a recycled holder bound to a different link does not
     * report again.
     */
    private var tracked = false

    private val binding: ListLinesNetworkChangeBinding = ListLinesNetworkChangeBinding.bind(itemView)
    protected val information: ImageView = binding.information
    protected val highlight: TextView = binding.highlight

    protected val changeTitle : TextView = binding.networkChangeTitle
    protected val changeDescription : TextView = binding.networkChangeDescription

    protected val changeButton: MaterialButton= binding.networkChangeButton
    protected val revertButton: MaterialButton = binding.networkRevertButton

    open fun bind(link: Link) {
        if( !tracked ) {
            tracked=true

            Tracker.tracker.showedNetworkChange(itemView.context)
        }

        changeTitle.text = link.title
        changeDescription.text = link.description

        // Hidden on each bind so a reused holder starts from this base state.
        highlight.visibility = View.GONE
        information.visibility = View.GONE

        changeButton.visibility = View.GONE
        revertButton.visibility = View.GONE
    }

}
