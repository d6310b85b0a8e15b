/*
 * Placeholder item whose view provider yields null and whose renderer does nothing.
 */
package com.fensanix.framework.ui.navigationdrawer.model

object NulledMenuItem : MenuItem(
    viewProvider = { null },
    viewRenderer = { _, _ ->

    }
)
