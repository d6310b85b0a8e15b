/*
 * Lets the user set up one home-screen favourite-stop widget. The three injected fields are filled
 * from the moose component, and onCreate reads the widget id from saved state or the launch
 * intent, finishing when the app is decommissioned or the id is invalid. bindVm fetches the
 * favourite stops and hands them to presentUi, which builds the spinner adapter's views, a live
 * preview and the listeners for style and opacity. Saving stores the choices under the widget id,
 * asks the provider to redraw that widget, and returns the id with RESULT_OK.
 */
package com.fensanix.moose.ui.widget.favouritestop

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.data.preferences.FavouritesPreference
import com.fensanix.core.data.repository.StopsRepository
import com.fensanix.core.data.repository.toAbs
import com.fensanix.features.favourites.di.FavouritesUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.bolden
import com.fensanix.framework.util.launchTop
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityWidgetFavouriteStopConfigurationBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Configuration screen for a favourite-stop widget: pick one of the favourite stops, a style and
 * an opacity, with a preview. The result stays RESULT_CANCELED until the user saves, so backing out
 * leaves the widget uninstalled.
 */
class FavouriteStopWidgetConfigureActivity : BaseActivity() {
    @Inject
    lateinit var favouritePrefs: FavouritesPreference
    @Inject
    lateinit var preferences: FavouriteStopWidgetPreferences
    @Inject
    lateinit var stopsRepository: StopsRepository

    override val injector: (Context) -> Unit = { it.mooseComponent().inject(this) }

    override val binding: ActivityWidgetFavouriteStopConfigurationBinding by ActivityViewBindingPropertyDelegate(
        ActivityWidgetFavouriteStopConfigurationBinding::inflate
    )

    /**
     * Assigned only after a successful fetch in bindVm, and presentUi reads it, so presentUi must
     * not run before that assignment.
     */
    private lateinit var adapter: FavouriteStopSpinnerAdapter
    /**
     * Also the default passed to getInt below, so a missing extra leaves the id invalid and
     * onCreate finishes.
     */
    private var widgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            4096 to listOf(
                binding.contentContainer
            )
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A decommissioned app configures no widgets.
        if (configComponent().features()[ConfigFeatureKey.decommissioned] == true) {
            finish()
            return
        }

        // Saved state wins over the intent, so a recreated activity uses the id it stored in
        // onSaveInstanceState. When both are null the id stays invalid.
        val extras = savedInstanceState ?: intent.extras
        extras?.let {
            widgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        }

        // Without a valid widget id there is nothing to configure.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        setDisplayUp(true)

