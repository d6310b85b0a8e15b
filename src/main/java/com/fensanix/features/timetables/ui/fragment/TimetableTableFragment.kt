/*
 * Shows a line's timetable as a scrollable grid whose data comes from a view model shared with the
 * host activity, and keeps the grid's scroll and selection across recreation. bindUi builds the
 * adapter, toolbar and click handlers, and bindVm collects view-model state into the presenters.
 * Each new timetable either scrolls the grid to the current time or restores a saved position.
 * onCreate reads saved positions into scrollPos, selectPos and restoreState, and
 * restoreTableScroll consumes them. tableAdapter and newToolbar are set in bindUi, so
 * onSaveInstanceState, onStop, onInsetSet and bindVm rely on bindUi having run first.
 */
package com.fensanix.features.timetables.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.network.lines.Timetable
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.features.timetables.api.Cell
import com.fensanix.features.timetables.ui.adapter.TableAdapter
import com.fensanix.features.timetables.ui.view.dialog.TimetableSettingsDialog
import com.fensanix.features.timetables.ui.view.presenter.TimetableTableStatePresenter
import com.fensanix.features.timetables.ui.view.presenter.TimetableTableUiPresenter
import com.fensanix.features.timetables.ui.view.presenter.TimetableToolbarPresenter
import com.fensanix.features.timetables.ui.viewmodel.TimetableViewModel
import com.fensanix.features.timetables.ui.viewmodel.ViewError
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.navigateUpTo
import com.fensanix.framework.util.parentView
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentTimetableBinding
import com.fensanix.moose.databinding.IncludeLineToolbarBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.util.toAbsLink
import com.fensanix.moose.view.RestrictionTooltipViewHelper
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class TimetableTableFragment : BaseFragment() {

  /**
   * Assigned in bindUi; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var tableAdapter: TableAdapter

  @Inject
  internal lateinit var viewModelFactory: TimetableViewModel.Factory
  /**
   * Scoped to the activity, so other fragments of the same activity share this instance; the
   * factory lambda runs on first access, after injection has set viewModelFactory.
   */
  internal val viewModel by activityViewModels<TimetableViewModel> {
    StateViewModelFactory(viewModelFactory, this)
  }

  @Inject internal lateinit var toolbarPresenter: TimetableToolbarPresenter
  @Inject internal lateinit var notificationListPromptProvider: NotificationListPromptProvider
  @Inject internal lateinit var promptPrefs: PromptPreferences

  private val uiPresenter = TimetableTableUiPresenter()
  private val statePresenter = TimetableTableStatePresenter()

  private lateinit var newToolbar: IncludeLineToolbarBinding

  /**
   * Set once the first timetable arrives, so the stops prompt is offered only up to and including
   * that emission.
   */
  private var viewedTimetable = false

  /**
   * Pixel scroll offset of the grid, reapplied by restoreTableScroll; it stays set after use,
   * unlike selectPos.
   */
  private var scrollPos: Pair<Int, Int>? = null
  private var selectPos: Pair<Int, Int>? = null
  /**
   * True only when both scroll and selection came back from a saved bundle; cleared after the
   * first restore.
   */
  private var restoreState = false

  /**
   * Overwritten in bindUi from the feature config before the adapter is used.
   */
  internal var stopsChoice = TimetableSettingsDialog.StopsChoice.Major

  override val binding: FragmentTimetableBinding by ViewBindingPropertyDelegate(this, FragmentTimetableBinding::inflate)
  override val insetPaddingViews: Map<Int, List<View>>
    get() = mapOf(Pair(4096, listOf(
      binding.timetable, binding.emptyView, binding.promptContainer
    )))

  override val insetMarginViews: Map<Int, List<View>>
    get() = mapOf(Pair(4096, listOf(binding.bottomInsetBarrier)))

  override val injector: (Context) -> Unit = { mooseComponent(it).timetablesComponent().inject(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Null on a first creation, so nothing is restored and the first timetable scrolls to the
    // current time.
    savedInstanceState?.let{ state ->
      if(state.containsKey(STATE_SCROLL_X))
        scrollPos = Pair(
          state.getInt(STATE_SCROLL_X, 0),
          state.getInt(STATE_SCROLL_Y, 0))

      if(state.containsKey(STATE_SELECT_X))
        selectPos = Pair(
          state.getInt(STATE_SELECT_X, -1),
          state.getInt(STATE_SELECT_Y, -1))

      // onSaveInstanceState always writes all four keys, so a bundle saved by this fragment
      // restores both positions.
      restoreState = scrollPos != null && selectPos != null
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putInt(STATE_SCROLL_X, binding.timetable.tableScrollX)
    outState.putInt(STATE_SCROLL_Y, binding.timetable.tableScrollY)
    outState.putInt(STATE_SELECT_X, tableAdapter.selection.first)
    outState.putInt(STATE_SELECT_Y, tableAdapter.selection.second)
    super.onSaveInstanceState(outState)
  }

  override fun onStop() {
    // Persisted here and read back into the adapter on the next bindUi.
    promptPrefs.timetableStopsExpanded = tableAdapter.expanded
    super.onStop()
  }

  override fun onInsetSet(rect: Rect) {
    // Replaces the 96dp set in bindUi with 96dp plus the bottom inset; the toolbar takes the top
    // inset as padding.
    binding.timetable.setExtraHeight(96.dip(requireContext()) + rect.bottom)
    newToolbar.root.setPadding(
      newToolbar.root.paddingLeft,
      rect.top,
      newToolbar.root.paddingRight,
      newToolbar.root.paddingBottom
    )
  }

  override fun bindUi() {
    tableAdapter = TableAdapter(resources, configComponent(this).features())
    binding.timetable.setExtraHeight(96.dip(requireContext()))

    // A missing flag (null) or true gives Major; only an explicit false gives All.
    stopsChoice = if(configComponent(this).features()[ConfigFeatureKey.timetableAllSwitch] == false)
      TimetableSettingsDialog.StopsChoice.All
    else
      TimetableSettingsDialog.StopsChoice.Major

    tableAdapter.stopsChoice = stopsChoice

    tableAdapter.expanded = promptPrefs.timetableStopsExpanded

    // Inflated unattached and added at index 0, so it is the first child of the app bar while the
    // activity's own toolbar is hidden.
    newToolbar = IncludeLineToolbarBinding.inflate(
      layoutInflater, baseActivity.appbarLayout, false)
    baseActivity.toolbar?.visibility = View.GONE
    baseActivity.appbarLayout.addView(newToolbar.root, 0)

    newToolbar.timetableToolbarBack.setOnClickListener {
      val extras = baseActivity.intent.extras
      // Without extras or the flag, getBoolean yields false and the activity just finishes.
      if(extras != null && extras.getBoolean("from_widget")) {
        //opened from a widget, so lead to the home screen
        val intent = framework().uiModules().filterIsInstance<ServicesUiModule>().firstOrNull()
          ?.createRootIntent(requireContext())
          ?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // When no ServicesUiModule is registered, the intent is null and the click does nothing.
        intent?.navigateUpTo(baseActivity)
      }
      else baseActivity.finish()
    }
    newToolbar.timetableFavourite.visibility = View.GONE //hide until we know
    newToolbar.timetableFavourite.setOnClickListener {
      viewModel.toggleFavourite()
    }

    binding.settingsContainer.parentView.visibility = View.GONE
    binding.settingsContainer.setOnClickListener {
      val viewState = viewModel.viewState

      val dirs = viewState.timetable?.links?.directions
      // indexOfFirst gives -1 when no direction matches; the 0 fallback applies only when dirs is
      // null.
      val currentId = dirs?.indexOfFirst {
        it.href == viewState.direction?.links?.self?.href
      } ?: 0

      TimetableSettingsDialog(requireContext(),
        currentId, dirs ?: arrayListOf(), stopsChoice, viewState.selectedDate) { dirsId, date, stops ->
        if(stopsChoice != stops) {
          // A null choice from the dialog keeps the current one.
          stopsChoice = stops ?: stopsChoice
          binding.timetable.scrollBy(0, -binding.timetable.tableScrollY)
          tableAdapter.stopsChoice = stopsChoice
          tableAdapter.selection = Pair(-1, tableAdapter.selection.second)
          tableAdapter.notifyDataSetChanged()
        }
        // Reloads only when the direction or date changed; getOrNull skips an index outside the
        // list.
        if (dirsId != currentId || date != viewState.selectedDate)
          dirs?.getOrNull(dirsId)?.let{ viewModel.reloadTimetable(it, date) }
      }.show()
    }
    binding.gotItButton.setOnClickListener {
      promptPrefs.timetablePromptHidden()
      // Redraws with freshLoad false so the grid is not treated as a new timetable and keeps its
      // scroll.
      statePresenter(binding, viewModel.viewState, tableAdapter, notificationListPromptProvider,
        freshLoad = false, showTooltips = false)
    }
    RestrictionTooltipViewHelper().apply {
      bind(binding.restrictionInfoFab)
      expanded = promptPrefs.timetableIconTipExpanded
      onClick {
        toggleExpand()
        // Each click saves the new expansion state, so it survives restarts.
        promptPrefs.timetableIconTipExpanded = expanded } }

    uiPresenter(binding, tableAdapter, snackbar, notificationListPromptProvider)
  }

  override fun bindVm() {
    // Local to this call, so each new view starts from null and its first timetable counts as a
    // fresh load.
    var lastTimetable: Timetable? = null

    viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
      .onEach { state ->
        if (state.viewError is ViewError.ApiError){
          binding.progressBar.visibility = View.GONE
          state.viewError.error?.showSnackbar(baseActivity, str(R.string.common_retry) to { viewModel.reload() })
        }
        else{
          // Computed before viewedTimetable is set, so the emission that first carries a timetable
          // still shows the prompt.
          val showStopsPrompt = promptPrefs.shouldShowTimetablePrompt && !viewedTimetable
          state.timetable?.also{ timetable ->
            viewedTimetable = true
            promptPrefs.timetableShown()
            if (state.service != null) {
              toolbarPresenter(newToolbar,
                state.service!!,
                timetable,
                timetable.embeds.alerts,
                state.export,
                state.favourite)
            }
          }

          // Uses equals; null to a timetable, or one timetable to a different one, counts as
          // fresh.
          val freshLoad = lastTimetable != state.timetable
          statePresenter(
            binding,
            state,
            tableAdapter,
            notificationListPromptProvider,
            freshLoad,
            showStopsPrompt)

          // After recreation the first emission restores the saved position instead of jumping to
          // now; later new timetables reset as usual.
          if (freshLoad && !restoreState)
            resetTableScroll(state.selectedDate)

          if(restoreState) {
            restoreTableScroll()
            restoreState = false
          }

          lastTimetable = state.timetable
        }
      }
      .launchIn(lifecycleScope)

    //ensure up to date favourites
    viewModel.favourites.flowWithLifecycle(viewLifecycleOwner.lifecycle)
      .drop(1)
      .distinctUntilChanged()
      .onEach { favs ->
        val dataSet = viewModel.viewState.dataset
        // drop(1) skips the first emission and distinctUntilChanged skips repeats. Only
        // first-column row headers are updated, marked when their absolute stop link is in the
        // favourites.
        if(favs.stops.isEmpty()) dataSet?.data?.forEach { (it[0] as? Cell.RowHeader)?.isFavourite = false }
        else  dataSet?.data?.forEach {
          (it[0] as? Cell.RowHeader)?.let { it.isFavourite = favs.stops.contains(it.stop.href.toAbsLink()) }
        }
        // The current scroll is captured because reassigning tableSource to itself runs its setter
        // again with the edited cells, and restoreTableScroll then reapplies that scroll.
        scrollPos = Pair(binding.timetable.tableScrollX, binding.timetable.tableScrollY)
        tableAdapter.tableSource = tableAdapter.tableSource
        restoreTableScroll()
      }
      .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  private fun restoreTableScroll() {
    // Applies at once when the grid has a settled layout; otherwise waits for the next layout
    // pass.
    if (binding.timetable.isLaidOut && !binding.timetable.isLayoutRequested) {
      tableAdapter.selection = selectPos ?: tableAdapter.selection
      // Selection is restored once, so later restores keep whatever the user selected.
      selectPos = null
      binding.timetable.resetScroll()
      binding.timetable.scrollTo(scrollPos?.first ?: 0, scrollPos?.second ?: 0)
    } else {
      binding.timetable.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
          // Removed first so the listener runs for one layout pass only.
          v.removeOnLayoutChangeListener(this)
          tableAdapter.selection = selectPos?: tableAdapter.selection
          selectPos = null
          binding.timetable.resetScroll()
          binding.timetable.scrollTo(scrollPos?.first ?: 0, scrollPos?.second ?: 0)
        }
      })
    }
  }

  private fun resetTableScroll(date: LocalDate) {
    binding.timetable.resetScroll()
    // Other dates stay at the origin set by resetScroll.
    if (date == LocalDate.now()) {
      val time = LocalTime.now().minusSeconds(59) //round up first minute
      val stopWidth = tableAdapter.getColumnWidth(1)
      val dataset = tableAdapter.getTableData()
      // Example: cell index 5 and stopWidth 100 give (5-1)*100-100 = 300. Index 0 or 1 gives -100,
      // clamped to 0, and no animation follows.
      val currX = (dataset.findCellIndexForTime(time).minus(1).coerceAtLeast(0) * stopWidth).minus(stopWidth)

      binding.timetable.scrollTo(currX.coerceAtLeast(0), 0)
      // From 300 the loop below scrolls 100 more pixels in 20 steps of 5, ending at 400.
      if (currX >= stopWidth) {
        // animate the last column width into view in small steps
        var px = stopWidth
        // The loop waits on the default dispatcher, and each scrollBy switches to main. A width
        // that is not a multiple of 5, such as 98, still takes 20 steps and moves 100 pixels.
        lifecycleScope.launch(DispatcherDelegate.default) {
          while (px > 0) {
            withContext(DispatcherDelegate.main) {
              binding.timetable.scrollBy(5, 0)
            }
            px -= 5
            delay(1)
          }
        }
      }
    }
  }

  /**
   * Bundle keys written by onSaveInstanceState and read by onCreate.
   */
  companion object {
    private const val STATE_SCROLL_X = "scroll_x"
    private const val STATE_SCROLL_Y = "scroll_y"
    private const val STATE_SELECT_X = "select_x"
    private const val STATE_SELECT_Y = "select_y"
  }
}
