/*
 * Dagger subcomponent whose inject methods fill the @Inject members of the contactless activity
 * and its five fragments. FeatureScope bindings live as long as one component instance, so only
 * screens injected through the same instance share them.
 */
package com.fensanix.features.contactless.di

import com.fensanix.features.contactless.ui.activity.ContactlessActivity
import com.fensanix.features.contactless.ui.fragment.ChargesFragment
import com.fensanix.features.contactless.ui.fragment.FareCapListDialogFragment
import com.fensanix.features.contactless.ui.fragment.MenuDialogFragment
import com.fensanix.features.contactless.ui.fragment.SelectSourceDialogFragment
import com.fensanix.features.contactless.ui.fragment.TokenisedCardListFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The contactless screens, sharing one ContactlessViewModel.Factory over one ContactlessRepository
 * per component.
 */
@FeatureScope
@Subcomponent
interface ContactlessComponent {
    fun inject(activity: ContactlessActivity)

    fun inject(fragment: TokenisedCardListFragment)

    fun inject(fragment: ChargesFragment)

    fun inject(fragment: MenuDialogFragment)

    fun inject(fragment: SelectSourceDialogFragment)

    fun inject(fragment: FareCapListDialogFragment)
}
