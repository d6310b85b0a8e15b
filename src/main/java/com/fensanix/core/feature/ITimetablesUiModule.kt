/*
 * Declares an abstract factory for the timetable screen; the companion holds string keys for href,
 * widget launch and service.
 */
package com.fensanix.core.feature

import android.content.Context
import android.content.Intent

import com.fensanix.framework.di.UiModule

abstract class ITimetablesUiModule(context: Context) : UiModule(context) {

    /**
     * lineId may be null, and fromWidget defaults to false.
     */
    abstract fun createTimetableIntent(context: Context, href: String, lineId: String? = null, fromWidget: Boolean = false): Intent

    companion object {
        const val EXTRA_HREF = "extra.href"
        const val EXTRA_WIDGET_LAUNCH = "extra.from_widget_launch"
        const val EXTRA_SERVICE = "service.id"
    }

}
