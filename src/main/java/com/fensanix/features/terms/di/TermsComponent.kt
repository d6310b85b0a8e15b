package com.fensanix.features.terms.di

import com.fensanix.features.terms.ui.activity.TermsActivity
import com.fensanix.features.terms.ui.activity.ViewTermsActivity
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The terms screens: accepting the current terms and reading a policy. Both get the user graph's
 * single TermsRepository.
 */
@FeatureScope
@Subcomponent
interface TermsComponent {
    fun inject(activity: TermsActivity)

    fun inject(activity: ViewTermsActivity)
}
