/*
 * Registers the Rewards feature with the framework's UI module system. RewardsActivity is the
 * entry screen, and the navigation drawer item launches it. A reward opens in the shared
 * WhatsOnDetailsActivity through an intent built here. Deep links whose path starts with the
 * rewards prefix open the list, and every other URI goes to the base class.
 */
package com.fensanix.features.rewards.di

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.fensanix.api.features.content.Reward
import com.fensanix.events.R
import com.fensanix.features.attractions.ui.activity.WhatsOnDetailsActivity
import com.fensanix.features.rewards.ui.activity.RewardsActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem

/**
 * UiModule for the Rewards feature.
 */
class RewardsUiModule(context: Context) : UiModule(context) {

    /**
     * The same class is passed to the drawer item below, so the drawer and this module always
     * point at one screen.
     */
    override val entryClass: Class<out AppCompatActivity> = RewardsActivity::class.java

    override fun navigationItem(): MenuItem = FeatureMenuItem(
        order = 70,
        itemId = R.id.menu_rewards,
        title = R.string.rewards_title,
        iconRes = R.drawable.ic_nav_rewards,
        entryClass = entryClass,
    )

    /**
     * Creates an Intent to navigate to the WhatsOnDetailsActivity
     * to display details of a specific Reward.
     */
    fun createRewardDetailsIntent(context: Context, reward: Reward, userLocation: Location? = null) =
        Intent(
            context,
            WhatsOnDetailsActivity::class.java,
        ).apply {
            putExtra("content", reward)
            // The location extra is added only when a location is known, so the details screen may
            // get no "user_location" extra.
            userLocation?.let { putExtra("user_location", it) }
        }

    /**
     * Paths starting with /rewards open the rewards list.
     */
    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        // A URI with no path becomes an empty string, which fails the prefix check and falls
        // through to the base handler.
        val path = uri.path.orEmpty()
        return when {
            // Only the prefix is checked, so "/rewards/42" also opens the whole list rather than a
            // single reward.
            path.startsWith("/rewards") -> createRootIntent(context)
            else -> super.handleDeepLink(context, uri)
        }
    }

}
