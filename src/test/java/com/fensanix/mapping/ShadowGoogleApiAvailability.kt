package com.fensanix.mapping

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric shadow of Play services' availability check. Under Robolectric, Google Play services
 * are played by the maps and location stand-ins in stubs/maps, while the real check looks for the
 * Play services app and its Google signature, which a Robolectric device can't have. So the check
 * answers [result]: success, unless a test sets another code to see the "no Play services" path.
 *
 * Registered for every Robolectric run in src/test/resources/robolectric.properties.
 */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = result

    companion object {
        /** A test that changes it sets it back to [ConnectionResult.SUCCESS] when done. */
        @JvmStatic
        var result: Int = ConnectionResult.SUCCESS
    }
}
