package com.fensanix.features.timetables.di

import com.fensanix.features.timetables.ui.activity.TimetableActivity
import com.fensanix.features.timetables.ui.fragment.TimetableTableFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The line timetable screen. Each call of the moose component's timetablesComponent() gives a new
 * instance; the activity and its table fragment share its view-model factory.
 */
@FeatureScope
@Subcomponent
interface TimetablesComponent {

    fun inject(timetableActivity: TimetableActivity)

    fun inject(timetableTableFragment: TimetableTableFragment)
}
