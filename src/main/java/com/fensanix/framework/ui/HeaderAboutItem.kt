package com.fensanix.framework.ui

import com.fensanix.framework.R
import com.fensanix.framework.databinding.ListSectionTitleBinding
import com.fensanix.framework.util.inflate

/**
 * A section heading on the settings screen. It has the [AboutItemType.HEADER] view type, so it
 * takes no click and gets no divider.
 */
class HeaderAboutItem(title: String) : AboutItem(
    type = AboutItemType.HEADER,
    title = title,
    viewProvider = { parent -> parent.inflate(R.layout.list_section_title, false) },
    viewPresenter = { view, item ->
        ListSectionTitleBinding.bind(view).title.text = item.title
    }
)
