/*
 * Configures a favourite-line timetable home-screen widget identified by the app-widget id the
 * activity receives. onCreate checks two config feature flags and reads the widget id, then
 * presets a cancelled result. bindVm loads the user's favourite lines and fetches their details,
 * and presentUi fills the line spinner from that data. The style spinner, line spinner and opacity
 * seek bar all restyle one shared preview view. Saving writes the choices to
 * FavouriteTimetableWidgetPreferences under the widget id, sends an update broadcast to
 * FavouriteTimetableWidgetProvider and returns RESULT_OK.
 */
package com.fensanix.moose.ui.widget.timetable

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.lines.Line
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.config.di.configComponent
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.data.repository.LinesRepository
import com.fensanix.core.data.repository.toAbs
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.color
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.launchTop
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityWidgetFavouriteTimetableConfigurationBinding
import com.fensanix.moose.databinding.WidgetFavoriteTimetableNormalBinding
import com.fensanix.moose.di.mooseComponent
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import kotlinx.coroutines.launch

class FavouriteTimetableWidgetConfigureActivity : BaseActivity() {
    @Inject
    lateinit var linesRepository: LinesRepository
    @Inject
    lateinit var favourites: FavouritesRepository
    @Inject
    lateinit var preferences: FavouriteTimetableWidgetPreferences

    @Config
    @Inject
    lateinit var features: Map<ConfigFeatureKey, Boolean>

    override val injector: (Context) -> Unit = { it.mooseComponent().inject(this) }

    override val binding: ActivityWidgetFavouriteTimetableConfigurationBinding by ActivityViewBindingPropertyDelegate(
        ActivityWidgetFavouriteTimetableConfigurationBinding::inflate
    )

