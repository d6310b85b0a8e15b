/*
 * Shows a stop's departure board and keeps its toolbar menu, list, progress bar, disruption
 * banner, error display and advert slot in step with an activity-scoped view model. The view model
 * comes from an injected factory, and the injected fields must be filled by the injector before
 * bindUi and bindVm use them. bindUi adds the menu and hands the views to the UI presenter. bindVm
 * collects the view model's action and state flows while the view is resumed. Each state emission
 * passes through error handling, then list rendering, the refresh countdown, disruptions, the menu
 * and a one-time advert insertion. onResume and onPause start and pause the view model's
 * refreshing.
 */
package com.fensanix.features.departureboard.ui.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.departureboard.api.Tracker
import com.fensanix.features.departureboard.di.departuresComponent
import com.fensanix.features.departureboard.ui.adapter.DepartureBoardAdapter
import com.fensanix.features.departureboard.ui.view.DepartureBoardDialog
import com.fensanix.features.departureboard.ui.view.presenter.DepartureBoardStatePresenter
import com.fensanix.features.departureboard.ui.view.presenter.DepartureBoardUiPresenter
import com.fensanix.features.departureboard.ui.viewmodel.DepartureViewModel
import com.fensanix.features.departureboard.ui.viewmodel.ViewError
import com.fensanix.features.disruptions.ui.view.presenter.DisruptionBannerPresenter
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.accessibilityOptionsEnabled
import com.fensanix.framework.util.applyInsets
import com.fensanix.framework.util.childViews
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentStopDepartureBoardBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DepartureBoardFragment : BaseFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity shares one instance and it
     * outlives this fragment's view. The factory lambda runs only on first access, so
     * viewModelFactory must already be injected by then.
     */
    private val viewModel: DepartureViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding: FragmentStopDepartureBoardBinding by ViewBindingPropertyDelegate(this, FragmentStopDepartureBoardBinding::inflate)
    override val injector: (Context) -> Unit = { context -> context.departuresComponent().inject(this) }

    @Inject
    lateinit var statePresenter: DepartureBoardStatePresenter

    /**
     * Set once an advert view has been placed, so later state emissions skip advertPresenter;
     * bindUi clears it so a recreated view gets a fresh advert.
     */
    private var updateOnce = false

    /**
     * Requests an advert only when the list has at least one row. If the provider returns null or
     * the list is empty, show stays false and the placeholder is hidden with isInvisible, which
     * keeps its layout space.
     */
    private fun advertPresenter(
        binding: FragmentStopDepartureBoardBinding,
        provideView: (Bundle, ViewGroup) -> View?
    ) {
        var show = false

        if (adapter.itemCount > 0) {
            val providedView = provideView(
                bundleOf("listId" to "departure_board_advert"),
                binding.advertPlaceholder
            )
            if (providedView != null) {
                binding.advertPlaceholder.removeAllViews()
                binding.advertPlaceholder.addView(providedView)
                updateOnce = true
                show = true
            }
        }

        // Runs even when no new view was provided, so a previously added child still gets its
        // insets applied and requested again.
        binding.advertPlaceholder.childViews.firstOrNull()?.apply {
            (4353 to this).applyInsets(true)
            requestApplyInsets()
        }

        binding.advertPlaceholder.isInvisible = !show
    }

    @Inject
    internal lateinit var viewModelFactory: DepartureViewModel.Factory

    @Inject
    internal lateinit var adapter: DepartureBoardAdapter

    @Inject
    internal lateinit var notificationListPromptProvider: NotificationListPromptProvider

    @Inject
    internal lateinit var promptsPreferences: PromptPreferences

    /**
     * Created with the fragment, reading screenshotMode from the config repository once at
     * construction.
     */
    private val disruptionPresenter = DisruptionBannerPresenter(configComponent().configRepository().screenshotMode)
    private val uiPresenter = DepartureBoardUiPresenter()

    private var progressBarAnimation: ObjectAnimator? = null
    private var infoMenuIcon: MenuItem? = null
    private var favouriteMenuIcon: MenuItem? = null

    /**
     * Keeps the inflated favourite and info items in fields so refreshMenu can update them outside
     * menu creation.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.departure_board, menu)
            favouriteMenuIcon = menu.findItem(R.id.action_favorite)
            infoMenuIcon = menu.findItem(R.id.action_info)
            infoMenuIcon?.icon = R.drawable.ic_info.resolveDrawable(
                requireContext(),
                R.attr.text_brand_primary.resolveColor(requireContext())
            )

            // Applies the current favourite state straight away instead of leaving the icon from
            // the menu resource.
            refreshMenu()
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_favorite -> {
                    viewModel.toggleFavourite()
                    true
                }
                R.id.action_info -> {
                    // Opening the info dialog by hand counts as showing the prompt, so bindVm will
                    // not pop it up again automatically.
                    promptsPreferences.departureBoardPromptShown()
                    DepartureBoardDialog(requireActivity()).show()
                    Tracker.tracker.tappedDepartureInfo(
                        requireContext(),
                        viewModel.viewState.stop
                    )
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Getters build new maps on every access, so they always point at the current binding's views.
     */
    override val insetMarginViews: Map<Int, List<View>>
        get() = mapOf(
            4096 to listOf(binding.insetBottom),
            257 to listOf(binding.progressBar, binding.notificationPrompt.root)
        )
    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            257 to listOf(
                binding.visits,
                binding.stopInformation.root,
                binding.includeAlertContainer.root
            )
        )

    override fun bindUi() {
        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add a second copy of the menu.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        updateOnce = false

        uiPresenter(
            binding,
            adapter,
            viewModel,
            snackbar,
            notificationListPromptProvider
        )
    }

    @Suppress("KotlinConstantConditions")
    override fun bindVm() {
        // Collection is cancelled whenever the view drops below RESUMED and starts again on each
        // resume. Every action, whatever it carries, only refreshes the menu.
        viewModel.action.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                refreshMenu()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach { state ->
                binding.swipeToRefreshLayout.isRefreshing = state.isLoading

                // Only a fatal error stops the rest of this emission; an API error returns false,
                // so the content still renders beneath its snackbar.
                if (handleError(state.error)) {
                    return@onEach
                }

                // During a first load with no stop yet there is nothing to draw, and the refresh
                // spinner has already been set above.
                if (state.isLoading && state.stop == null) {
                    return@onEach
                }

                // viewUpdate gates re-rendering and restarting the countdown; when it is false,
                // only disruptions, the menu and the advert are handled.
                if (state.viewUpdate) {
                    statePresenter(binding, adapter, state, notificationListPromptProvider)

                    // Cancels any running countdown before a new one may start, so two animators
                    // never drive the same progress bar.
                    stopRefreshAnimation()

                    // Shows the prompt automatically only once, and only when the board has
                    // visits; marking it shown first stops it from repeating on the next emission.
                    if (
                        adapter.stopVisits.isNotEmpty() &&
                        promptsPreferences.shouldShowDepartureBoardPrompt
                    ) {
                        promptsPreferences.departureBoardPromptShown()
                        DepartureBoardDialog(requireContext()).show()
                    }

                    // nextRefresh is an absolute time in milliseconds, compared with
                    // System.currentTimeMillis in startRefreshAnimation.
                    if (state.error == null && state.nextRefresh > 0) {
                        triggerRtiAnimation()
                        startRefreshAnimation(state.nextRefresh)
                    }
                }

                // Checked on every emission; a missing or null flag counts as off.
                if (configComponent().features()[ConfigFeatureKey.passengerDisruptions] == true) {
                    // A null list is treated as empty, so the content description is built with a
                    // count of 0.
                    val disruptions = state.disruptions.orEmpty()
                    binding.includeAlertContainer.root.contentDescription = plu(
                        R.plurals.content_description_departure_board_disruption,
                        disruptions.size,
                        disruptions.size
                    )
                    disruptionPresenter(
                        binding.includeAlertContainer.root,
                        disruptions,
                        state.stop,
                        null
                    )
                }

                refreshMenu()

                if (!updateOnce) {
                    advertPresenter(binding, mooseComponent().ticketAdvertViewProvider())
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Clears the error view first, so a fatal error shown earlier disappears once a later state
     * carries no error. It returns true only for FatalError. An API error's retry calls refresh,
     * while a fatal error's retry, on both the error view and the snackbar, calls initialise. The
     * snackbar queue is cleared first so only the newest message shows.
     */
    private fun handleError(error: ViewError?): Boolean {
        binding.errorView.clearError()
        return when (error) {
            is ViewError.ApiError -> {
                SnackbarUtils.clearQueue()
                error.error?.showSnackbar(
                    getBaseActivity(),
                    str(R.string.common_retry) to { _: View -> viewModel.refresh() }
                )
                false
            }
            is ViewError.FatalError -> {
                stopRefreshAnimation()
                binding.swipeToRefreshLayout.isRefreshing = false
                binding.stopInformation.root.visibility = View.GONE
                binding.advertPlaceholder.visibility = View.GONE
                binding.errorView.setError(error.error) { viewModel.initialise() }
                SnackbarUtils.clearQueue()
                error.error?.showSnackbar(
                    getBaseActivity(),
                    str(R.string.common_retry) to { _: View -> viewModel.initialise() }
                )
                true
            }
            else -> false
        }
    }

    /**
     * Posted so it runs after the RecyclerView has laid out the newly bound rows. It walks only
     * the rows currently attached to the layout manager, not every adapter item. Each row's first
     * compound drawable, if it is an AnimationDrawable, restarts from frame 0. When accessibility
     * options are enabled it is stopped and held on frame index 2 instead.
     */
    private fun triggerRtiAnimation() {
        val recyclerView: RecyclerView = binding.visits
        recyclerView.post {
            val layoutManager = recyclerView.layoutManager
            for (index in 0 until (layoutManager?.childCount ?: 0)) {
                layoutManager?.getChildAt(index)?.let { child ->
                    val liveIconTextView: AppCompatTextView? = child.findViewById(R.id.live_icon)
                    (liveIconTextView?.compoundDrawables?.firstOrNull() as? AnimationDrawable)?.let { animatedLiveIcon ->
                        animatedLiveIcon.stop()
                        if (requireContext().accessibilityOptionsEnabled()) {
                            animatedLiveIcon.selectDrawable(2)
                        } else {
                            animatedLiveIcon.selectDrawable(0)
                            animatedLiveIcon.start()
                        }
                    }
                }
            }
        }
    }

    /**
     * endTime is absolute, so duration is the milliseconds remaining. For example, an endTime 5000
     * ms ahead gives a max and starting progress of 300000, animated linearly down to 0 over 5000
     * ms. If endTime has already passed, nothing is animated.
     */
    private fun startRefreshAnimation(endTime: Long) {
        val duration = (endTime - System.currentTimeMillis()).toInt()
        if (duration > 0) {
            binding.progressBar.max = duration * 60
            binding.progressBar.progress = duration * 60
            progressBarAnimation = ObjectAnimator.ofInt(
                binding.progressBar,
                "progress",
                duration * 60,
                0
            ).apply {
                setDuration(duration.toLong())
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    /**
     * Called on every view update and on a fatal error; it cancels only a running animator, then
     * zeroes the bar and stops the spinner.
     */
    private fun stopRefreshAnimation() {
        progressBarAnimation?.takeIf(ObjectAnimator::isRunning)?.cancel()
        binding.progressBar.progress = 0
        binding.swipeToRefreshLayout.isRefreshing = false
    }

    override fun onPause() {
        super<BaseFragment>.onPause()
        // Pairs with onResume: refreshing is paused while hidden, and a refresh is requested every
        // time the fragment returns to the foreground.
        viewModel.pauseRefresh()
    }

    override fun onResume() {
        super<BaseFragment>.onResume()
        viewModel.refresh()
    }

    /**
     * Does nothing until onCreateMenu has stored the favourite item. It then swaps both the icon
     * and the title, read aloud by screen readers, according to the favourite flag, tinting either
     * icon with the same brand colour.
     */
    private fun refreshMenu() {
        favouriteMenuIcon.let { menuItem ->
            if (menuItem != null) {
                if (viewModel.viewState.favourite) {
                    menuItem.setIcon(
                        R.drawable.ic_favourite_on.resolveDrawable(
                            requireContext(),
                            R.attr.text_brand_primary.resolveColor(requireContext())
                        )
                    )
                    menuItem.title = str(R.string.access_remove_fav_stop)
                } else {
                    menuItem.setIcon(
                        R.drawable.ic_favourite_off.resolveDrawable(
                            requireContext(),
                            R.attr.text_brand_primary.resolveColor(requireContext())
                        )
                    )
                    menuItem.title = str(R.string.access_add_fav_stop)
                }

                // Hide the favourites button if there is no valid stop in the ViewState
                menuItem.isVisible = viewModel.viewState.stop != null
            }
        }
    }
}
