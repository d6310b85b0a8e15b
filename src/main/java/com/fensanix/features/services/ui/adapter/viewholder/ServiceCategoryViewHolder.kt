/*
 * Binds one service category card with a name, an optional description, a count label and an
 * optional logo whose background comes from the category's colors. The root argument is the
 * enclosing list and is used only for tracking. A tap reports the category and root to the
 * tracker, then builds the category intent through a services UI module and launches it.
 */
package com.fensanix.features.services.ui.adapter.viewholder

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fensanix.api.features.network.services.JServiceList
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.features.services.api.Tracker
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.plu
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListServiceCategoryBinding
import com.google.android.material.card.MaterialCardView

internal class ServiceCategoryViewHolder(
    val picassoDelegate: PicassoDelegate,
    parent: ViewGroup
) : BindingViewHolder<ListServiceCategoryBinding>(
    ListServiceCategoryBinding::inflate,
    ListServiceCategoryBinding::bind,
    parent
) {
    fun bind(category: JServiceList, root: JServiceList) {
        binding.name.text = category.name
        binding.description.setTextWithVisibility(category.description)
        binding.count.text = plu(R.plurals.service_count, category.count, category.count)

        binding.brandLogo.run {
            // The holder is reused for other rows, so the logo is hidden and cancel is called
            // before deciding again; a null or blank logo stays hidden.
            isVisible = false
            picassoDelegate.cancel(this)
            (category.logo?.takeIf { it.isNotBlank() })?.let {
                isVisible = true
                picassoDelegate.loadImage(it, binding.brandLogo, fit = false, centerCrop = false)
            }
            setBackgroundColor(Color.TRANSPARENT)

            // With colors set, a hex background such as #FF0000 is parsed, and a missing one falls
            // back to the brand_primary theme color; without colors the transparent reset stays.
            category.colors?.let {
                setBackgroundColor(
                    it.background?.let { hex -> Color.parseColor(hex) }
                        ?: resolveColor(R.attr.brand_primary, binding.brandLogo.context)
                )
            }
        }

        binding.root.setOnClickListener { view ->
            val card = view as MaterialCardView
            // Both ids are force-unwrapped, so a null id on the category or root throws on tap,
            // before any navigation.
            Tracker.tracker.tappedServiceCategory(
                card.context,
                category.id!!,
                category.name,
                root.id!!,
                root.name,
            )

            // Open the category through the first registered services UI module, if any
            framework().uiModules()
                .filterIsInstance<ServicesUiModule>()
                .firstOrNull()
                ?.createViewCategoryIntent(card.context, category)
                ?.launch(card.context)
        }
    }
}
