/*
 * Fills a coverage list header with the coverage's name and description and sets up an optional
 * button that opens the coverage screen. The button opens it through whichever registered UI
 * module handles coverage.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.ViewGroup
import androidx.core.view.isGone
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.fensanix.features.coverage.di.CoverageUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.databinding.ListTopupsCoverageHeaderBinding

class CoverageHeaderViewHolder(
        parent: ViewGroup
) : BindingViewHolder<ListTopupsCoverageHeaderBinding>(
        ListTopupsCoverageHeaderBinding::inflate, ListTopupsCoverageHeaderBinding::bind, parent) {

    private val title = binding.title
    private val description = binding.description
    private val coverageButton = binding.coverageButton

    fun bind(coverage: Coverage) {
        title.text = coverage.name
        description.text = coverage.description
        // A null or blank description hides its view, so the header shrinks to the title alone.
        description.isGone = coverage.description.isNullOrBlank()

        // The button shows only when the coverage has an area link, though the click opens the
        // coverage's self link.
        coverageButton.isGone = coverage.links.area == null

        // The listener is replaced on every bind, so a recycled holder never opens a coverage it
        // showed earlier. If no CoverageUiModule is registered, the chain of safe calls ends in
        // null and the tap does nothing.
        coverageButton.setOnClickListener {
            framework()
                    .uiModules()
                    .filterIsInstance<CoverageUiModule>()
                    .firstOrNull()
                    ?.createRootIntent(coverageButton.context, coverage.links.self.href)
                    ?.launch(coverageButton.context)
        }
    }

}
