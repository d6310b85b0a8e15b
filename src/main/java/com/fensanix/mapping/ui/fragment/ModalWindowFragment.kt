package com.fensanix.mapping.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.mapping.ui.util.zoomTo
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Details of something on the map (a stop, a vehicle, a search result...) shown in the host's
 * bottom sheet. The fragment goes into the sheet's container; [connect] ties it to the sheet's
 * [BottomSheetBehavior] and to the map, and keeps the camera on the subject set with
 * [setMapCenter].
 *
 * Subclasses are built with their sheet and map already set, and defer [connect] to
 * [runOnAttach], which runs once the fragment's view exists.
 */
abstract class ModalWindowFragment : BaseFragment() {

    /**
     * The host's sheet this window is shown in. Also settable through [setBottomSheet]; the
     * property's setter carries another JVM name so both forms can exist.
     */
    lateinit var bottomSheet: View
        @JvmName("updateBottomSheet") set

    fun setBottomSheet(bottomSheet: View) {
        this.bottomSheet = bottomSheet
    }

    /**
     * The map whose content this window details. Also settable through [setMap]; the property's
     * setter carries another JVM name so both forms can exist.
     */
    lateinit var map: GoogleMap
        @JvmName("updateMap") set

    fun setMap(map: GoogleMap) {
        this.map = map
    }

    lateinit var behavior: BottomSheetBehavior<View>

    /**
     * The state the sheet is opened in.
     */
    open var defaultExpand: Int = BottomSheetBehavior.STATE_EXPANDED

    /**
     * Runs once the view is created, when the view, the injected fields and the activity can all
     * be used.
     */
    var runOnAttach: () -> Unit = {}

    /**
     * When true the camera stays where it is; the caller moves it itself.
     */
    var ignoreZoom: Boolean = false

    /**
     * Runs when the fragment is destroyed, e.g. after [dismiss].
     *
     * Also settable through [setDestroyCallback]; the property's setter carries another JVM name
     * so both forms can exist.
     */
    var destroyCallback: () -> Unit = {}
        @JvmName("updateDestroyCallback") set

    fun setDestroyCallback(callback: () -> Unit) {
        destroyCallback = callback
    }

    /**
     * Runs whenever the user collapses the sheet.
     *
     * Also settable through [setCollapsedCallback]; the property's setter carries another JVM name
     * so both forms can exist.
     */
    var collapsedCallback: () -> Unit = {}
        @JvmName("updateCollapsedCallback") set

    fun setCollapsedCallback(callback: () -> Unit) {
        collapsedCallback = callback
    }

    /**
     * Whether the view exists and [connect] has tied it to a sheet and a map, so the binding, the
     * sheet and the behaviour can be used.
     *
     * Also callable as [isViewInitialised]`()`; the property's getter carries another JVM name so
     * both forms can exist.
     */
    val isViewInitialised: Boolean
        @JvmName("viewInitialised") get() = isViewInitialised()

    fun isViewInitialised(): Boolean =
        view != null && ::bottomSheet.isInitialized && ::map.isInitialized && ::behavior.isInitialized

    /**
     * The position the camera keeps in view, see [setMapCenter].
     */
    private var mapCenter: LatLng? = null

    private var dismissed = false

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                BottomSheetBehavior.STATE_COLLAPSED -> collapsedCallback()
            }
            // Once the sheet settles, the part of the map it leaves visible is known.
            if (newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING) {
                adjustMapPadding()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The camera follows only settled states.
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment restores: newInstance set its fields already.
        savedInstanceState?.let { restoreState(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runOnAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    open fun saveState(out: Bundle?) {
        out?.putParcelable(MAP_CENTER, mapCenter)
    }

    open fun restoreState(savedInstanceState: Bundle?) {
        mapCenter = savedInstanceState?.let { BundleCompat.getParcelable(it, MAP_CENTER, LatLng::class.java) }
    }

    /**
     * Ties this window to [bottomSheet] and [map] and opens the sheet in [defaultExpand]. Calling
     * it again (to show other content in the same window) moves it to the new sheet and map.
     */
    open fun connect(bottomSheet: View, map: GoogleMap) {
        if (::behavior.isInitialized) behavior.removeBottomSheetCallback(sheetCallback)

        this.bottomSheet = bottomSheet
        this.map = map
        dismissed = false

        behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.addBottomSheetCallback(sheetCallback)
        bottomSheet.visibility = View.VISIBLE
        behavior.state = defaultExpand
    }

    /**
     * Keeps [latLng] in view: the camera moves onto it now (unless [ignoreZoom]), and again each
     * time the sheet settles at a new size.
     */
    fun setMapCenter(latLng: LatLng?) {
        mapCenter = latLng
        if (ignoreZoom || latLng == null || !::map.isInitialized) return
        map.zoomTo(latLng)
    }

    /**
     * Puts the camera back on the window's subject after the sheet changed size. The host pads the
     * map by the height of its sheet, so the camera's target lands in the part of the map the
     * sheet leaves visible.
     */
    fun adjustMapPadding() {
        if (ignoreZoom || !isViewInitialised()) return
        val center = mapCenter ?: return
        map.zoomTo(center)
    }

    /**
     * Hides the sheet (or collapses it when it can't be hidden) and removes this window. Further
     * calls do nothing until the window is connected again.
     */
    fun dismiss() {
        if (dismissed) return
        dismissed = true

        if (::behavior.isInitialized) {
            behavior.removeBottomSheetCallback(sheetCallback)
            behavior.state = if (behavior.isHideable) {
                BottomSheetBehavior.STATE_HIDDEN
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        if (isAdded) {
            val transaction = parentFragmentManager.beginTransaction().remove(this)
            if (parentFragmentManager.isStateSaved) transaction.commitAllowingStateLoss() else transaction.commit()
        }
    }

    override fun onDestroyView() {
        if (::behavior.isInitialized) behavior.removeBottomSheetCallback(sheetCallback)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyCallback()
    }

    companion object {
        private const val MAP_CENTER = "modal_window.map_center"
    }
}
