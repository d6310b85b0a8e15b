// Stand-in for Google Play services' LocationServices (fused location, a device service that
// can't run here): hands out a FusedLocationProviderClient that reads Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        Context app = context.getApplicationContext();
        return new FusedLocationProviderClient(app != null ? app : context);
    }
}
