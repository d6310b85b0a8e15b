/*
 * Keeps an ordered in-memory map of favourited lines in step with the favourites flow, and reports
 * through toggleCallback whether the live-lines UI should show. loadLines collects the flow only
 * while the lifecycle is resumed. On each emission it drops lines that are no longer favourites
 * and fetches only the hrefs it lacks. A failed fetch sets retry, which the next displayDialog
 * uses to restart loading. The selection dialog writes choices back to the favourites repository,
 * and toggle reports are held back while that dialog is visible.
 */
package com.fensanix.features.explore.api.provider

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.preference.MapPreferences
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.data.repository.LinesRepository
import com.fensanix.core.data.repository.toAbsHref
import com.fensanix.core.data.util.sortedLine
import com.fensanix.features.explore.ui.dialog.LineSelectionDialogFragment
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.isReady
import com.fensanix.moose.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@FeatureScope
internal class FavouriteLinesProvider @Inject constructor(
    val mapPrefs: MapPreferences,
    val linesRepository: LinesRepository,
    val favouritesRepository: FavouritesRepository
) : LinesProvider() {

    private var retry = false
    private var selectionDialogFragment: LineSelectionDialogFragment? = null

    /**
     * Starts as a plain Job so the first loadLines can cancel it without a null check.
     */
    private var favouritesJob: Job = Job()
    private val favouriteLines: LinkedHashMap<String, Line> = LinkedHashMap()

    override fun loadLines(lifecycle: Lifecycle) {
        // Cancels the earlier collector so that a repeat call, such as the retry in displayDialog,
        // never leaves two collectors changing favouriteLines.
        favouritesJob.cancel()
        favouritesJob = lifecycle.coroutineScope.launch {
            favouritesRepository.favouritesFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .onEach { favourites ->
                    // Drop lines that are no longer favourited
                    val iterator = favouriteLines.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (!favourites.isFavourite(next.value)) {
                            iterator.remove()
                        }
                    }
                    // Only fetch favourites that are not loaded yet
                    val loadAbsHrefs = favourites.lines
                        .map { it.href }
                        .filter { !favouriteLines.containsKey(it) }

                    // Still reports when there is nothing to fetch, because the removal step above
                    // may have just emptied the map.
                    if (loadAbsHrefs.isEmpty()) {
                        executeToggleCallback()
                        return@onEach
                    }

                    linesRepository.getLines(
                        loadAbsHrefs.toTypedArray(),
                        includeAlerts = false,
                        includeChanges = false
                    ).onSuccess { lines ->
                        retry = false

                        // Fetched lines are added after the existing entries, so the map keeps
                        // sortedLine order only within each batch.
                        lines.sortedLine().let { loadedLines ->
                            favouriteLines.putAll(loadedLines.associateBy {
                                // Keys are absolute hrefs, so they match the favourites' hrefs
                                // used by the containsKey filter above.
                                toAbsHref(it.href)
                            })
                        }

                        executeToggleCallback()
                    }.onFailure {
                        // The map is left as it was and no toggle is sent; the next displayDialog
                        // reloads.
                        retry = true
                    }
                }.launchIn(this)
        }
    }

    override fun isNotEmpty(): Boolean = favouriteLines.isNotEmpty()

    /**
     * Returns a copy, so callers cannot change the internal map.
     */
    override fun provideLines(): ArrayList<Line> = ArrayList(favouriteLines.values)

    override fun provideUi(container: View) {
        container.inflate<View>(R.layout.include_live_buses_layout, attach = true)
        container.isVisible = true
    }

    override fun displayDialog(activity: AppCompatActivity) {
        if (!activity.isReady()) return

        if (retry) {
            loadLines(activity.lifecycle)
        }

        // Dismisses any earlier dialog so only one is tracked at a time.
        selectionDialogFragment?.dismiss()
        val fragment = LineSelectionDialogFragment()
        fragment.favouriteCallback = { lineData, save ->
            if (save) {
                favouritesRepository.favourite(lineData)
            } else {
                favouritesRepository.unfavourite(lineData)
            }
        }
        // On dismiss, the report is based only on whether any favourites are loaded, without
        // checking the live-buses preference.
        fragment.dismissListener = {
            selectionDialogFragment = null
            toggleCallback(favouriteLines.isNotEmpty())
        }
        selectionDialogFragment = fragment
        fragment.show(activity.supportFragmentManager, "live-buses-config")
    }

    private fun executeToggleCallback() {
        // Reports are skipped while the dialog is open; its dismiss listener sends one afterwards.
        if (selectionDialogFragment?.isVisible == true) return

        // For example, with live buses enabled and two favourites loaded this reports true; with
        // the preference off it reports false.
        val showUi = mapPrefs.isLiveBusesEnabled && isNotEmpty()
        toggleCallback(showUi)
    }
}
