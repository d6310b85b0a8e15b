// Stand-in for the Google Maps SDK's OnMapsSdkInitializedCallback (the SDK is a renderer that
// can't run here): MapsInitializer.initialize answers it.
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
