/*
 * Declares abstract intent factories for the events and attraction screens, each taking a Context
 * and returning an Intent that a subclass builds; the companion holds string keys for link,
 * content, user location and tab index.
 */
package com.fensanix.core.feature

import android.content.Context
import android.content.Intent
import android.location.Location

import com.fensanix.api.features.content.BaseContent
import com.fensanix.framework.di.UiModule

abstract class IAttractionsUiModule(context: Context) : UiModule(context) {

    abstract fun createEventsIntent(context: Context, selectedTab: Int? = null): Intent

    /**
     * userLocation is nullable, so implementations must accept a missing location.
     */
    abstract fun createEventsDetailsIntent(context: Context, event: BaseContent, userLocation: Location?): Intent

    abstract fun createAttractionTranslationIntent(context: Context, href: String): Intent

    abstract fun createAttractionAccessibilityIntent(context: Context, content: BaseContent): Intent

    companion object {
        const val EXTRA_LINK = "link"
        const val EXTRA_CONTENT = "content"
        const val EXTRA_USER_LOCATION = "user_location"
        const val EXTRA_TAB = "extra.tab_index"
    }
}
