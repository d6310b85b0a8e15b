/*
 * Declares the Dagger subcomponent for the tickets feature, scoped to @FeatureScope and built from
 * TicketsModule. Callers create it through the nested Builder, which takes the module and then
 * builds it. After that they can either read a few exposed bindings directly or pass a ticket
 * screen, fragment or view holder to one of the inject overloads. Those overloads fill that
 * object's @Inject members from the same scoped graph, so objects injected by one component
 * instance share its feature-scoped dependencies.
 */
package com.fensanix.features.tickets.di

import com.fensanix.features.tickets.di.provider.HeartbeatNotificationPreferenceProvider
import com.fensanix.features.tickets.di.provider.TicketNotificationPreferenceProvider
import com.fensanix.features.tickets.ui.activity.HeartbeatInfoActivity
import com.fensanix.features.tickets.ui.activity.TicketDetailsActivity
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.features.tickets.ui.activity.TopupDetailsActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import com.fensanix.features.tickets.ui.activity.WrongDateTimeActivity
import com.fensanix.features.tickets.ui.fragment.ActiveTicketFragment
import com.fensanix.features.tickets.ui.fragment.ExpiredTicketFragment
import com.fensanix.features.tickets.ui.fragment.TicketActivationFragment
import com.fensanix.features.tickets.ui.fragment.TopupDetailsFragment
import com.fensanix.features.tickets.ui.fragment.TopupsListFragment
import com.fensanix.features.tickets.ui.fragment.UserTicketListFragment
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationPictureViewHolder
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent
import javax.inject.Named
import kotlin.Pair

@FeatureScope
@Subcomponent(
    modules = [
        TicketsModule::class
    ]
)
interface TicketsComponent {
    @Subcomponent.Builder
    interface Builder {
        /**
         * The parameter is nullable, so callers may pass null. Dagger then builds the module
         * itself only if it can construct it, and otherwise fails at build time.
         */
        fun ticketsModule(module: TicketsModule?): Builder
        fun build(): TicketsComponent
    }

    @Named("security_flags")
    fun securityFlags(): Pair<Int, Int>

    fun ticketNotificationPreferenceProvider(): TicketNotificationPreferenceProvider
    fun heartbeatNotificationPreferenceProvider(): HeartbeatNotificationPreferenceProvider

    /**
     * Dagger member injection matches the declared parameter type exactly. Passing a subclass
     * reference typed as one of these classes injects only that class's members.
     */
    fun inject(fragment: ExpiredTicketFragment)
    fun inject(fragment: ActiveTicketFragment)
    fun inject(fragment: TopupsListFragment)
    fun inject(fragment: TopupDetailsFragment)
    fun inject(fragment: UserTicketListFragment)
    fun inject(fragment: TicketActivationFragment)

    fun inject(activity: TopupsListActivity)
    fun inject(activity: TopupDetailsActivity)
    fun inject(activity: TicketingActivity)
    fun inject(activity: TicketDetailsActivity)
    fun inject(activity: HeartbeatInfoActivity)
    fun inject(activity: WrongDateTimeActivity)
    fun inject(viewHolder: VerificationPictureViewHolder)
}
