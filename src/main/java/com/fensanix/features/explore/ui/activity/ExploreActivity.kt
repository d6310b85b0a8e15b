/*
 * Runs the explore map screen. bindUi builds the map fragment and its overlays, wires the search
 * bar, and ties the map padding and the location button's margin to the bottom sheet and the three
 * containers. From onResume, refreshGpsListener collects the location repository's flow while the
 * screen is resumed, restyling the location button for each status and zooming to the user when a
 * fix arrives soon after a request. requestStartTime and zoomingToUser are shared by the
 * permission callback, the button's click handler, loadMap and that flow. A search launched from
 * the bar returns through onActivityResult and is passed to the stop, search or active-travel
 * overlay, while banners are connected to the ready map and filtered by order.
 */
package com.fensanix.features.explore.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.fensanix.api.features.search.SearchPlace
import com.fensanix.api.preference.MapPreferences
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.ISearchUiModule
import com.fensanix.features.explore.api.Tracker
import com.fensanix.features.explore.di.ExploreBanners
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.explore.ui.banners.MapBanner
import com.fensanix.features.explore.ui.overlays.ActiveTravelMapOverlay
import com.fensanix.features.explore.ui.overlays.BikeShareMapOverlay
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay
import com.fensanix.features.explore.ui.overlays.SearchMapOverlay
import com.fensanix.features.explore.ui.overlays.StopsMapOverlay
import com.fensanix.features.explore.ui.overlays.StopsOverviewMapOverlay
import com.fensanix.framework.framework
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.NavigationDrawerUtils
import com.fensanix.framework.util.animate
import com.fensanix.framework.util.asColorStateList
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.getParentView
import com.fensanix.framework.util.getVectorDrawable
import com.fensanix.framework.util.launchWithResult
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setImageResource
import com.fensanix.locales.str
import com.fensanix.mapping.api.preference.MappingPreferences
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.mapping.api.repository.LocationRepository.Result.DeniedPermission
import com.fensanix.mapping.api.repository.LocationRepository.Result.DisabledAdapter
import com.fensanix.mapping.api.repository.LocationRepository.Result.DisabledListening
import com.fensanix.mapping.api.repository.LocationRepository.Result.Listening
import com.fensanix.mapping.api.repository.LocationRepository.Result.LocationUpdate
import com.fensanix.mapping.api.repository.LocationRepository.Result.PermissionRequired
import com.fensanix.mapping.ui.fragment.ModalWindowFragment
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.mapping.ui.util.clamp
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityExploreBinding
import com.fensanix.moose.databinding.IncludeBikeshareLayoutBinding
import com.fensanix.moose.ui.dialog.GpsDialog
import com.fensanix.moose.ui.dialog.GpsDisabledDialog
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Open, with setupSearchbar open too, so a subclass can replace how the search bar launches its
 * search.
 */
open class ExploreActivity : NavigationDrawerBaseActivity() {

    /**
     * Set in init so both values are in place before any lifecycle callback of the base activity
     * runs.
     */
    init {
        trackPage = true
        // Runs after a location permission request. The GPS tooltip fades out in either case; what
        // follows depends on whether permission is now granted.
        permissionCallback = { _ ->
            binding.includeTooltipGps.root.post {
                binding.includeTooltipGps.root.animate(R.anim.anim_fade_out) {
                    it.visibility = View.GONE
                }
            }

            if (!locationRepository.permissionResult()) {
                // Permission is still missing, so a dialog explains it and the tooltip prompt is
                // dismissed in the preferences.
                GpsDialog(this).show()
                promptsPreferences.dismissExploreGpsTooltip()
            } else {
                // Permission is granted: restarting the timer and arming the zoom lets the first
                // fix within 5000 ms move the camera to the user.
                requestStartTime = System.currentTimeMillis()
                zoomingToUser = true
                // Rebuilds the click handlers and the location flow, now that the repository's
                // status has changed.
                refreshGpsListener()
            }
        }
    }

    @Inject
    internal lateinit var mappingPreferences: MappingPreferences

    @Inject
    internal lateinit var mapPreferences: MapPreferences

    @Inject
    internal lateinit var promptsPreferences: PromptPreferences

    @Inject
    internal lateinit var locationRepository: LocationRepository

    /**
     * Each banner is connected to the map when it is ready, is filtered by bannersDisplay, and is
     * disconnected in onDestroy, always in ascending order.
     */
    @Inject
    @ExploreBanners
    lateinit var banners: ArrayList<MapBanner>

