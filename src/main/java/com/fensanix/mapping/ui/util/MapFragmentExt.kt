package com.fensanix.mapping.ui.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.google.android.gms.maps.model.LatLng

/**
 * The [PassengerMapFragment] in [containerId] of this fragment's child fragments, added there
 * first when missing (a recreated host keeps the one restored from its saved state).
 */
fun Fragment.getOrInitMapFragment(
    @IdRes containerId: Int,
    initialPos: LatLng,
    initialZoom: Float,
): PassengerMapFragment = childFragmentManager.getOrInitMapFragment(containerId, initialPos, initialZoom)

/**
 * The [PassengerMapFragment] in [containerId] of this activity, added there first when missing (a
 * recreated activity keeps the one restored from its saved state).
 */
fun AppCompatActivity.getOrInitMapFragment(
    @IdRes containerId: Int,
    initialPos: LatLng,
    initialZoom: Float,
): PassengerMapFragment = supportFragmentManager.getOrInitMapFragment(containerId, initialPos, initialZoom)

private fun FragmentManager.getOrInitMapFragment(
    @IdRes containerId: Int,
    initialPos: LatLng,
    initialZoom: Float,
): PassengerMapFragment {
    (findFragmentById(containerId) as? PassengerMapFragment)?.let { return it }

    val fragment = PassengerMapFragment.newInstance(initialPos, initialZoom)
    // Added at once, so the map exists as soon as the container's host shows its views. After the
    // host's state is saved the addition can't be kept, so it is allowed to be lost then.
    val transaction = beginTransaction().replace(containerId, fragment)
    if (isStateSaved) transaction.commitNowAllowingStateLoss() else transaction.commitNow()
    return fragment
}
