package com.fensanix.mapping.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fensanix.framework.databinding.IncludeNoPlayServicesErrorBinding
import com.fensanix.framework.di.baseTracker
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.util.getOrInitMapFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * Hosts a PassengerMapFragment in this view's own container id. When Google Play services are
 * unavailable, it shows an error view with a resolution button instead.
 */
class MapHolderView : FrameLayout {

    /**
     * This is the object which is responsible for interacting with the map.
     * Other than the initial construction [MapHolderView]'s interactions with the map should be
     * performed through this object.
     */
    private var _mapFragment: PassengerMapFragment? = null

    /**
     * This is the map fragment.
     */
    val mapFragment get() = _mapFragment

    /**
     * This is the padding applied to the Google Map.
     * The padding ensures that map content e.g, location button does not get clipped by the screen.
     * See [GoogleMap.setPadding]
     */
    private var mapPadding = Rect()
        set(value) {
            field = value
            // Padding is only pushed once a map exists. Until then the value is just stored, and
            // initMap re-applies it after the fragment is attached.
            _mapFragment?.map { map -> map.setPadding(mapPadding.left, mapPadding.top, mapPadding.right, mapPadding.bottom) }
        }

    /**
     * The left padding of the map.
     * See [GoogleMap.setPadding]
     */
    var mapPaddingLeft: Int
        get() = mapPadding.left
        @JvmName("updateMapPaddingLeft") set(value) {
            mapPadding.left = value
            // The Rect is mutated in place, so assigning the same instance back is what runs the
            // setter and re-applies padding. The other three side setters rely on this too.
            mapPadding = mapPadding
        }

    /**
     * The right padding of the map.
     * See [GoogleMap.setPadding]
     */
    var mapPaddingRight: Int
        get() = mapPadding.right
        @JvmName("updateMapPaddingRight") set(value) {
            mapPadding.right = value
            mapPadding = mapPadding
        }

    /**
     * The top padding of the map.
     * See [GoogleMap.setPadding]
     */
    var mapPaddingTop: Int
        get() = mapPadding.top
        @JvmName("updateMapPaddingTop") set(value) {
            mapPadding.top = value
            mapPadding = mapPadding
        }

    /**
     * The bottom padding of the map.
     * See [GoogleMap.setPadding]
     */
    var mapPaddingBottom: Int
        get() = mapPadding.bottom
        @JvmName("updateMapPaddingBottom") set(value) {
            mapPadding.bottom = value
            mapPadding = mapPadding
        }

    // The four sides can also be set through these functions, the form some callers use; the
    // properties' setters carry other JVM names so both forms can exist.

    fun setMapPaddingLeft(padding: Int) {
        mapPaddingLeft = padding
    }

    fun setMapPaddingRight(padding: Int) {
        mapPaddingRight = padding
    }

    fun setMapPaddingTop(padding: Int) {
        mapPaddingTop = padding
    }

    fun setMapPaddingBottom(padding: Int) {
        mapPaddingBottom = padding
    }

    /**
     * Whether the map fragment currently holds a map.
     * See [PassengerMapFragment.map]
     */
    fun isReady() = _mapFragment?.map() != null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    /**
     * Initialises the map. Filters out non-play enabled devices.
     * @param fragmentHost This must be the [Fragment] which will house the map. Generally this is the
     * [Fragment] which holds this [MapHolderView] instance.
     * @param initialPos This is the initial position where the map will focus on creation.
     * @param initialZoom This is the initial zoom on the map.
     *
     * @return the google map fragment, or null when Google Play services are unavailable.
     */
    fun initMap(
        fragmentHost: Fragment,
        initialPos: LatLng,
        initialZoom: Float = 17f,
    ): PassengerMapFragment? {
        return if (hasGoogleServices()) {
            // The fragment goes into the container identified by this view's id, so the view needs
            // an id assigned before this is called.
            _mapFragment = fragmentHost.getOrInitMapFragment(
                containerId = id,
                initialPos = initialPos,
                initialZoom = initialZoom,
            )
            // Re-assigning the stored padding runs its setter, so padding set before initMap
            // reaches the map.
            _mapFragment?.map { mapPadding = mapPadding }
            _mapFragment
        } else {
            // The check is repeated to get the exact result code. The resolution intent is
            // specific to that code.
            populateGoogleServiceError(checkForServices())
            null
        }
    }

    /**
     * Initialises the map. Filters out non-play enabled devices.
     * @param activityHost This must be the [AppCompatActivity] which will house the map. Generally
     * this is the activity which holds this [MapHolderView] instance.
     * @param initialPos This is the initial position where the map will focus on creation.
     * @param initialZoom This is the initial zoom on the map.
     *
     * @return the google map fragment, or null when Google Play services are unavailable.
     */
    fun initMap(
        activityHost: AppCompatActivity,
        initialPos: LatLng,
        initialZoom: Float = 17f,
    ): PassengerMapFragment? {
        return if (hasGoogleServices()) {
            _mapFragment = activityHost.getOrInitMapFragment(
                containerId = id,
                initialPos = initialPos,
                initialZoom = initialZoom
            )
            _mapFragment?.map { mapPadding = mapPadding }
            _mapFragment
        } else {
            populateGoogleServiceError(checkForServices())
            null
        }
    }

    /**
     * Compares against the Play services version bundled as a resource rather than a hard-coded
     * minimum.
     */
    fun checkForServices(): Int =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, context.resources.getInteger(R.integer.google_play_services_version))

    fun hasGoogleServices(): Boolean =
        checkForServices() == ConnectionResult.SUCCESS

    /**
     * Called when Google Play services are unavailable; replaces the content with an error view.
     */
    private fun populateGoogleServiceError(resultCode: Int) {
        // Clears any previous content so the error view replaces the map area instead of stacking
        // on top of it.
        removeAllViews()
        IncludeNoPlayServicesErrorBinding.inflate(LayoutInflater.from(context), this, true).apply {
            googlePlayServicesErrorButton.setOnClickListener {
                try {
                    val errorIntent = GoogleApiAvailability
                        .getInstance()
                        .getErrorResolutionPendingIntent(
                            context,
                            resultCode,
                            CONNECTION_FAILURE_RESOLUTION_REQUEST
                        )
                        ?: throw Exception()
                    errorIntent.send()
                } catch (e: Exception) {
                    baseTracker().logException(e)
                    Toast.makeText(
                        context,
                        com.fensanix.mapping.R.string.generic_google_play_open_error,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }

    companion object {
        /**
         * Request code passed with the resolution PendingIntent.
         */
        const val CONNECTION_FAILURE_RESOLUTION_REQUEST = 9002
    }

}
