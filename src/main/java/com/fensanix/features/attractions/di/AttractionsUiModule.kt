/*
 * Supplies the attractions feature's menu entry, its ordering value and the Intents that open the
 * events screen, an event's details, a translation page or an accessibility list. Extras go in
 * under string keys that the receiving activities read back in onCreate, so keys must match on
 * both sides, e.g. "link" for TranslationViewActivity and "content" for
 * AttractionAccessibilityListActivity. handleDeepLink turns a URI path prefix into one of these
 * Intents and leaves any other path to the base class.
 */
package com.fensanix.features.attractions.di

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.features.content.BaseContent
import com.fensanix.core.feature.IAttractionsUiModule
import com.fensanix.events.R
import com.fensanix.features.attractions.ui.activity.AttractionAccessibilityListActivity
import com.fensanix.features.attractions.ui.activity.TranslationViewActivity
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity
import com.fensanix.features.attractions.ui.activity.WhatsOnDetailsActivity
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import javax.inject.Inject

class AttractionsUiModule @Inject constructor(
    context: Context
) : IAttractionsUiModule(context) {

    /**
     * The number 60 is also written directly into FeatureMenuItem below, so changing one does not
     * change the other.
     */
    override var order = 60
    /**
     * Used by both navigationItem and createEventsIntent, so both always open the same activity.
     */
    override val entryClass: Class<out AppCompatActivity>
        get() = WhatsOnActivity::class.java

    override fun navigationItem(): MenuItem = FeatureMenuItem(
        60, R.id.menu_whatson, R.string.events_and_attractions_title,
        R.drawable.ic_nav_whatson, entryClass = entryClass
    )

    /**
     * A null tab leaves the extra out entirely. Deep links call this with no tab and with tab 1.
     */
    override fun createEventsIntent(context: Context, selectedTab: Int?): Intent {
        return Intent(context, entryClass).apply {
            selectedTab?.let {
                putExtra("extra.tab_index", it)
            }
        }
    }

    override fun createEventsDetailsIntent(
        context: Context,
        event: BaseContent,
        userLocation: Location?
    ): Intent {
        return Intent(context, WhatsOnDetailsActivity::class.java).apply {
            putExtra("content", event)
            // The location extra is added only when a location is known.
            userLocation?.let {
                putExtra("user_location", it)
            }
        }
    }

    override fun createAttractionTranslationIntent(
        context: Context,
        href: String
    ): Intent {
        // TranslationViewActivity reads "link" with !!, so the extra must always be present.
        return Intent(context, TranslationViewActivity::class.java).apply {
            putExtra("link", href)
        }
    }

    override fun createAttractionAccessibilityIntent(
        context: Context,
        content: BaseContent
    ): Intent {
        // The accessibility screen casts this content to Attraction, so callers need to pass an
        // Attraction.
        return Intent(context, AttractionAccessibilityListActivity::class.java).apply {
            putExtra("content", content)
        }
    }

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        // A URI with no path becomes an empty string, which matches no prefix and so goes to the
        // base handler.
        val path = uri.path.orEmpty()

        // Prefixes are checked in order with startsWith. For example, "/attractions/12" opens the
        // events screen on tab 1, and "/translations/x" passes the whole URI string as the link.
        return when {
            path.startsWith("/events") -> createEventsIntent(context)
            path.startsWith("/attractions") -> createEventsIntent(context, 1)
            path.startsWith("/translations") -> createAttractionTranslationIntent(context, uri.toString())
            else -> super.handleDeepLink(context, uri)
        }
    }
}
