package com.fensanix.features.linejourney.di

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.fensanix.api.features.network.lines.Line
import com.fensanix.features.linejourney.ui.activity.LineJourneyActivity
import com.fensanix.features.linejourney.ui.viewmodel.LineJourneyViewModel
import com.fensanix.framework.di.UiModule
import javax.inject.Inject

/**
 * Opens the journey of one vehicle (its stops and a map with the live vehicle). It has no drawer
 * entry: a tap on a departure opens it with [createLineJourneyIntent].
 */
class LineJourneyUiModule @Inject constructor(context: Context) : UiModule(context) {

    /**
     * The journey at [journeyHref] of [line], with the stop at [stopHref] (the one the user came
     * from) marked as the starting stop.
     */
    fun createLineJourneyIntent(context: Context, journeyHref: String, line: Line?, stopHref: String?): Intent? =
        Intent(context, LineJourneyActivity::class.java).putExtras(
            bundleOf(
                LineJourneyViewModel.EXTRA_HREF to journeyHref,
                LineJourneyViewModel.EXTRA_LINE_TITLE to line?.longName,
                LineJourneyViewModel.EXTRA_STOP_HREF to stopHref
            )
        )
}
