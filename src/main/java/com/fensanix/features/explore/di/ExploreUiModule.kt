/*
 * Registers the explore feature with the app shell. It names ExploreActivity as the entry screen,
 * builds the navigation drawer item that launches it, sets its sort position, and decides which
 * deep links open it.
 */
package com.fensanix.features.explore.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.explore.ui.activity.ExploreActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.moose.R
import javax.inject.Inject

class ExploreUiModule @Inject constructor(context: Context) : UiModule(context) {

  override val entryClass: Class<out AppCompatActivity>
    get() = ExploreActivity::class.java

  override fun navigationItem(): MenuItem {
    return FeatureMenuItem(
      0,
      itemId = R.id.menu_explore,
      iconRes = R.drawable.ic_nav_explore,
      title = R.string.explore_title,
      entryClass = entryClass
    )
  }

  override var order = 30

  /**
   * Matching is by path prefix, so /explore and /explore/lines both open the root intent. A null
   * path is read as an empty string and yields null.
   */
  override fun handleDeepLink(context: Context, uri: Uri): Intent? {
    return when {
      (uri.path ?: "").startsWith("/explore") -> createRootIntent(context)
      else -> null
    }
  }
}
