/*
 * Describes one row of an about list and how it is shown: each item carries a view factory and a
 * presenter, by default inflating the row layout and running itemPresenter, which calls invalidate
 * before copying id, title and extra text onto the view.
 */
package com.fensanix.framework.ui

import android.content.Context
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import com.fensanix.framework.R
import com.fensanix.framework.databinding.ListAboutItemBinding
import com.fensanix.framework.util.inflate

open class AboutItem(
    var id: Int = -1,
    type: Int = AboutItemType.ITEM,
    var title: String = "",
    var additionalInfo: Spannable? = null,
    onClick: ((View) -> Unit)? = null,
    val order: Int = 0,
    var viewProvider: (parent: ViewGroup) -> View = { parent -> parent.inflate(R.layout.list_about_item, false) },
    var viewPresenter: (view: View, item: AboutItem) -> Unit = itemPresenter
) {
    val itemType: Int = type

    var listener: ((View) -> Unit)? = onClick

    open fun invalidate(context: Context) {}
}

val itemPresenter: (view: View, item: AboutItem) -> Unit = { view, item ->
    val context = view.context
    val binding = ListAboutItemBinding.bind(view)

    item.invalidate(context)

    view.id = item.id
    binding.aboutTitle.text = item.title
    binding.aboutAdditionalInfo.apply {
        // Blank text, such as only spaces, counts as absent and hides the view too.
        visibility = if (!item.additionalInfo.isNullOrBlank()) View.VISIBLE else View.GONE
    }
    binding.aboutAdditionalInfo.text = item.additionalInfo
    view.setOnClickListener(null)
    view.isFocusable = false
    view.isClickable = false

    item.listener?.let { listener ->
        view.isClickable = true
        // Click state is cleared first, so only items with a listener become clickable and
        // focusable, even on a view bound before.
        view.isFocusable = true
        view.setOnClickListener { listener(it) }
    }
}
