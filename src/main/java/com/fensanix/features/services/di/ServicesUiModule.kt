/*
 * Adds the services feature to the navigation drawer and turns deep links and direct requests into
 * intents for ServicesActivity. Each intent carries an integer "route" extra and its arguments,
 * and ServicesActivity.handleRouting hands them to its nav controller. The intents are single-top,
 * so a running instance already on top gets them in onNewIntent.
 */
package com.fensanix.features.services.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.features.network.services.JServiceList
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.moose.R

/**
 * Entry class for the Services UiModule
 */
class ServicesUiModule(context: Context) : UiModule(context) {
    override val entryClass: Class<out AppCompatActivity> = ServicesActivity::class.java

    override fun navigationItem(): MenuItem =
        FeatureMenuItem(
            order = 51,
            itemId = R.id.menu_services,
            title = R.string.timetables_title,
            iconRes = R.drawable.ic_nav_timetables,
            entryClass = entryClass
        )

    /**
     * change_href reaches the route's destination as a navigation argument, because handleRouting
     * forwards all extras.
     */
    fun createNetworkChangeIntent(context: Context, changeHref: String): Intent {
        return Intent(context, entryClass).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("route", R.id.networkchangeDetailFragment)
            putExtra("change_href", changeHref)
        }
    }

    fun createViewCategoryIntent(context: Context, category: JServiceList): Intent {
        return Intent(context, entryClass).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("route", R.id.action_servicesFragment_to_servicesFragment)
            // This is null when the category has no links or self link, and the extra is then
            // stored as null.
            val categorySelf = category.links?.self()?.uri()
            putExtra("category_href", categorySelf)
        }
    }

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        // Example: /network-change/abc gives segments [network-change, abc], so index 1 yields
        // /network/changes/abc. /app/view-network-change/abc needs index 2. A missing id falls
        // back to the root intent, and a /services path matches only as a single segment.
        return when {
            (uri.path ?: "").startsWith("/services") && uri.pathSegments.size == 1 -> {
                createRootIntent(context)
            }
            (uri.path ?: "").startsWith("/network-change/") -> {
                uri.pathSegments.getOrNull(1)?.let { createNetworkChangeIntent(context, "/network/changes/$it") }
                    ?: createRootIntent(context)
            }
            (uri.path ?: "").startsWith("/app/view-network-change/") -> {
                uri.pathSegments.getOrNull(2)?.let { createNetworkChangeIntent(context, "/network/changes/$it") }
                    ?: createRootIntent(context)
            }
            else -> super.handleDeepLink(context, uri)
        }

    }
}
