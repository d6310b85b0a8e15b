// Stand-in for the Google Maps SDK's GroundOverlay (the SDK is a renderer that can't run here):
// android-maps-utils' GroundOverlayManager calls remove() and setVisible(); the app adds none.
package com.google.android.gms.maps.model;

public final class GroundOverlay {

    private final Runnable onRemove;
    private boolean visible = true;

    /** Made by GoogleMap.addGroundOverlay; onRemove takes it off that map. */
    public GroundOverlay(Runnable onRemove) {
        this.onRemove = onRemove;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        onRemove.run();
    }
}