    /**
     * Assigned only in bindVm after a successful fetch; presentUi reads it without checking, so
     * presentUi must run after that assignment.
     */
    private lateinit var adapter: FavouriteTimetableSpinnerAdapter
    /**
     * Starts as INVALID_APPWIDGET_ID, so a launch that carries no id ends in finish() within
     * onCreate.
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

        val configComponent = configComponent()
        // The timetable flag must be present and true, while a missing decommissioned flag counts
        // as not decommissioned; in every other case the activity finishes without reading an id.
        if (configComponent.features()[ConfigFeatureKey.serviceTimetable] == true
            && configComponent.features()[ConfigFeatureKey.decommissioned] != true
        ) {

            // Saved state takes priority over the launch intent, so the id written in
            // onSaveInstanceState survives recreation. Passing widgetId as the getInt default
            // keeps it invalid when the key is absent.
            val extras = savedInstanceState ?: intent.extras
            extras?.let {
                widgetId = it.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    widgetId
                )
            }

            if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                finish()
                return
            }

            setDisplayUp(true)

            // A cancelled result is preset so that leaving before pressing save reports the
            // configuration as cancelled to the widget host.
            setResult(RESULT_CANCELED)
        } else {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the id under the same key that onCreate reads back from savedInstanceState.
        outState.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
    }

    override fun bindVm() {
        lifecycleScope.launch {
            // Shows the progress bar and hides the other states while loading; the refresh action
            // on the error view runs this method again from this same state.
            binding.progressBar.visibility = View.VISIBLE
            binding.loaded.visibility = View.GONE
            binding.errorView.visibility = View.GONE
            binding.emptyView.visibility = View.GONE

            val lines = favourites.getFavourites().lines

            // Each favourite is turned into an absolute href, and line details are requested
            // without alerts or changes.
            val results = linesRepository.getLines(lines.map { it.toAbs().href }
                .toTypedArray(), includeAlerts = false, includeChanges = false)
            if (results.isFailure) {
                // The cast yields null for failures that are not ApiResponse.ApiException, and
                // setError then receives a null error.
                val e = results.exceptionOrNull() as? ApiResponse.ApiException
                binding.errorView.setError(e?.error, refresh = { bindVm() })
                binding.progressBar.visibility = View.GONE
                binding.loaded.visibility = View.GONE
                return@launch
            }

            adapter = FavouriteTimetableSpinnerAdapter(
                this@FavouriteTimetableWidgetConfigureActivity,
                R.layout.widget_list_favourite_timetable,
                results.getOrNull() ?: emptyList()
            )

            presentUi()
        }
    }

    private fun presentUi() {
        binding.progressBar.visibility = View.GONE
        binding.errorView.visibility = View.GONE

        binding.launchApp.setOnClickListener { view ->
            val button = view as MaterialButton

            // Opens the root intent of the first ServicesUiModule found. If there is no such
            // module or it returns no intent, nothing launches, but the activity still finishes.
            framework().uiModules().filterIsInstance<ServicesUiModule>()
                .firstOrNull()?.let { module ->
                    module.createRootIntent(button.context)?.let { intent ->
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.launchTop(button.context)
                    }
                }

            finish()
        }

        if (!adapter.isEmpty) {
            binding.linesSpinner.adapter = adapter
            binding.loaded.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE

            // Inflates against the container only for layout parameters without attaching.
            // removeAllViews then clears the container so that a repeated presentUi, after a
            // refresh, does not stack previews.
            val previewBinding = WidgetFavoriteTimetableNormalBinding.inflate(
                layoutInflater,
                binding.previewContainer,
                false
            )
            binding.previewContainer.removeAllViews()
            binding.previewContainer.addView(previewBinding.root)

            // The preview starts with the first line because the spinner's initial selection is
            // position 0; the !! relies on the non-empty check above.
            val lineName = adapter.getItem(0)!!.longName
            val text = SpannableString(lineName).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    length,
                    0
                )
            }
            previewBinding.lineTitle.text = text

            // style spinner
            binding.styleSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Collects every TextView under the preview root on each selection so that
                        // all preview text is recoloured together.
                        val array: MutableList<TextView> =
                            previewBinding.root.findChildrenByClass(TextView::class.java)

                        // Position 0 uses widget_bg with the dark-text colour, and position 1 uses
                        // light_widget_bg with the regular text colour. Any other position leaves
                        // the preview unchanged. alpha(255) forces the colour fully opaque,
                        // because background transparency is controlled only by the seek bar.
                        when (position) {
                            0 -> {
                                previewBinding.titleBackground.setBackgroundResource(R.drawable.widget_bg)
                                previewBinding.contentBackground.setBackgroundResource(R.drawable.widget_bg)
                                for (v in array) {
                                    v.setTextColor(
                                        v.color(R.color.passenger_dark_text_base1_primary)
                                            .alpha(255)
                                    )
                                }
                                previewBinding.icon.setColorFilter(resources.getColor(R.color.passenger_dark_text_base1_primary)
                                    .alpha(255))
                            }

                            1 -> {
                                previewBinding.titleBackground.setBackgroundResource(R.drawable.light_widget_bg)
                                previewBinding.contentBackground.setBackgroundResource(R.drawable.light_widget_bg)
                                for (v in array) {
                                    v.setTextColor(
                                        v.color(R.color.passenger_text_base1_primary)
                                            .alpha(255)
                                    )
                                }
                                previewBinding.icon.setColorFilter(resources.getColor(R.color.passenger_text_base1_primary)
                                    .alpha(255))
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }

            // Line spinner
            binding.linesSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Mirrors the chosen line into the preview title with the same full-length
                        // bold span as the initial title.
                        val lineName = adapter.getItem(position)!!.longName
                        val text = SpannableString(lineName).apply {
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                0,
                                length,
                                0
                            )
                        }
                        previewBinding.lineTitle.text = text
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }

            // Opacity seek bar
            binding.opacitySeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Shifts progress by 20 so the preview never turns fully transparent: progress
                    // 0 gives 0.2, and progress 80 gives 1.0.
                    val alpha = (progress + 20).toFloat() / 100
                    previewBinding.titleBackground.alpha = alpha
                    previewBinding.contentBackground.alpha = alpha
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

            binding.saveWidget.setOnClickListener { view ->
                val button = view as MaterialButton

                // Stores the same +20 offset as the preview, as an integer percent; for example,
                // progress 50 is saved as 70.
                val alpha = binding.opacitySeek.progress + 20
                val style = binding.styleSpinner.selectedItemPosition
                val line = binding.linesSpinner.selectedItem as Line
                val lineName = line.longName
                // Saving requires the line to have a timetable link; without one nothing is saved.
                val lineUri = line.links.timetable?.let { Uri.parse(it.href) }
                    ?: return@setOnClickListener

                // When a direction parameter exists, the URI is rebuilt with only that parameter,
                // so "?direction=1&x=2" becomes "?direction=1". Without one, the URI is kept
                // unchanged, including any other query parameters.
                val direction = lineUri.getQueryParameter("direction")
                val lineUriWithDirection = direction?.let {
                    lineUri
                        .buildUpon()
                        .clearQuery()
                        .appendQueryParameter("direction", it)
                        .build()
                } ?: lineUri

                // The configuration is written before the broadcast below, so it is already stored
                // when the update request is sent.
                preferences.setConfiguration(
                    widgetId, style, alpha, lineName, lineUriWithDirection.toString(), line.id
                )

                // An explicit intent to the provider with ACTION_APPWIDGET_UPDATE and a
                // one-element id array asks for only this widget to be redrawn.
                val refreshIntent = Intent(
                    this@FavouriteTimetableWidgetConfigureActivity,
                    FavouriteTimetableWidgetProvider::class.java
                ).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
                }
                sendBroadcast(refreshIntent)

                val result = Intent()
                result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                // RESULT_OK with the widget id replaces the cancelled result preset in onCreate,
                // which tells the host that configuration finished.
                setResult(RESULT_OK, result)
                finish()
            }

        } else {
            binding.loaded.visibility = View.GONE
            // No favourite lines were returned, so the spinner, preview and save button stay
            // hidden and only the launch-app button has a listener.
            binding.emptyView.visibility = View.VISIBLE
        }
    }
}
