/*
 * Shows a map bottom sheet with details for one tapped stop and lets the user favourite it.
 * `newInstance` stores the sheet and map, then defers `connect` and `loadStop` until the fragment
 * attaches. `loadStop` clears any previous stop and calls `initialise`, which wires the favourite
 * toggle, watches favourites and collects the stop from `StopsRepository`. Each stop result is
 * stored and passed to `populateUi`, which renders it and re-expands the sheet once layout is
 * done; an error shows a snackbar and dismisses the sheet. `stopHref` is the shared key for
 * loading and for the favourite icon, and it is saved and restored under "stop_id".
 */
package com.fensanix.features.explore.ui.info

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.config.di.configComponent
import com.fensanix.core.data.repository.DisruptionsRepository
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.data.repository.StopsRepository
import com.fensanix.features.disruptions.ui.view.presenter.DisruptionBannerPresenter
import com.fensanix.features.explore.api.Tracker
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.explore.ui.view.presenter.StopInfoPresenter
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.util.title
import com.fensanix.locales.str
import com.fensanix.mapping.ui.fragment.ModalWindowFragment
import com.fensanix.moose.R
import com.fensanix.moose.databinding.InfoStopModalBinding
import com.fensanix.moose.ui.widget.MooseWidgetUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StopModalWindowFragment : ModalWindowFragment() {
    override val injector: (Context) -> Unit = { context -> context.exploreComponent().inject(this) }

    var selectedMarker: Marker? = null
    var stop: Stop? = null
    var stopInflated: Boolean = false // true if not just the stop reference

    @Inject
    lateinit var disruptionsRepository: DisruptionsRepository

    @Inject
    lateinit var favouritesRepository: FavouritesRepository

    @Inject
    lateinit var presenter: StopInfoPresenter

    @Inject
    lateinit var stopsRepository: StopsRepository

    @Inject
    lateinit var promptPreferences: PromptPreferences

    /**
     * The key for the stop being loaded and for its favourite state; it is empty until `loadStop`
     * runs or saved state restores a value.
     */
    private var stopHref = ""
    private val disruptionBannerPresenter = DisruptionBannerPresenter(
        configComponent().configRepository().screenshotMode
    )

    override val binding: InfoStopModalBinding by ViewBindingPropertyDelegate(this, InfoStopModalBinding::inflate)

    override fun connect(bottomSheet: View, map: GoogleMap) {
        super.connect(bottomSheet, map)

        // Lets the sheet height follow its content, which matches the `WRAP_CONTENT` height set on
        // the next step.
        behavior.isFitToContents = true

        bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = WRAP_CONTENT }

        requireView().apply {
            // If the activity is not a `BaseActivity` or has no insets, the bottom padding falls
            // back to 0.
            val insets = (activity as? BaseActivity)?.insets
            val bottomPadding = insets?.bottom ?: 0

            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }

        promptPreferences.stopTapped()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // A null bundle or a missing key both leave the href empty.
        stopHref = savedInstanceState?.getString("stop_id") ?: ""
    }

    override fun saveState(out: Bundle?) {
        out?.putString("stop_id", stopHref)
        super.saveState(out)
    }

    fun loadStop(href: String, marker: Marker) {
        selectedMarker = marker
        stopHref = href
        // Clears the previous stop first, so favourite clicks and icon updates ignore it while the
        // new one loads; the presenter is called with null so the sheet renders without stop
        // details.
        stopInflated = false
        stop = null
        presenter(binding, stop = null, false)
        initialise()
    }

    /**
     * Holds the favourites collector so that the next `initialise` can cancel it.
     */
    private var favouritesJob: Job = Job()

    private fun initialise() {
        setMapCenter(selectedMarker?.position)

        with(binding.favoriteIcon) {
            setOnClickListener {
                // A tap before the stop has loaded does nothing.
                val stop = this@StopModalWindowFragment.stop ?: return@setOnClickListener

                if (favouritesRepository.isFavourite(stop)) {
                    favouritesRepository.unfavourite(stop)
                    Tracker.tracker.removedFavouritedStop(requireContext(), stop)
                } else {
                    (activity as? BaseActivity)?.apply {
                        SnackbarUtils.queueSnackbar(
                            snackbar,
                            R.string.stop_favourited,
                            style = SnackbarUtils.Style.Success
                        )
                    }

                    favouritesRepository.favourite(stop)

                    Tracker.tracker.favouritedStop(requireContext(), stop)
                    MooseWidgetUtils.showFavouriteStopWidgetPrompt(
                        requireContext(),
                        context?.title.toString(),
                        stop.href,
                        stop.commonName,
                        stop.stopType.name
                    )
                }
            }
        }

        // Cancelling first stops repeated `loadStop` calls on the same view from stacking up
        // favourites collectors.
        favouritesJob.cancel()
        favouritesJob = viewLifecycleOwner.lifecycleScope.launch {
            favouritesRepository.favouritesFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    // Favourite changes arriving before a stop has loaded are skipped.
                    if (stop == null) return@onEach
                    updateFavouriteIcon()
                }
                .launchIn(this)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each `StopResult` overwrites `stop`, marks it inflated and re-renders, so later
            // emissions replace what the sheet shows.
            stopsRepository.getStop(stopHref).collectLatest { result ->
                when (result) {
                    is StopsRepository.Result.StopResult -> {
                        stop = result.stop
                        stopInflated = true

                        populateUi()
                    }

                    is StopsRepository.Result.Error -> {
                        result.apiError?.showSnackbar(baseActivity)

                        dismiss()
                    }

                    // getStop answers with the stop or an error; visits come from getVisits.
                    is StopsRepository.Result.StopVisitsResult -> Unit
                }
            }

            // This runs only after the `getStop` flow has finished, and it uses whatever stop was
            // stored last. It does nothing if no stop was stored or the stop has no alerts link.
            stop?.links?.alerts?.let { alerts ->
                val disruptions = disruptionsRepository
                    .getDisruptions(alerts.href, true)
                    .getOrNull()
                    .orEmpty()

                disruptionBannerPresenter(binding.modalAlert.root, disruptions, stop, null)

                behavior.state = defaultExpand
            }
        }
    }


    internal fun populateUi() {
        // Does nothing until a stop has loaded.
        val stop = stop ?: return

        presenter(binding, stop, stopInflated)

        updateFavouriteIcon()

        // The nested posts wait for the lines container and then the sheet to lay out, so the
        // expand state and the wrap height apply to measured content before the map padding is
        // adjusted.
        binding.linesContainer.post {
            bottomSheet.post {
                behavior.state = defaultExpand

                bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = WRAP_CONTENT }
                bottomSheet.requestLayout()

                adjustMapPadding()
            }
        }
    }

    internal fun updateFavouriteIcon() = with(binding.favoriteIcon) {
        // Looks up favourite state by `stopHref`, not by the stop object, so it can run before the
        // stop is stored.
        if (favouritesRepository.isFavourite(stopHref)) {
            setImageDrawable(resolveDrawable(R.drawable.ic_favourite_on, requireContext()))
            contentDescription = str(R.string.access_remove_fav_stop)
        } else {
            setImageDrawable(resolveDrawable(R.drawable.ic_favourite_off, requireContext()))
            contentDescription = str(R.string.access_add_fav_stop)
        }
    }

    companion object {
        fun newInstance(
            href: String,
            marker: Marker,
            bottomSheet: View,
            map: GoogleMap
        ) = StopModalWindowFragment().apply {
            this.bottomSheet = bottomSheet
            this.map = map
            // This runs on attach because `connect` calls `requireView`, which needs the view to
            // exist, and `loadStop` launches in `viewLifecycleOwner` scope.
            runOnAttach = {
                connect(this.bottomSheet, this.map)
                loadStop(href, marker)
            }
        }
    }
}
