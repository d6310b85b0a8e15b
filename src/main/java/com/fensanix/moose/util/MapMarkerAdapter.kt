/*
 * Keeps Google Map markers in step with a list of items of one class, creating, updating, hiding
 * and removing markers as the items or the camera change. updateItemSet merges new items into
 * loadedItems by identifier and removes markers whose item is gone. It then calls refreshOverlays,
 * which launches one coroutine per item to show or update that item's marker when it is in bounds
 * and the zoom allows, or hide it otherwise. Each marker stores its item in tag, and the tag's
 * class is compared with itemType before every cast. Most methods return early until connect has
 * supplied a map, and disconnect turns them off again.
 */
package com.fensanix.moose.util

import android.content.Context
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.mapping.ui.util.zoomTo
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * Helper class for managing markers on the map.
 * It keeps the markers in sync with a set of items and renders only those inside the viewport.
 * It expects the item to have all the necessary information to perform CRUD operations on the shown markers.
 */
class MapMarkerAdapter<ObjectType>(
    val coroutineScope: CoroutineScope,
    val markerUpdater: (Marker, ObjectType, LatLng, Boolean, Boolean) -> Unit,
    val markerSelected: (Marker?, Marker?, ObjectType?) -> Unit,
    val itemLocationProvider: (ObjectType) -> LatLng?,
    val itemIdentifier: (ObjectType) -> Any,
    val itemType: Class<ObjectType>
) {
    /**
     * When true, the viewport check is skipped in clearMarkers and refreshOverlays, so every
     * loaded item qualifies regardless of position.
     */
    var renderAll: Boolean = false
    private var map: GoogleMap? = null
    private var context: Context? = null
    val visibleMarkers: ArrayList<Marker> = ArrayList()
    /**
     * onCameraMove re-runs markerUpdater only when the bearing has drifted 10 degrees or more from
     * this value.
     */
    var lastBearing: Float = 0.0f
    var selectedMarker: Marker? = null
    /**
     * Keyed by itemIdentifier; each launch cancels the job already stored for that id, so at most
     * one render per item is in flight.
     */
    val pendingRenders: HashMap<Any, Job> = HashMap()
    val loadedItems: ArrayList<ObjectType> = ArrayList()
    /**
     * When false, updateItemSet first empties loadedItems, so only the newest list survives and
     * markers of older items are removed.
     */
    var retainHiddenItems: Boolean = true
    /**
     * Gates onCameraIdle, so when false, camera idling neither clears nor refreshes markers.
     */
    var recycleItems: Boolean = true
    var defaultZIndex: Float = 0.0f
    /**
     * The value -1 means there is no zoom limit; any other value hides markers below that zoom.
     */
    var minimumZoom: Float = -1.0f
    /**
     * Passed to visibleBounds when the adapter computes its own render area.
     */
    var mapViewportPadding: Float = 100.0f

    protected val emptyMarker: BitmapDescriptor
        get() = BitmapDescriptorUtils.empty

    fun connect(map: GoogleMap, context: Context) {
        this.context = context
        this.map = map
    }

    fun disconnect() {
        this.context = null
        this.map = null
    }

    fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        // Example: lastBearing 0 and bearing 12 gives a difference of 12, which is not below 10,
        // so every marker is updated with isNew false and 12 becomes the new reference.
        if (!(abs(lastBearing - bearing) < 10f)) {
            this.lastBearing = bearing

            visibleMarkers.forEach {
                val itemOfMarker = it.tag
                // The exact class must match, so tags whose class is a subclass of itemType are
                // skipped.
                if (itemOfMarker != null && itemOfMarker.javaClass == itemType) {
                    markerUpdater.invoke(it, itemOfMarker as ObjectType, it.position, it == selectedMarker, false)
                }
            }
        }
    }

    fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        // Below the minimum zoom the markers are removed instead of rendered
        if (recycleItems) {
            // Example: minimumZoom 12 at zoom 10 clears markers, while at zoom 12 or with
            // minimumZoom -1 they are refreshed.
            if (zoom < minimumZoom && minimumZoom != -1.0f) {
                clearMarkers(viewport)
            } else {
                refreshOverlays(viewport)
            }
        }
    }

    fun onMapClick(location: LatLng) {
    }

    fun onMapLongClick(location: LatLng) {
    }

    fun clearAll(includeSelected: Boolean = true) {
        // Jobs are cancelled first so no in-flight render can add a marker back after the list is
        // cleared.
        pendingRenders.forEach { it.value.cancelChildren(); it.value.cancel() }
        pendingRenders.clear()
        // Without a map only the jobs are cancelled, and markers and loaded items stay.
        map ?: return

        visibleMarkers.removeAll { marker ->
            if (marker != selectedMarker || includeSelected) {
                marker.remove()
                true
            } else {
                false
            }
        }
        // With includeSelected false, the item matching the selected marker's identifier is kept;
        // every other item is dropped.
        loadedItems.removeAll { item ->
            if (!includeSelected) {
                val selectedItem = selectedMarker?.tag
                if (selectedItem != null && selectedItem.javaClass == itemType) {
                    itemIdentifier.invoke(selectedItem as ObjectType) != itemIdentifier.invoke(item)
                } else {
                    true
                }
            } else {
                true
            }
        }

        if (includeSelected) {
            selectedMarker = null
        }
    }

    fun clearMarkers(viewport: LatLngBounds) {
        val map = this.map ?: return
        val cameraPosition = map.getCameraPosition()
        visibleMarkers.removeAll { marker ->
            val shouldDelete =
                ((viewport.contains(marker.position) || renderAll).not() || (minimumZoom != -1.0f && cameraPosition.zoom < minimumZoom)) && marker != selectedMarker
            if (shouldDelete) {
                // Cancelling the item's pending render keeps it from updating the marker that is
                // being removed.
                marker.tag?.also {
                    with(itemIdentifier.invoke(it as ObjectType)) {
                        pendingRenders[this]?.cancelChildren()
                        pendingRenders[this]?.cancel()
                        pendingRenders.remove(this)
                    }
                }
                marker.remove()
            }
            shouldDelete
        }
    }

    fun markerClick(marker: Marker?, zoom: Boolean = true): Marker? {
        // A null marker or a tag of another class returns null without changing the selection.
        if (marker?.tag?.javaClass != itemType) return null
        val context = context
        val map = map

        if (context != null && map != null) {
            // The old selection falls back to defaultZIndex before markerSelected receives the old
            // marker, the new marker and its item.
            selectedMarker?.zIndex = defaultZIndex
            markerSelected(selectedMarker, marker, marker?.tag as ObjectType?)
            selectedMarker = marker
            if (zoom && marker != null) {
                marker.zIndex = 100f
                // Zooms in to at least 17 but never out: zoom 14 goes to 17, while zoom 19 stays
                // 19.
                val targetZoom = if (map.cameraPosition.zoom < 17f) 17f else map.cameraPosition.zoom
                map.zoomTo(marker.position, targetZoom)
            }
        }

        return marker
    }

    fun findMarkerForItem(item: ObjectType): Marker? {
        return visibleMarkers.firstOrNull {
            it.tag?.javaClass == itemType &&
                    itemIdentifier.invoke(item) == itemIdentifier.invoke(it.tag as ObjectType)
        }
    }

    fun deselectMarker(marker: Marker? = selectedMarker) {
        // Returns without change for a null marker, a foreign tag, or while no map and context are
        // connected.
        if (marker == null || marker.tag?.javaClass != itemType) return
        context ?: return
        map ?: return

        marker.zIndex = defaultZIndex
        // The callback gets the current selectedMarker as the old marker, which may differ from
        // the marker argument.
        markerSelected(selectedMarker, null, null)
        selectedMarker = null
    }

    fun updateItemSet(newItems: List<ObjectType>) {
        val map = map ?: return

        // Bounds are taken once, before the merge, and are used for the refresh at the end.
        val currentBounds = map.visibleBounds(mapViewportPadding)
        if (retainHiddenItems.not()) {
            loadedItems.clear()
        }

        newItems.forEach { item ->
            val position = loadedItems.indexOfFirst { itemIdentifier.invoke(it) == itemIdentifier.invoke(item) }
            if (position > -1) {
                loadedItems[position] = item
            } else {
                loadedItems.add(item)
            }
        }

        visibleMarkers.removeAll { marker ->
            val markerItem = marker.tag
            // Markers without a tag of itemType are always kept.
            if (markerItem == null || markerItem.javaClass != itemType) return@removeAll false

            val markerItemId = itemIdentifier.invoke(markerItem as ObjectType)
            if (loadedItems.none { itemIdentifier.invoke(it) == markerItemId }) {
                pendingRenders[markerItemId]?.cancelChildren()
                pendingRenders[markerItemId]?.cancel()
                pendingRenders.remove(markerItemId)
                marker.remove()
                return@removeAll true
            } else {
                return@removeAll false
            }
        }
        refreshOverlays(currentBounds)
    }

    fun requestRender() {
        val map = map ?: return
        refreshOverlays(map.visibleBounds(mapViewportPadding))
    }

    fun refreshOverlays(currentBounds: LatLngBounds) {
        val map = map ?: return
        val zoom = map.cameraPosition.zoom

        // The index staggers rendering: the item at index 30 waits 300 ms before touching its
        // marker.
        loadedItems.forEachIndexed { index, item ->
            val identifier = itemIdentifier.invoke(item)
            pendingRenders[identifier]?.cancelChildren()
            pendingRenders[identifier]?.cancel()
            pendingRenders.remove(identifier)
            pendingRenders[identifier] = coroutineScope.launch(DispatcherDelegate.main) render@{
                // An item without a location leaves its existing marker as it is.
                val location = itemLocationProvider.invoke(item) ?: return@render
                var marker = visibleMarkers.firstOrNull {
                    it.tag?.javaClass == itemType && itemIdentifier.invoke(it.tag as ObjectType) == identifier
                }
                // Renders when in bounds (or renderAll) and zoom is allowed, or whenever this item
                // already has the selected marker.
                if ((currentBounds.contains(location) || renderAll) && (minimumZoom == -1.0f || zoom >= minimumZoom) || (marker != null && marker == selectedMarker)) {
                    delay(index * 10L)
                    // Selection is read after the delay, since it may have changed while waiting.
                    val isSelectedMarker = selectedMarker?.tag?.let {
                        it.javaClass == itemType && itemIdentifier.invoke(it as ObjectType) == identifier
                    } ?: false
                    // Stops here if the job was cancelled or replaced during the delay.
                    ensureActive()
                    var isNewMarker = false
                    withContext(DispatcherDelegate.main) {
                        if (marker == null) {
                            val options = MarkerOptions()
                                .position(location)
                                .icon(emptyMarker)
                            ensureActive()
                            // Checks the live zoom again; if it fell below the minimum, no marker
                            // is created and markerUpdater is not called.
                            if (minimumZoom == -1.0f || map.cameraPosition.zoom >= minimumZoom) {
                                marker = map.addMarker(options)
                                visibleMarkers.add(marker!!)
                                isNewMarker = true
                            }
                        }
                        // The tag is replaced with the newest item so later lookups and callbacks
                        // see current data.
                        marker?.tag = item
                        marker?.position = location
                        marker?.isVisible = true
                    }
                    // Points selectedMarker at this marker, which matters when the selected item's
                    // marker was just created.
                    if (isSelectedMarker) {
                        selectedMarker = marker
                    }
                    marker?.also {
                        markerUpdater.invoke(it, item, location, isSelectedMarker, isNewMarker)
                    }
                } else if (marker != null && marker != selectedMarker) {
                    // The marker is only made invisible, not removed from the map, and leaves
                    // visibleMarkers, so a later render of this item creates a new marker.
                    marker!!.isVisible = false
                    withContext(DispatcherDelegate.main) {
                        visibleMarkers.remove(marker)
                    }
                }
            }
        }
    }
}