    /**
     * Given order 1 and zIndex 30 in loadMap; onActivityResult passes it a stop chosen in search.
     */
    @Inject
    internal lateinit var stopsMapOverlay: StopsMapOverlay

    /**
     * Only added to the map when the live-buses feature flag is true; see
     * initialiseLiveBusesOverlay.
     */
    @Inject
    lateinit var liveVehiclesMapOverlay: LiveVehiclesMapOverlay

    /**
     * Read from the preferences on every access, so it reflects changes made by the location
     * button's click and long-click handlers.
     */
    private val trackingEnabled: Boolean
        get() = mapPreferences.isTrackingEnabled

    /**
     * Last known user position: seeded from the repository's last location in loadMap and replaced
     * on every LocationUpdate.
     */
    private var initialLocation: LatLng? = null
    /**
     * The running collection of the location flow. It is cancelled before each relaunch, so only
     * one collector styles the button, and again in onStop.
     */
    private var locationJob: Job? = null
    /**
     * Paired with zoomingToUser: the camera jumps to a fix only if zoomingToUser is true and the
     * fix comes within 5000 ms of this time. With a tap at t=0, a fix at 3200 ms zooms; a fix at
     * 6000 ms does not, and the flag stays set.
     */
    private var requestStartTime: Long = 0
    private var zoomingToUser: Boolean = false
    /**
     * These toggle views stay null when their feature flag is off, or when the views are not found
     * by id.
     */
    private var liveBusesToggle: View? = null
    private var bikeShareToggle: View? = null
    private var liveBusesSettings: View? = null
    /**
     * Null when initMap gives no fragment; loadMap then hides the location button, and every map
     * action below is skipped.
     */
    private var mapFragment: PassengerMapFragment? = null

    override val injector: Context.() -> Unit = {
        exploreComponent(this).inject(this@ExploreActivity)
    }

    override val binding: ActivityExploreBinding by ActivityViewBindingPropertyDelegate(ActivityExploreBinding::inflate)

    /**
     * System bar insets, top and bottom only, recorded by bindInsets. The bottom value keeps the
     * location button above the navigation bar while the sheet is collapsed or being dragged.
     */
    private var windowPadding: Rect = Rect()

