// Stand-in for the Google Maps SDK's Circle (the SDK is a renderer that can't run here):
// android-maps-utils' CircleManager calls remove() and setVisible(); the app draws no circles.
package com.google.android.gms.maps.model;

public final class Circle {

    private final Runnable onRemove;
    private boolean visible = true;

    /** Made by GoogleMap.addCircle; onRemove takes it off that map. */
    public Circle(Runnable onRemove) {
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
