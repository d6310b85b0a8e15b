/*
 * Binds one top-up category row: its text, a background and text color from the category's colors
 * or the theme, and a remote logo that stands in for the title when linked. A tap launches the
 * top-ups intent of the first tickets UI module for the category's href.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.fensanix.api.features.ticketing.tickets.TopupCategory
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.framework.framework
import com.fensanix.framework.util.asColorStateList
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.resolveRes
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListTopupsCategoryBinding

class TopupCategoryViewHolder(val picassoDelegate: PicassoDelegate, parent: ViewGroup) : BindingViewHolder<ListTopupsCategoryBinding>(ListTopupsCategoryBinding::inflate, ListTopupsCategoryBinding::bind, parent) {

    private val title: TextView = binding.topupCategoryName
    private val description: TextView = binding.topupCategoryDescription
    private val categoryLogo: ImageView = binding.topupCategoryLogo
    private val ticketLogo: ImageView = binding.ticketLogo
    private val arrow: ImageView = binding.topupCategoryArrow
    private val background: RelativeLayout = binding.background

    fun bind(category: TopupCategory, root: Boolean = false, fromGift: Boolean = false) {
        title.text = category.title
        description.setTextWithVisibility(category.description)
        ticketLogo.setVisibility(View.GONE)

        // The chosen branch yields textColor: the category's foreground color when colors is
        // non-empty, else the theme's text_base1_primary attribute; title, description and arrow
        // all share it.
        val textColor = when {
            category.colors.isNotEmpty() -> {
                // Both color strings are unwrapped with !!, so a null one throws here, as does any
                // string Color.parseColor rejects.
                val backgroundColor = Color.parseColor(category.colors.background!!)
                val bg = backgroundColor.asColorStateList(true)
                val bgDrawable = resolveDrawable(resolveRes(R.attr.base1, itemView.context), itemView.context)!!
                // Wrapping and mutating before tinting keeps the tint on this drawable instead of
                // the state other users of the theme drawable share.
                val tintedDrawable = DrawableCompat.wrap(bgDrawable).mutate()
                DrawableCompat.setTintList(tintedDrawable, bg)
                background.background = tintedDrawable
                Color.parseColor(category.colors.foreground!!)
            }
            else -> {
                // Set on every bind so a recycled row tinted for a colored category returns to the
                // plain theme background.
                background.background = resolveDrawable(resolveRes(R.attr.base1, itemView.context), itemView.context)
                resolveInt(R.attr.text_base1_primary, itemView.context)
            }
        }

        title.setTextColor(textColor)
        description.setTextColor(textColor)
        arrow.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_chevron_right, textColor))

        // Get logo
        title.setVisibility(View.VISIBLE)
        categoryLogo.setVisibility(View.GONE)
        // Default is title shown and logo hidden; the delegate's cancel for this view runs before
        // any new load on a reused row.
        picassoDelegate.cancel(categoryLogo)
        // With a logo link, the image replaces the title, and the title becomes the logo's content
        // description.
        category.links.logo?.href?.let {
            picassoDelegate.loadImage(it, categoryLogo, fit = false, centerCrop = false, config = Bitmap.Config.ARGB_8888)
            categoryLogo.contentDescription = category.title
            title.setVisibility(View.GONE)
            categoryLogo.setVisibility(View.VISIBLE)
        }

        // Listen to click
        itemView.setOnClickListener { v: View ->
            framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()?.let { uiModule ->
                uiModule.createTopupsIntent(v.context, category.href, fromGift)?.launch(v.context)
            }
        }
    }
}
