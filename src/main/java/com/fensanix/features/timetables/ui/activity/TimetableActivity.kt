/*
 * Shows one timetable and reacts to what its view model reports. Injection fills the factory, and
 * the lazily created view model uses it together with the launch intent's extras. bindVm
 * subscribes to state so a fatal error closes the screen. It also subscribes to one-off actions so
 * each favourite change is tracked per line, and favouriting also offers a widget prompt and a
 * snackbar.
 */
package com.fensanix.features.timetables.ui.activity

import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.timetables.api.Tracker
import com.fensanix.features.timetables.ui.viewmodel.TimetableViewModel
import com.fensanix.features.timetables.ui.viewmodel.ViewAction
import com.fensanix.features.timetables.ui.viewmodel.ViewError
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityTimetableBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.widget.MooseWidgetUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The activity for showing a single timetable.
 */
class TimetableActivity : BaseActivity() {

  @Inject
  internal lateinit var viewModelFactory: TimetableViewModel.Factory

  override val binding: ActivityTimetableBinding by ActivityViewBindingPropertyDelegate(ActivityTimetableBinding::inflate)

  /**
   * This injection fills viewModelFactory. It has to run before the view model is first read,
   * because the viewModels lambda reads that lateinit field.
   */
  override val injector: (Context) -> Unit = { context ->
    context.mooseComponent().timetablesComponent().inject(this)
  }

  private val viewModel: TimetableViewModel by viewModels {
    // Passes intent.extras, such as the href and line id put in by createTimetableIntent, to the
    // view model's factory.
    StateViewModelFactory(viewModelFactory, this, intent.extras)
  }

  override fun bindVm() {
    // View states.
    viewModel.state
        .flowWithLifecycle(lifecycle)
        .onEach {
          // flowWithLifecycle collects only while the activity is at least started. A fatal error
          // therefore finishes the screen once it is visible, and all other errors are ignored
          // here.
          when (it.viewError) {
            is ViewError.FatalError -> finish()
            else -> {
              // Other errors are not handled here
            }
          }
        }.launchIn(lifecycleScope)

    // View actions.
     viewModel.action
        .flowWithLifecycle(lifecycle)
        .onEach { action ->
          when (action) {
            is ViewAction.TimetableUnFavourited -> {
              // Each line embedded in the timetable is reported separately, so a timetable with
              // linked lines gives one tracker event per line.
              action.timetable.embeds.lines.forEach { line ->
                Tracker.tracker.removedFavouritedLine(
                    context = this@TimetableActivity,
                    line = line,
                )
              }
            }

            is ViewAction.TimetableFavourited -> {
              action.timetable.embeds.lines.forEach { line ->
                Tracker.tracker.favouritedLine(
                    context = this@TimetableActivity,
                    line = line,
                )
              }
              // The widget gets the first embedded line's id, so this branch needs at least one
              // line, since first() throws on an empty list.
              MooseWidgetUtils.showFavouriteTimetableWidgetPrompt(
                  context = this@TimetableActivity,
                  lineTitle = action.timetable.longNameWithLinkedLines,
                  timetableHref = viewModel.timetableHref,
                  lineId = action.timetable.embeds.lines.first().id,
              )
              SnackbarUtils.queueSnackbar(
                  snackbar,
                  str(R.string.timetable_favourited),
                  SnackbarUtils.Style.Success,
              )
            }
          }
        }.launchIn(lifecycleScope)
  }
}
