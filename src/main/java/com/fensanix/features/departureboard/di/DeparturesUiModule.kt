package com.fensanix.features.departureboard.di

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.fensanix.features.departureboard.ui.activity.DepartureBoardActivity
import com.fensanix.framework.di.UiModule
import javax.inject.Inject

/**
 * Opens the departure board of a stop. It has no drawer entry: favourites, the explore stop sheet,
 * a journey plan step and the favourite-stop widget open it with [createDepartureBoardIntent].
 */
class DeparturesUiModule @Inject constructor(context: Context) : UiModule(context) {

    /**
     * The board for the stop at [stopId] (the stop's href, read by the view model as
     * "stop.href"); [fromWidget] makes back and up lead to the explore root.
     */
    fun createDepartureBoardIntent(context: Context, stopId: String, fromWidget: Boolean = false): Intent? =
        Intent(context, DepartureBoardActivity::class.java)
            .putExtras(bundleOf(EXTRA_STOP_HREF to stopId, EXTRA_WIDGET to fromWidget))

    companion object {
        const val EXTRA_STOP_HREF = "stop.href"
        const val EXTRA_WIDGET = "widget"
    }
}
