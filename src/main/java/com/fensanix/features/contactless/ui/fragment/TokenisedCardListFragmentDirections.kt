/*
 * Gives the one navigation action from this screen to the charges screen, as NavDirections with no
 * arguments.
 */
package com.fensanix.features.contactless.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.puffin.R

/**
 * The private constructor leaves the companion as the only way in.
 */
public class TokenisedCardListFragmentDirections private constructor() {
  public companion object {
    public fun actionSourcesListFragmentToChargesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sourcesListFragment_to_chargesFragment)
  }
}
