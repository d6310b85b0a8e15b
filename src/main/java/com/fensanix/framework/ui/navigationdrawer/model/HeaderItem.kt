/*
 * Fixed drawer header row that inflates the header layout; its empty renderer leaves that view as
 * inflated.
 */
package com.fensanix.framework.ui.navigationdrawer.model

import com.fensanix.framework.R
import com.fensanix.framework.util.inflate

class HeaderItem : MenuItem(
    -2,
    R.id.menu_header,
    0,
    true,
    viewProvider = {
        it.inflate(R.layout.include_navigation_drawer_header)
    },
    viewRenderer = { _, _ ->

    }
)
