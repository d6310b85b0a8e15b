/*
 * Configures a saved-journey home-screen widget, quitting early when the config features rule out
 * journey planning or no valid widget id arrived. The widget id is read from saved state first,
 * then from the launch intent, and is written back in onSaveInstanceState so a recreated activity
 * keeps it. The result starts as cancelled. Only the save button stores the theme, opacity and
 * href, broadcasts an update for this id and returns RESULT_OK. One favourites list, read once
 * from FavouritesPreference, feeds the plans spinner adapter and both view-state queries.
 */
package com.fensanix.moose.ui.widget.savedjourney

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.data.preferences.FavouritesPreference
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.bolden
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityWidgetSavedJourneyConfigurationBinding
import com.fensanix.moose.databinding.WidgetSavedJourneyBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject

class SavedJourneyWidgetConfigureActivity : BaseActivity() {

    override val binding by ActivityViewBindingPropertyDelegate(ActivityWidgetSavedJourneyConfigurationBinding::inflate)

    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(
        4096 to listOf(
            binding.contentContainer)
    )

    // needed to identify this when recreated
    private var widgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    private val viewDelegate by lazy {
        ViewStateDelegate(this)
    }

    @Inject lateinit var widgetPreferences: SavedJourneyWidgetPreferences
    @Inject lateinit var favouritePrefs: FavouritesPreference

    /**
     * This is read lazily, so it must not be touched before injection in onCreate, or the lateinit
     * favouritePrefs throws. Each plan's href becomes one SavedJourney in the same order, so
     * spinner positions follow the stored plan order.
     */
    private val favourites by lazy {
        favouritePrefs.retrieve().plans.map { SavedJourney(it.href) }
    }
    private val adapter by lazy {
        SavedJourneySpinnerAdapter(
            this,
            R.layout.widget_list_saved_journeys,
            favourites
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val config = configComponent(this).features()
        // This check runs before injection, so a disabled feature finishes without touching any
        // injected field. A missing or null journeyPlanner flag counts as off, because only an
        // exact true passes.
        if (config[ConfigFeatureKey.decommissioned] == true || config[ConfigFeatureKey.journeyPlanner] != true) {
            finish()
            return
        }

        // inject dependencies
        mooseComponent(this).inject(this)

        // see if this activity was recreated first
        val extras = savedInstanceState ?: intent.extras
        if (extras != null) {
            // Passing widgetId as the default keeps INVALID_APPWIDGET_ID when the bundle has no
            // id.
            widgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                widgetId
            )
        }

        // if we are not in widget recreation, invalid means we were started from the launcher
        // so we cant possibly complete widget config yet :)
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        setDisplayUp(true)

        // start in a 'cancelled' mode, this way if the user hits the back
        // button the widget is not installed
        setResult(RESULT_CANCELED)

        // The two queries are complementary, so for any favourites list exactly one of them holds:
        // emptiness for emptyView, non-emptiness for loaded.
        viewDelegate.addViewStateViewsWithQuery(
            6,
            arrayListOf(binding.emptyView)
        ) {
            favourites.isEmpty()
        }
        viewDelegate.addViewStateViewsWithQuery(
            1,
            arrayListOf(binding.loaded)
        ) { favourites.isNotEmpty() }

        setUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewDelegate.disconnect()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            widgetId
        )
    }

    private fun setUi() {

        viewDelegate.setState()
        binding.plansSpinner.adapter = adapter

        // The first registered UI module that implements IJourneyPlannerUiModule builds the
        // intent. If there is none, nothing launches, but the activity still finishes with the
        // cancelled result.
        binding.launchApp.setOnClickListener {
            framework().uiModules().filterIsInstance<IJourneyPlannerUiModule>().firstOrNull()
                ?.createJourneyPlannerIntent(
                    context = it.context,
                    journey = null
                )
                ?.launch(it.context)
            finish()
        }

        // With no saved plans, the preview, the spinner listeners and the save handler are never
        // wired, so the empty state offers only launchApp.
        if (!adapter.isEmpty) {
            val previewBinding = WidgetSavedJourneyBinding.inflate(
                layoutInflater,
                binding.previewContainer,
                false
            )
            // Clearing first leaves only this preview in the container, even if setUi runs again.
            binding.previewContainer.removeAllViews()
            binding.previewContainer.addView(previewBinding.root)
            // The first plan seeds the preview, matching the spinner's initial selection at
            // position 0.
            adapter.getItem(0)?.let {
                val from = it.fromName.bolden()
                val to = it.toName.bolden()
                previewBinding.fromName.text = from
                previewBinding.toName.text = to
            }
            binding.styleSpinner.onItemSelectedListener = StyleSpinnerListener(previewBinding)
            binding.plansSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        adapter.getItem(position)?.let {
                            val fromName = it.fromName.bolden()
                            val toName = it.toName.bolden()
                            previewBinding.fromName.text = fromName
                            previewBinding.toName.text = toName
                            // This hides the divider inside the view the spinner passes in as the
                            // selected row.
                            view?.findViewById<View>(R.id.divider)?.visibility = View.GONE
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // ignore
                    }
                }
            binding.opacitySeek.setOnSeekBarChangeListener(OpacitySeekListener(previewBinding))
            binding.saveWidget.setOnClickListener {
                // The stored opacity is the seek progress plus 20, so progress 0 gives 20 and
                // progress 80 gives 100.
                val opacity = binding.opacitySeek.progress + 20
                val theme = binding.styleSpinner.selectedItemPosition
                // This cast holds because the adapter is built from favourites, which holds only
                // SavedJourney items.
                val favourite = (binding.plansSpinner.selectedItem as SavedJourney)
                widgetPreferences.setConfiguration(widgetId, theme, opacity, favourite.href)
                // The configuration is saved before this broadcast, so the provider reads the new
                // values. Only this widget's id is listed, so only this widget is redrawn.
                val updateIntent = Intent(this, SavedJourneyWidgetProvider::class.java)
                updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
                sendBroadcast(updateIntent)

                // The host reads RESULT_OK with this id as a finished configuration. Any other
                // exit leaves the earlier RESULT_CANCELED in place.
                val resultValue = Intent()
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                setResult(RESULT_OK, resultValue)
                finish()
            }
        }
    }
}
