/*
 * Supplies the navigation action from the lines search favourites screen to the line search
 * results screen, with no arguments.
 */
package com.fensanix.features.services.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.moose.R

public class LinesSearchFavouritesFragmentDirections private constructor() {
  public companion object {
    /**
     * Only the action ID travels, so the results screen receives no Safe Args bundle.
     */
    public fun actionLinesSearchFavouritesFragmentToLineSearchResultsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_linesSearchFavouritesFragment_to_lineSearchResultsFragment)
  }
}