        // Backing out or finishing early counts as a cancelled configuration, and the host then
        // discards the new widget.
        setResult(RESULT_CANCELED)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreate reads back.
        outState.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
    }

    override fun bindVm() {
        // Tied to the activity lifecycle, so a fetch still in flight is cancelled on destroy.
        lifecycleScope.launch {
            binding.progressBar.visibility = View.VISIBLE
            binding.loaded.visibility = View.GONE
            binding.errorView.visibility = View.GONE
            binding.emptyView.visibility = View.GONE

            // Each favourite stop is made absolute with toAbs and only its href is kept for the
            // batch lookup.
            val hrefs = favouritePrefs.retrieve().stops.map { it.toAbs().href }.toTypedArray()
            val results = stopsRepository.getStops(hrefs)
            if (results.isFailure) {
                // A failure that is not an ApiResponse.ApiException leaves e null, so the error
                // view gets a null error.
                val e = results.exceptionOrNull() as? ApiResponse.ApiException
                // Retry reruns bindVm, which resets the four views to the loading state and
                // launches a new fetch.
                binding.errorView.setError(e?.error, refresh = { bindVm() })
                binding.errorView.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                binding.loaded.visibility = View.GONE
                return@launch
            }

            // A success with a null value becomes an empty list, so presentUi then shows the empty
            // view.
            adapter = FavouriteStopSpinnerAdapter(
                this@FavouriteStopWidgetConfigureActivity,
                R.layout.widget_list_favourite_stop,
                results.getOrNull() ?: emptyList()
            )

            presentUi()
        }
    }

    private fun presentUi() {
        binding.progressBar.visibility = View.GONE
        binding.errorView.visibility = View.GONE

        // Wired before the empty check, so this button also works when there are no favourites.
        // Only the first FavouritesUiModule is used; if there is none, nothing is launched but the
        // activity still finishes.
        binding.launchApp.setOnClickListener { view ->
            framework().uiModules().filterIsInstance<FavouritesUiModule>()
                .firstOrNull()?.let { module ->
                    module.createRootIntent(view.context).let { intent ->
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.launchTop(view.context)
                    }
                }
            // The result stays RESULT_CANCELED, so the widget being configured is discarded.
            finish()
        }

        // With no favourite stops there is nothing to pin: the empty view shows instead.
        if (adapter.isEmpty) {
            binding.loaded.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            return
        }

        binding.stopsSpinner.adapter = adapter
        binding.loaded.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE

        // Clearing the container first keeps a second presentUi call, such as one after a retry,
        // from stacking previews.
        val preview = layoutInflater.inflate(R.layout.widget_favorite_stop_normal, binding.previewContainer, false)
        binding.previewContainer.removeAllViews()
        binding.previewContainer.addView(preview)
        val titleBackground = preview.findViewById<ImageView>(R.id.title_background)
        val contentBackground = preview.findViewById<ImageView>(R.id.content_background)
        val icon = preview.findViewById<ImageView>(R.id.icon)
        val stopName = preview.findViewById<TextView>(R.id.stop_name)
        val texts = listOf(preview.findViewById<TextView>(R.id.title), stopName)

        // The preview starts on the first stop, matching the spinner's initial selection.
        showStop(adapter.getItem(0), stopName, icon)

        binding.stopsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                showStop(adapter.getItem(position), stopName, icon)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.styleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the dark style and 1 the light style, as the provider draws them.
                val (background, textColour) = when (position) {
                    FavouriteStopWidgetPreferences.THEME_LIGHT ->
                        R.drawable.light_widget_bg to R.color.passenger_text_base1_primary
                    else -> R.drawable.widget_bg to R.color.passenger_dark_text_base1_primary
                }
                // The text colour is forced fully opaque, so the opacity seek bar changes only the
                // two background images.
                val colour = resources.getColor(textColour).alpha(255)
                titleBackground.setImageResource(background)
                contentBackground.setImageResource(background)
                icon.setColorFilter(colour)
                texts.forEach { it.setTextColor(colour) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.opacitySeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The offset of 20 sets a minimum opacity: progress 0 gives 20%, progress 80 100%.
                val alpha = ((progress + 20) / 100f * 255).toInt()
                titleBackground.imageAlpha = alpha
                contentBackground.imageAlpha = alpha
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.saveWidget.setOnClickListener {
            // Stored as a percentage with the same offset of 20 as the preview.
            val opacity = binding.opacitySeek.progress + 20
            // The raw spinner position is stored, so it uses the same 0 dark, 1 light mapping as
            // the style listener.
            val theme = binding.styleSpinner.selectedItemPosition
            val stop = binding.stopsSpinner.selectedItem as Stop
            // Stored under this widget's id, so each widget instance keeps its own stop, theme and
            // opacity.
            preferences.setConfiguration(widgetId, theme, opacity, stop.commonName, stop.href, stop.stopType)

            // The host sends no update after configuration, so the provider is told directly to
            // draw this widget with the saved settings.
            val refreshIntent = Intent(this, FavouriteStopWidgetProvider::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
            }
            sendBroadcast(refreshIntent)

            // The host reads the id from the result intent to accept the configured widget;
            // without RESULT_OK the earlier RESULT_CANCELED stands.
            setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
            finish()
        }
    }

    /**
     * A null stop leaves the preview as it was. Tram stops get the tram icon, and every other
     * transport mode gets the bus icon.
     */
    private fun showStop(stop: Stop?, stopName: TextView, icon: ImageView) {
        stop ?: return
        stopName.text = stop.commonName.bolden()
        icon.setImageResource(
            if (stop.stopType == TransportMode.Tram) R.drawable.ic_search_tram_stop else R.drawable.ic_search_bus_stop
        )
    }
}