    /**
     * Rebuilt on each read, since binding must be available; it pairs the top and bottom
     * containers with their own integer keys.
     */
    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
                16 to listOf(binding.topContainer),
                4096 to listOf(binding.bottomContainer)
        )

    /**
     * Created disabled; onStateChanged enables it only while the sheet is above collapsed.
     */
    private val overlayBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // The map fragment gets the first chance at back. If it does not handle it, or there
            // is no fragment, the callback turns itself off so the next press reaches the default
            // handling; the current press is still consumed.
            if (mapFragment?.onBackPressed() != true) isEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet is forced to collapsed only on first creation. On recreation it keeps its
        // restored state. It is laid out (collapsed to no height) from the start, so that the
        // first window's opening reports its state changes as later ones do.
        if (savedInstanceState == null) {
            BottomSheetBehavior.from(bottomSheet).apply {
                isHideable = true
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
            bottomSheet.visibility = View.VISIBLE
        }

        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, overlayBackCallback)
    }

    /**
     * loadMap must run before setupSearchbar, which reads mapFragment?.loaded to decide whether
     * the search bar starts enabled.
     */
    override fun bindUi() {
        darkToolbar = isDark()
        loadMap()

        setupSearchbar()
        setupPaddingListeners()

        // The zoom label, filled in by the map move callback, is only visible in preview builds of
        // the config.
        binding.zoomLevel.isVisible = configComponent().isInPreview()

        requestStartTime = System.currentTimeMillis()
        // Auto-zoom to the user is armed at start only when tracking was left enabled.
        zoomingToUser = trackingEnabled

        supportActionBar?.hide()

        binding.menuIconContainer.setOnClickListener { openDrawer() }
    }

    override fun bindInsets() {
        super.bindInsets()
        // Only records the insets; the padding they feed is applied later by the sheet's callbacks
        // and layout listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding.map) { _, insets ->
            val statusNavPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            windowPadding = Rect(0, statusNavPadding.top, 0, statusNavPadding.bottom)
            // The insets are returned unconsumed, so the map's children still receive them.
            insets
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Once the map is ready, any fragment restored into the bottom sheet is removed. That may
        // happen after state has been saved, when commit would throw; commitAllowingStateLoss does
        // not.
        mapFragment?.map {
            supportFragmentManager.findFragmentById(R.id.bottom_sheet)?.let { fragment ->
                supportFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops location updates while hidden; onResume relaunches them through
        // refreshGpsListener.
        locationJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        refreshGpsListener()
        refreshTooltips()

        binding.menuIcon.setImageDrawable(NavigationDrawerUtils.getMenuIcon(this@ExploreActivity))

        // Banners are connected again on every resume once the map is ready, then filtered
        // immediately so only the current lowest order shows.
        mapFragment?.map { googleMap ->
            banners.asSequence().sortedBy { it.order }.forEach { banner ->
                banner.connect(googleMap, this@ExploreActivity)
            }

            bannersDisplay()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location repository and disconnects the banners in the same ascending order
        // used to connect them.
        locationRepository.close()
        for (banner in banners.asSequence().sortedBy { it.order }) {
            banner.disconnect()
        }
    }

    /**
     * Handles the search screen's result. One kind of result asks to go to the user's own
     * location; any other carries a SearchPlace.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_SEARCH) {
            if (resultCode == Activity.RESULT_OK) {
                // The user picked their own location: the search text is cleared and the map zooms
                // there.
                if (data?.getBooleanExtra("result.user_location", false) == true) {
                    binding.searchEditText.setText(null)
                    binding.clearTextButton.isVisible = false

                    mapFragment?.map { googleMap ->
                        val location = data.getParcelableExtra<LatLng>("result.location")!!
                        mapFragment?.isMyLocationEnabled = true
                        googleMap.zoomTo(location)
                    }

                    // Any modal window in the sheet is hidden first, so its sheet state changes
                    // are reported, then removed.
                    supportFragmentManager.findFragmentById(R.id.bottom_sheet)?.let { bottomSheet ->
                        (bottomSheet as? ModalWindowFragment)?.behavior?.apply {
                            state = BottomSheetBehavior.STATE_HIDDEN
                        }

                        supportFragmentManager.beginTransaction()
                            .remove(bottomSheet)
                            .commit()
                    }
                } else {
                    // A missing or unreadable place makes the block below a no-op, leaving the
                    // search text unchanged.
                    val searchPlace = data?.getParcelableExtra<SearchPlace>("search.result")

                    searchPlace?.let { searchPlace ->
                        binding.searchEditText.setText(data?.getStringExtra("search.term") ?: searchPlace.commonName)
                        binding.clearTextButton.isVisible = true
                        // The place must have a location; the double bang throws otherwise.
                        val location = searchPlace.location!!.getLatLng()

                        // The overlay selection runs 100 ms later on the sheet view's handler,
                        // while the active-travel overlay below is updated at once.
                        bottomSheet.postDelayed({
                            if (searchPlace.links.stop != null) {
                                // The stop link gets the place's location copied onto it before
                                // the stops overlay selects it.
                                searchPlace.links.stop?.location = searchPlace.location
                                mapFragment!!.getOverlays().filterIsInstance<StopsMapOverlay>().firstOrNull()?.selectStop(searchPlace.links.stop!!)
                            } else {
                                mapFragment!!.getOverlays()
                                    .filterIsInstance<SearchMapOverlay>()
                                    .firstOrNull()?.handleSearch(searchPlace)
                            }
                        }, 100)

                        // The chosen location is always passed to the active-travel overlay,
                        // whether the place is a stop or not.
                        mapFragment!!.getOverlays().filterIsInstance<ActiveTravelMapOverlay>()
                                .firstOrNull()?.setSelectedLocation(location)
                    }
                }
            }
        }
    }

    /**
     * Sets the location button's handlers and restarts the location flow. It is called from
     * onResume, from the permission callback and from inside the flow through refreshTooltips.
     */
    private fun refreshGpsListener() {
        // With mock locations, the button is shown as located and the method returns before
        // setting any handler or starting the flow.
        if (mapPreferences.isMockLocationEnabled) {
            binding.currentLocation.setImageResource(R.drawable.ic_locate_filled, resolveColor(R.attr.text_base1_primary, this))
            return
        }

        // A long press turns tracking off only in the states that are listening, have a fix, or
        // were ignored; returning true consumes the press. Other states fall through to false.
        binding.currentLocation.setOnLongClickListener {
            when (locationRepository.status) {
                is DisabledListening, is LocationUpdate, is Listening, is LocationRepository.Result.Ignored -> {
                    mapFragment?.isMyLocationEnabled = false
                    locationRepository.close()
                    mapPreferences.isTrackingEnabled = false
                    Toast.makeText(this, R.string.gps_disabled, Toast.LENGTH_SHORT).show()
                    true
                }
                else -> false
            }
        }

        // Every tap arms the zoom to the user for the next 5000 ms, then acts on the repository's
        // current status.
        binding.currentLocation.setOnClickListener {
            Tracker.tracker.tappedCurrentLocation(this)
            requestStartTime = System.currentTimeMillis()
            zoomingToUser = true

            when (val status = locationRepository.status) {
                is DisabledListening -> {
                    mapPreferences.isTrackingEnabled = true
                    locationRepository.listen()
                }
                is LocationUpdate -> {
                    mapPreferences.isTrackingEnabled = true
                    // With a fix already known, the camera zooms straight to it at level 17
                    // instead of waiting for the next update.
                    val asLatLng = status.location.asLatLng()
                    requestStartTime = System.currentTimeMillis()
                    zoomingToUser = true
                    locationRepository.listen()

                    mapFragment?.map { googleMap ->
                        mapFragment?.isMyLocationEnabled = true
                        googleMap.zoomTo(asLatLng, 17f)
                    }
                }

                is DisabledAdapter -> GpsDisabledDialog(this).show()
                is LocationRepository.Result.Ignored -> GpsDialog(this).show()
                is PermissionRequired, is DeniedPermission -> locationRepository.requestPermission(this)
                is Listening -> {
                    mapPreferences.isTrackingEnabled = true
                    requestStartTime = System.currentTimeMillis()
                    zoomingToUser = true
                    locationRepository.listen()
                }
            }.let { }

        }

        locationJob?.cancel()
        // The tracking flag is read once, here; the flow only delivers while the activity is at
        // least resumed and is launched in the lifecycle scope.
        locationJob = locationRepository.locationFlow(trackingEnabled)
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .onEach { result ->
                    binding.currentLocation.backgroundTintList = resolveColor(R.attr.base1_primary, this).asColorStateList()

                    when (result) {
                        is DisabledAdapter, is DeniedPermission, is PermissionRequired, is LocationRepository.Result.Ignored -> {
                            binding.currentLocation.backgroundTintList = resolveColor(R.attr.error_primary, this).asColorStateList()
                            binding.currentLocation.setImageResource(R.drawable.ic_locate_missing, resolveColor(R.attr.text_error_primary, this))
                            binding.currentLocation.contentDescription = str(R.string.dialog_notification_alert_gps_off)
                            mapFragment?.isMyLocationEnabled = false
                        }
                        is DisabledListening -> {
                            binding.currentLocation.setImageResource(R.drawable.ic_locate_empty, resolveColor(R.attr.text_base1_tertiary, this))
                            binding.currentLocation.contentDescription = str(R.string.gps_disabled)
                            mapFragment?.isMyLocationEnabled = false
                        }
                        is LocationUpdate, is Listening -> {
                            // Only an actual fix can zoom. Listening alone just restyles the
                            // button.
                            if (result is LocationUpdate) {
                                initialLocation = result.location.asLatLng()
                                val map = mapFragment?.map()
                                val timeWaiting = System.currentTimeMillis() - requestStartTime

                                // Example: requestStartTime 10000 and a fix at 13500 gives 3500 <
                                // 5000, so the camera zooms once and the flag is cleared; at 16000
                                // the fix is ignored for zooming.
                                if (zoomingToUser && timeWaiting < 5000 && map != null) {
                                    zoomingToUser = false
                                    initialLocation?.let { map.zoomTo(it, 17f) }
                                }
                            }

                            binding.currentLocation.setImageResource(R.drawable.ic_locate_filled, resolveColor(R.attr.text_base1_primary, this))
                            binding.currentLocation.contentDescription = str(R.string.content_description_my_location)
                            mapFragment?.isMyLocationEnabled = true
                            refreshTooltips()
                        }
                    }
                    refreshTooltips()
                }.launchIn(lifecycleScope)
    }

    /**
     * Shows the GPS tooltip only while permission is missing or denied and the preference still
     * allows it; every other status hides it.
     */
    private fun refreshTooltips() {
        with(binding.includeTooltipGps) {
            when (locationRepository.status) {
                is DeniedPermission, is PermissionRequired -> {
                    if (promptsPreferences.shouldShowExploreGpsTooltip) {
                        // Posted to the view's queue, so visibility and animation change after the
                        // current layout pass.
                        root.post {
                            root.visibility = View.VISIBLE
                            // The shake starts only when no animation is attached, so repeated
                            // calls do not restart it.
                            if (root.animation == null) {
                                root.startAnimation(AnimationUtils.loadAnimation(this@ExploreActivity, R.anim.anim_shake))
                            }
                        }

                        dismiss.setOnClickListener {
                            // The listener removes itself first, so a second tap during the fade
                            // does not track or dismiss again.
                            it.setOnClickListener(null)
                            Tracker.tracker.tappedGpsTooltipDismiss(this@ExploreActivity)
                            promptsPreferences.dismissExploreGpsTooltip()
                            refreshMenu()

                            root.animate(R.anim.anim_fade_out) {
                                root.post { root.visibility = View.GONE }
                            }
                        }
                    } else {
                        // Hidden at once, not posted, when the preference no longer allows the
                        // tooltip.
                        root.visibility = View.GONE
                    }
                }
                else -> {
                    // Clearing the animation here lets a later permission loss start the shake
                    // again.
                    root.post {
                        root.visibility = View.GONE
                        root.clearAnimation()
                    }
                }
            }
        }
    }

    open fun setupSearchbar() {
        binding.searchFrame.setOnClickListener {
            // The search is tracked before launching, even when no search module is found.
            Tracker.tracker.performedSearch(it.context, binding.searchEditText.text.toString(), null, null)
            // Uses the first registered search UI module. Its result comes back to
            // onActivityResult under REQUEST_CODE_SEARCH; with no module, nothing is launched.
            framework().uiModules()
                    .filterIsInstance<ISearchUiModule>()
                    .firstOrNull()
                    ?.let { ui ->
                        ui.createSearchWithPrefill(
                                it.context,
                                binding.searchEditText.text.toString(),
                                placeholder = R.string.search_hint_destination
                        )?.launchWithResult(this, REQUEST_CODE_SEARCH)
                    }

            // Applied on every tap, whether a search screen was launched or not.
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        }

        binding.clearTextButton.setOnClickListener {
            binding.searchEditText.text = null
            binding.clearTextButton.isVisible = false
        }

        binding.clearTextButton.isVisible = false
        // Disabled until the map has loaded; the map-ready callback in loadMap enables it.
        binding.searchFrame.isEnabled = mapFragment?.loaded ?: false
    }

    /**
     * Keeps the map's bottom and top padding and the location button's margin in step with the
     * bottom sheet and the containers, so map content and controls stay uncovered.
     */
    private fun setupPaddingListeners() {
        val behavior = BottomSheetBehavior.from(bottomSheet)

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheetView: View, slideOffset: Float) {
                val bottomSheetPaddingBottom = run {
                    // Example: an 800 px sheet at slideOffset 0.5 gives 400. A NaN product becomes
                    // 0 because roundToInt throws on NaN.
                    val offset = bottomSheetView.height * slideOffset
                        if (offset.isNaN()) 0F else offset
                }

                // Only drag and settle are tracked here; the settled states are handled by the
                // sheet's layout listener below.
                when (behavior.state) {
                    BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
                        // While the sheet moves, the map padding never drops below the bottom
                        // container's height: with a 150 px container and a 400 px offset the
                        // padding is 400.
                        binding.map.mapPaddingBottom = if (binding.bottomContainer.height > 0) {
                            max(binding.bottomContainer.height, bottomSheetPaddingBottom.roundToInt())
                        } else bottomSheetPaddingBottom.roundToInt()

                        binding.currentLocation.updateLayoutParams {
                            (this as? ViewGroup.MarginLayoutParams)?.updateMargins(
                                    bottom = max(windowPadding.bottom, bottomSheetPaddingBottom.roundToInt()) + 12.dip(bottomSheetView.context)
                            )
                        }
                    }
                    else -> return
                }
            }

            override fun onStateChanged(bottomSheetView: View, newState: Int) {
                // Collapsed counts as hidden, so the back callback is only live while the sheet is
                // opened beyond collapsed.
                val isHidden = newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED
                overlayBackCallback.isEnabled = !isHidden
                if (isHidden) {
                    // On closing, each overlay gets a null marker click.
                    mapFragment?.getOverlays()?.forEach { it.onMarkerClick(null) }
                }
            }
        })

        // The sheet is laid out again on every layout of its parent (its behaviour offsets it), so
        // the button's margin is set only when it changes: setting it asks for another layout.
        bottomSheet.addOnLayoutChangeListener { view, _, top, _, bottom, _, _, _, _ ->
            when (behavior.state) {
                // Opened sheet: map padding equals the sheet's height. Top 1200 and bottom 2000
                // give 800 padding and an 800 + 12 dip margin.
                BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    binding.map.mapPaddingBottom = bottom - top
                    val margin = (bottom - top) + 12.dip(view.context)
                    if (binding.currentLocation.marginBottom != margin) binding.currentLocation.updateLayoutParams {
                        (this as? ViewGroup.MarginLayoutParams)?.updateMargins(bottom = margin)
                    }
                }
                // Collapsed sheet: only the button's margin follows the system bar inset; the
                // map's bottom padding is set by the bottom container's listener.
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    val margin = windowPadding.bottom + 12.dip(bottomSheet.context)
                    if (binding.currentLocation.marginBottom != margin) binding.currentLocation.updateLayoutParams {
                        (this as? ViewGroup.MarginLayoutParams)?.updateMargins(bottom = margin)
                    }
                }
            }
        }

        // Top padding is this container's bottom edge plus the middle container's height. The
        // middle container's listener does the mirror sum, so whichever lays out last sets it: a
        // top container ending at 200 with a 120 px middle gives 320.
        binding.topContainer.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            binding.map.mapPaddingTop = bottom + binding.middleContainer.height
        }

        binding.middleContainer.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            binding.map.mapPaddingTop = bottom + binding.topContainer.height
        }

        binding.bottomContainer.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            binding.map.apply {
                // With the sheet open, the larger of the current padding and the container's
                // height is kept; when hidden or collapsed, the padding is exactly the container's
                // height.
                mapPaddingBottom = if (behavior.state !in arrayOf(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED)) {
                    max(binding.map.mapPaddingBottom, bottom - top)
                } else (bottom - top)
            }
        }
    }

    /**
     * Creates the map fragment centred on the saved or last known position, registers the overlays
     * in a fixed order, and wires the camera, marker and ready callbacks.
     */
    private fun loadMap() {
        var mapCenter = mappingPreferences.getCenter().clamp()
        if (trackingEnabled) {
            // With tracking on and a last location known, the map opens on the user and the zoom
            // to the first fresh fix is armed.
            locationRepository.lastLocation?.location?.asLatLng()?.apply {
                initialLocation = this@apply
                requestStartTime = System.currentTimeMillis()
                zoomingToUser = true
                mapCenter = initialLocation!!.clamp()
            }
        }

        binding.map.mapPaddingLeft = 6.dip(this)
        binding.map.mapPaddingRight = 6.dip(this)
        // May give null; every step in the apply block is then skipped and the location button is
        // hidden below.
        mapFragment = binding.map.initMap(this, mapCenter, INITIAL_ZOOM)
        mapFragment?.apply {
            isMyLocationEnabled = trackingEnabled

            val overlays = mutableListOf<MapOverlay>()
            // Empty when there is no fragment, but inside this block the fragment is already set.
            overlays.addAll(initialiseStopOverviewOverlay())

            val activeTravelMapOverlay = ActiveTravelMapOverlay()
            activeTravelMapOverlay.order = 0
            activeTravelMapOverlay.zIndex = 10f
            overlays.add(activeTravelMapOverlay)

            stopsMapOverlay.order = 1
            stopsMapOverlay.zIndex = 30f
            overlays.add(stopsMapOverlay)

            val searchOverlay = SearchMapOverlay()
            searchOverlay.order = 3
            searchOverlay.zIndex = 40f
            overlays.add(searchOverlay)
            overlays.addAll(initialiseBikeShareOverlay())
            overlays.addAll(initialiseLiveBusesOverlay())

            setOverlays(overlays)

            // On every camera move the banners are filtered again and the zoom label is refreshed.
            setMapMove { googleMap ->
                bannersDisplay()
                // Going through the float's string avoids binary noise, and FLOOR truncates: zoom
                // 14.678 shows as 14.67.
                binding.zoomLevel.text = BigDecimal(googleMap.cameraPosition.zoom.toString())
                        .setScale(2, RoundingMode.FLOOR).toString()
            }

            setMapIdle { bannersDisplay() }

            setMarkerClick { _, _ ->
                bannersDisplay()
                false
            }

            // Runs once the map is ready; it is skipped when the activity is already finishing.
            map { googleMap ->
                if (isFinishing) return@map
                binding.searchFrame.isEnabled = true
                binding.currentLocation.isVisible = true
                binding.bottomExtras.isVisible = true
                // The built-in location button is turned off; the screen's own currentLocation
                // button replaces it.
                googleMap.uiSettings.isMyLocationButtonEnabled = false
                windowPadding = windowPadding
                banners.asSequence().sortedBy { it.order }.forEach { banner ->
                    banner.connect(googleMap, this@ExploreActivity)
                }
            }
        }

        // No map fragment means the location button has nothing to act on, so it stays hidden.
        if (mapFragment == null) {
            binding.currentLocation.isVisible = false
        }
    }

    /**
     * Returns the live vehicles overlay in a one-item list, or an empty list unless the feature
     * flag is exactly true; a missing flag counts as off.
     */
    fun initialiseLiveBusesOverlay(): ArrayList<MapOverlay> {
        if (configComponent().features()[ConfigFeatureKey.exploreLiveBuses] != true) {
            return ArrayList()
        }

        liveVehiclesMapOverlay.order = 3
        liveVehiclesMapOverlay.zIndex = 40f
        // Toggle UI is only updated while the overlay is attached to an activity.
        liveVehiclesMapOverlay.toggleCallback = { running ->
            if (liveVehiclesMapOverlay.activity != null) {
                liveOverlayToggle(liveVehiclesMapOverlay, running)
            }
        }

        // The lines provider puts its UI into the toggle container; the two views are then looked
        // up by id from it.
        liveVehiclesMapOverlay.linesProvider.provideUi(binding.toggleContainer)
        liveBusesToggle = binding.toggleContainer.findViewById(R.id.live_buses_container)
        liveBusesSettings = binding.toggleContainer.findViewById(R.id.filter_settings)
        liveBusesToggle?.setOnClickListener(this::liveBusesToggleClick)
        liveBusesSettings?.setOnClickListener(this::liveBusesSettingsClick)

        return arrayListOf(liveVehiclesMapOverlay)
    }

    /**
     * Same flag rule as the live buses overlay. A new overlay and a new inflated toggle are made
     * on each call, so calling it twice would add two.
     */
    fun initialiseBikeShareOverlay(): ArrayList<MapOverlay> {
        if (configComponent().features()[ConfigFeatureKey.exploreBikeShare] != true) {
            return ArrayList()
        }

        val bikeShareOverlay = BikeShareMapOverlay()
        bikeShareOverlay.order = 4
        bikeShareOverlay.zIndex = 25f
        bikeShareOverlay.toggleCallback = { running ->
            if (bikeShareOverlay.activity != null) {
                liveOverlayToggle(bikeShareOverlay, running)
            }
        }

        val bikeShareBinding = IncludeBikeshareLayoutBinding.inflate(layoutInflater)
        binding.toggleContainer.addView(bikeShareBinding.root)
        bikeShareToggle = bikeShareBinding.bikeShareContainer
        bikeShareToggle?.setOnClickListener(this::bikeShareToggleClick)
        // The toggle container is shown here, as it holds the inflated bike share toggle.
        binding.toggleContainer.isVisible = true

        return arrayListOf(bikeShareOverlay)
    }

    /**
     * The stop overview overlay needs the map fragment; before initMap has given one, the list is
     * empty.
     */
    fun initialiseStopOverviewOverlay(): ArrayList<MapOverlay> {
        if (mapFragment == null) {
            return ArrayList()
        }

        return arrayListOf(StopsOverviewMapOverlay(mapFragment!!).apply {
            order = 0
            zIndex = 30f
        })
    }

    /**
     * Restyles the toggle of a live buses or bike share overlay to show it running or stopped; any
     * other overlay type is ignored.
     */
    fun liveOverlayToggle(overlay: MapOverlay, running: Boolean) {
        val toggleView = when (overlay) {
            is LiveVehiclesMapOverlay -> liveBusesToggle
            is BikeShareMapOverlay -> bikeShareToggle
            else -> return
        }
        val liveStatusIconIV = toggleView?.findViewById<AppCompatImageView>(R.id.status_icon)
        val liveStatusTextTV = toggleView?.findViewById<TextView>(R.id.status_text)

        if (running) {
            liveStatusIconIV?.setImageDrawable(getVectorDrawable(R.drawable.ic_live_anim))
            liveStatusTextTV?.text = str(R.string.live_buses_explore_button_ON)
        } else {
            liveStatusIconIV?.setImageDrawable(getVectorDrawable(R.drawable.ic_live_01))
            liveStatusTextTV?.text = str(R.string.live_buses_explore_button_OFF)
        }

        // Running uses the success colour for icon and text, stopped uses the tertiary text
        // colour.
        val imageColour = when (running) {
            true -> resolveColor(R.attr.success_primary, this).asColorStateList()
            else -> resolveColor(R.attr.text_base1_tertiary, this).asColorStateList()
        }

        val textColour = when (running) {
            true -> resolveColor(R.attr.success_primary, this)
            else -> resolveColor(R.attr.text_base1_tertiary, this)
        }

        liveStatusIconIV?.let { ImageViewCompat.setImageTintList(it, imageColour) }
        liveStatusTextTV?.setTextColor(textColour)

        // Posted so the new drawable is in place. Every AnimationDrawable among the image views
        // found under the toggle's parent is stopped, then started, which restarts it from its
        // first frame, including those of other toggles.
        toggleView?.getParentView()?.post {
            toggleView.getParentView().findChildrenByClass(AppCompatImageView::class.java)
                    .forEach { imageView ->

                        if (imageView.drawable is AnimationDrawable) {
                            (imageView.drawable as AnimationDrawable).apply {
                                stop() //needed to reset the animation
                            }
                        }

                        if (imageView.drawable is AnimationDrawable) {
                            (imageView.drawable as AnimationDrawable).apply {
                                start()
                            }
                        }
                    }
        }
    }

    /**
     * Flips the first bike share overlay between running and stopped; its toggleCallback then
     * restyles the toggle. Does nothing when the overlay is absent.
     */
    fun bikeShareToggleClick(view: View) {
        mapFragment?.getOverlays()?.filterIsInstance<BikeShareMapOverlay>()?.firstOrNull()?.let { overlay ->
            if (!overlay.isRunning) {
                overlay.enable()
            } else {
                overlay.disable()
            }
        }
    }

    /**
     * Same flip for the live vehicles overlay.
     */
    fun liveBusesToggleClick(view: View) {
        mapFragment?.getOverlays()?.filterIsInstance<LiveVehiclesMapOverlay>()?.firstOrNull()?.let { overlay ->
            if (!overlay.isRunning) {
                overlay.enable()
            } else {
                overlay.disable()
            }
        }
    }

    /**
     * Opens the live vehicles lines dialog, if the overlay is present and has a lines provider.
     */
    fun liveBusesSettingsClick(view: View) {
        mapFragment?.getOverlays()?.filterIsInstance<LiveVehiclesMapOverlay>()?.firstOrNull()?.let { overlay ->
            overlay.linesProvider?.displayDialog(this)
        }
    }

    /**
     * Only display the banners sharing the lowest order among those that should be displayed,
     * and clear any other banner that is currently displayed.
     **/
    private fun bannersDisplay() {
        // Called on camera move, camera idle, marker click and resume. Example: wanting to display
        // are A and B at order 1 and C at order 2, so A and B are displayed, and C is cleared if
        // showing.
        val display = ArrayList<MapBanner>()
        // -1 marks that no banner has been chosen yet; the first banner that should display, being
        // the lowest in order, fixes the priority.
        var priority = -1

        banners.asSequence().sortedBy { it.order }.filter(MapBanner::shouldDisplay).forEach {
            if (priority == -1) priority = it.order
            if (it.order == priority) display.add(it)
        }

        // Clear displayed banners that were not chosen.
        banners.asSequence().filter { it !in display }.filter { it.isDisplayed }.forEach {
            it.clear()
        }

        // Display chosen banners that are not displayed yet.
        for (banner in display) {
            if (!banner.isDisplayed) {
                banner.display()
            }
        }
    }

    companion object {
        /**
         * Ties the search launch in setupSearchbar to its result in onActivityResult.
         */
        const val REQUEST_CODE_SEARCH = 1
        /**
         * Mutable, and read only when loadMap creates the map, so a change only applies to maps
         * created afterwards.
         */
        var INITIAL_ZOOM: Float = 17F
    }
}
