package com.fensanix.features.favourites.ui.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.framework.databinding.ActivityNavHolderBinding
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.moose.R

/**
 * The favourites screen of the navigation drawer (and of the "favourites" app shortcut and the
 * `/favourites` deep links): hosts FavouritesFragment, the user's saved stops, timetables and
 * journeys, through the `nav_favourites` graph. It is a root screen, so the toolbar opens the
 * drawer.
 */
class FavouritesActivity : NavigationDrawerBaseActivity() {

    override val binding: ActivityNavHolderBinding by ActivityViewBindingPropertyDelegate(ActivityNavHolderBinding::inflate)

    init {
        trackPage = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.setGraph(R.navigation.nav_favourites)
    }

    override fun bindUi() {
        setToolbarNav()
        title = str(R.string.fav_stops_title)
    }
}
