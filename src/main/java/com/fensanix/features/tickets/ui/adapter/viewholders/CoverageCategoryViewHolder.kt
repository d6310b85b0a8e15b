/*
 * Binds a row showing a top-up category's title. A tap asks the first tickets UI module registered
 * with the framework for an intent to the category's link and launches it. If no module is found
 * or no intent is returned, the tap does nothing.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensanix.api.features.ticketing.tickets.TopupCategory
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.databinding.ListTopupsCoverageCategoryBinding

internal class CoverageCategoryViewHolder(
    parent: ViewGroup
) : BindingViewHolder<ListTopupsCoverageCategoryBinding>(ListTopupsCoverageCategoryBinding::inflate, ListTopupsCoverageCategoryBinding::bind, parent) {
    private val title: TextView = binding.title

    fun bind(category: TopupCategory, fromGift: Boolean = false, forwardTitle: String = "") {
        title.text = category.title

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                (framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull())?.
                    createTopupsIntent(view.context, category.href, fromGift)?.
                        apply {
                            // The == true check treats a missing flag value as off, and the
                            // default empty forwardTitle means no extra is added.
                            if (configComponent().features().get(ConfigFeatureKey.sellerNames) == true && forwardTitle.isNotBlank()) {
                                // Forward the title on to the topups screen
                                putExtra("title", forwardTitle)
                            }
                            // The launch happens whether or not the title extra was added.
                            launch(view.context)
                        }
            }
        })
    }
}
