// Stand-in for the Google Maps SDK's GoogleMap (a renderer that can't run here): keeps markers,
// lines, polygons and the camera in memory and answers the map's callbacks, so the app's overlays
// run their own code. Camera changes apply at once; their events (camera move, the
// CancelableCallback's onFinish, camera idle) are posted to the main looper, and a newer change
// cancels the callback of one still pending. The lists are safe to touch from any thread (the SDK
// itself wants the main thread). Nothing is drawn and nothing is touched by a user, so
// clickMap/longClickMap/clickMarker/clickPolyline/clickMyLocationButton play those gestures.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleMap {

    // ---- callbacks and listeners ----

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    // set by android-maps-utils' object managers (MarkerManager, PolygonManager, ...)

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnCircleClickListener {
        void onCircleClick(Circle circle);
    }

    public interface OnGroundOverlayClickListener {
        void onGroundOverlayClick(GroundOverlay groundOverlay);
    }

    // ---- state ----

    private final View view;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final List<Polygon> polygons = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    private final List<GroundOverlay> groundOverlays = new CopyOnWriteArrayList<>();
    private final Rect padding = new Rect();
    private CameraPosition camera;
    private int nextId;
    private int cameraChange;
    private CancelableCallback pendingCallback;
    private boolean destroyed;
    private boolean myLocationEnabled;
    private boolean buildingsEnabled = true;
    private boolean indoorEnabled = true;
    private MapStyleOptions mapStyle;
    private Marker infoWindowMarker;
    private View infoWindowView;

    private OnMapLoadedCallback mapLoadedCallback;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    /**
     * These listeners, and the polygon, circle and ground-overlay ones below, are only stored in
     * this stub. No gesture method here calls them, while the Maps SDK calls each one on the
     * matching user tap, long press or drag.
     */
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowLongClickListener infoWindowLongClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnPolylineClickListener polylineClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnCircleClickListener circleClickListener;
    private OnGroundOverlayClickListener groundOverlayClickListener;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void removeMarker(Marker marker) {
            markers.remove(marker);
            hideInfoWindow(marker);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            GoogleMap.this.showInfoWindow(marker);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
                infoWindowView = null;
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoWindowMarker == marker;
        }
    };

    /**
     * Made by SupportMapFragment for its (empty) view; the view's size, or the screen's before
     * layout, is the viewport the camera and projection work with.
     */
    public GoogleMap(View view, CameraPosition initialCamera) {
        this.view = view;
        this.context = view.getContext();
        this.camera = clampZoom(initialCamera);
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, viewportWidth(), viewportHeight(), density(), padding());
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) throw new IllegalArgumentException("durationMs must be positive");
        changeCamera(update, callback);
    }

    private void changeCamera(CameraUpdate update, final CancelableCallback callback) {
        CancelableCallback interrupted = pendingCallback;
        pendingCallback = null;
        if (interrupted != null) interrupted.onCancel();

        camera = clampZoom(update.resolve(this));
        final int change = ++cameraChange;
        pendingCallback = callback;
        handler.post(() -> {
            if (destroyed) return;
            if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
            if (change != cameraChange) return; // a newer change will finish and go idle
            CancelableCallback finished = pendingCallback;
            pendingCallback = null;
            if (finished != null) finished.onFinish();
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    private static CameraPosition clampZoom(CameraPosition position) {
        float zoom = Projection.clampZoom(position.zoom);
        if (zoom == position.zoom) return position;
        return new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
    }

    int viewportWidth() {
        if (view.getWidth() > 0) return view.getWidth();
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    int viewportHeight() {
        if (view.getHeight() > 0) return view.getHeight();
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    float density() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density > 0 ? metrics.density : 1f;
    }

    Rect padding() {
        return new Rect(padding);
    }

    // ---- things on the map ----

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) throw new IllegalArgumentException("Position required.");
        Marker marker = new Marker("m" + nextId++, options, markerHost);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        final Polyline[] added = new Polyline[1];
        added[0] = new Polyline("pl" + nextId++, options, () -> polylines.remove(added[0]));
        polylines.add(added[0]);
        return added[0];
    }

    public Polygon addPolygon(PolygonOptions options) {
        final Polygon[] added = new Polygon[1];
        added[0] = new Polygon("pg" + nextId++, options, () -> polygons.remove(added[0]));
        polygons.add(added[0]);
        return added[0];
    }

    public Circle addCircle(CircleOptions options) {
        final Circle[] added = new Circle[1];
        // The options are dropped in this stub, so the circle has no center, radius or styling,
        // unlike the Maps SDK, whose Circle takes all of these from its CircleOptions.
        added[0] = new Circle(() -> circles.remove(added[0]));
        circles.add(added[0]);
        return added[0];
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        final GroundOverlay[] added = new GroundOverlay[1];
        // The options are dropped in this stub, so the overlay has no image, position or bounds,
        // unlike the Maps SDK, whose GroundOverlay takes these from its GroundOverlayOptions.
        added[0] = new GroundOverlay(() -> groundOverlays.remove(added[0]));
        groundOverlays.add(added[0]);
        return added[0];
    }

    /** Stand-in only: the markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only: the lines on the map, oldest first. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Stand-in only: the polygons on the map, oldest first. */
    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    // ---- info windows ----

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    private void showInfoWindow(Marker marker) {
        if (!markers.contains(marker)) return;
        if (infoWindowAdapter == null && marker.getTitle() == null && marker.getSnippet() == null) return;
        infoWindowMarker = null;
        infoWindowView = null;
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        }
        infoWindowMarker = marker;
        infoWindowView = window;
    }

    // ---- style and layers ----

    /** Returns false when the style JSON does not parse; null clears the style. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            mapStyle = null;
            return true;
        }
        try {
            new JSONArray(style.getJson());
        } catch (JSONException e) {
            return false;
        }
        mapStyle = style;
        return true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Throws SecurityException when enabling without a location permission, as the SDK does. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        this.myLocationEnabled = enabled;
    }

    private boolean hasPermission(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        this.buildingsEnabled = enabled;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public boolean setIndoorEnabled(boolean enabled) {
        this.indoorEnabled = enabled;
        return true;
    }

    // ---- listener setters ----

    /** The stand-in "finishes loading" on the next main-looper turn. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        this.mapLoadedCallback = callback;
        if (callback == null) return;
        handler.post(() -> {
            if (!destroyed && mapLoadedCallback == callback) callback.onMapLoaded();
        });
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        this.cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.cameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        this.myLocationButtonClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        this.infoWindowLongClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.markerDragListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        this.polylineClickListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        this.polygonClickListener = listener;
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        this.circleClickListener = listener;
    }

    public void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) {
        this.groundOverlayClickListener = listener;
    }

    // ---- stand-in only: gestures a user would make ----

    /** A tap on empty map: closes the info window, then tells the map click listener. */
    public void clickMap(LatLng point) {
        if (infoWindowMarker != null) markerHost.hideInfoWindow(infoWindowMarker);
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    public void longClickMap(LatLng point) {
        if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(point);
    }

    /**
     * A tap on a marker: the marker click listener first; if it returns false (or there is none),
     * the SDK's default runs: show the info window and move the camera to the marker.
     */
    public void clickMarker(final Marker marker) {
        if (!markers.contains(marker) || !marker.isVisible()) return;
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        showInfoWindow(marker);
        animateCamera(new CameraUpdate(map -> new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing)));
    }

    /** A tap on a line: only clickable, visible lines tell the polyline click listener. */
    public void clickPolyline(Polyline polyline) {
        if (!polylines.contains(polyline) || !polyline.isClickable() || !polyline.isVisible()) return;
        if (polylineClickListener != null) polylineClickListener.onPolylineClick(polyline);
    }

    /** A tap on the my-location button; returns what the listener returned (false without one). */
    public boolean clickMyLocationButton() {
        return myLocationButtonClickListener != null && myLocationButtonClickListener.onMyLocationButtonClick();
    }

    /** The fragment's view is gone: pending events are dropped. */
    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        pendingCallback = null;
    }
}
