/*
 * Drawer row drawn like a feature item that opens a URL when tapped.
 */
package com.fensanix.framework.ui.navigationdrawer.model

import com.fensanix.framework.databinding.ListNavigationItemBinding
import com.fensanix.framework.util.openUrl

class LinkItem(
    val link: () -> String = { "" }
) : FeatureMenuItem(
    viewRenderer = { adapter, view ->
        featureRenderer.invoke(this, adapter, view)
        val item = this
        with(ListNavigationItemBinding.bind(view)) {
            // Replaces the listener featureRenderer set on this same root view, so a tap only
            // opens the link, which is read at click time.
            root.setOnClickListener {
                (item as LinkItem).link.invoke().openUrl(it.context)
            }
        }
    },
)
