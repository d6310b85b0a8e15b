package com.fensanix.mapping.ui.overlay;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fensanix.framework.ui.BaseActivity;
import com.fensanix.mapping.ui.fragment.PassengerMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

/**
 * One layer of content on a {@link PassengerMapFragment}'s map (stops, vehicles, a journey...). The
 * fragment connects its overlays once the map has loaded, hands them the map's events in ascending
 * {@link #getPriority()} order, and disconnects them with its view.
 * <p>
 * The hooks do nothing by default, so an overlay overrides only the events it cares about. Their
 * arguments carry no nullability annotation on purpose: markers and positions may be null (an
 * overlay is told with a null marker that a tap went to another overlay), and each overlay declares
 * what it accepts.
 */
public abstract class MapOverlay {

    @Nullable
    private GoogleMap map;

    @Nullable
    private AppCompatActivity activity;

    /**
     * Work of this overlay on the main thread. Its jobs are cancelled on {@link #disconnect()}; the
     * scope itself stays usable for the next connection.
     */
    private final CoroutineScope coroutineScope = CoroutineScopeKt.MainScope();

    /**
     * The map, between {@link #connect} and {@link #disconnect}.
     */
    @Nullable
    public GoogleMap getMap() {
        return map;
    }

    /**
     * The activity showing the map, between {@link #connect} and {@link #disconnect}.
     */
    @Nullable
    public AppCompatActivity getActivity() {
        return activity;
    }

    public CoroutineScope getCoroutineScope() {
        return coroutineScope;
    }

    /**
     * The activity's bottom sheet, where overlays open the details of what was tapped; null while
     * disconnected or when the activity has none.
     */
    @Nullable
    public View getInfoWindow() {
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getBottomSheet();
        }
        return null;
    }

    /**
     * Where the overlay stands among the map's overlays, set by the screen that adds it.
     */
    private int order = 0;

    /**
     * The z-index this overlay draws its shapes and markers at.
     */
    private float zIndex = 0f;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * Overlays are asked in ascending priority, which is their {@link #getOrder() order}; those of
     * equal priority keep the order they were given to the fragment in.
     */
    public int getPriority() {
        return order;
    }

    public void connect(GoogleMap map, AppCompatActivity activity) {
        this.map = map;
        this.activity = activity;
    }

    public void disconnect() {
        JobKt.cancelChildren(coroutineScope.getCoroutineContext(), null);
        map = null;
        activity = null;
    }

    public void resume() {
    }

    public void pause() {
    }

    /**
     * Called before the hosting fragment saves its state.
     */
    public void saveInstanceState() {
    }

    /**
     * @return true when the back press was handled by this overlay
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * A marker was tapped, or null to tell this overlay that a tap went elsewhere.
     *
     * @return the marker when this overlay handles it, which stops the other overlays being asked
     */
    public Marker onMarkerClick(Marker marker) {
        return null;
    }

    /**
     * Tells every overlay which overlay handled a marker tap.
     */
    public void onMarkerHandled(Marker marker, MapOverlay handledBy) {
    }

    public void onMapClick(LatLng latLng) {
    }

    public void onMapLongClick(LatLng latLng) {
    }

    /**
     * @param viewport the visible area, with some margin
     */
    public void onCameraMove(LatLngBounds viewport, float zoom, float bearing) {
    }

    /**
     * @param viewport the visible area, with some margin
     */
    public void onCameraIdle(LatLngBounds viewport, float zoom, float bearing) {
    }
}
