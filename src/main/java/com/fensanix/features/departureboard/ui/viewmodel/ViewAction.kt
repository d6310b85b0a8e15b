package com.fensanix.features.departureboard.ui.viewmodel

/**
 * One-off events of the departure board: the stop was added to or removed from the favourites.
 */
sealed class ViewAction {
    object StopFavourited : ViewAction()
    object StopUnFavourited : ViewAction()
}
