/*
 * Lets the user pick a theme and background opacity for one ticket home-screen widget, with a live
 * preview of it. onCreate checks two feature flags, injects dependencies, resolves the widget id
 * and marks the result as cancelled. setUi then builds the preview from the sorted stored tickets
 * and wires the spinner and slider to restyle it. The save button writes the choice to
 * TicketWidgetPreferences, asks TicketWidgetProvider to redraw that widget and returns RESULT_OK.
 */
package com.fensanix.puffin.ui.widget.tickets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.TextView
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.data.source.TicketsDatabaseSource
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.color
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityTicketWidgetConfigureBinding
import com.fensanix.puffin.databinding.WidgetTicketNormalBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.UserTicketComparator
import javax.inject.Inject

class TicketWidgetConfigureActivity : BaseActivity() {

    @Inject
    lateinit var preferences: TicketWidgetPreferences

    @Inject
    lateinit var ticketsDatabaseSource: TicketsDatabaseSource

    /**
     * Id of the widget being configured. It stays INVALID_APPWIDGET_ID until onCreate reads it,
     * and onSaveInstanceState keeps it across recreation.
     */
    private var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    override val binding: ActivityTicketWidgetConfigureBinding by ActivityViewBindingPropertyDelegate(
        ActivityTicketWidgetConfigureBinding::inflate
    )

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            4096 to listOf(
                binding.contentContainer
            )
        )

    /**
     * Read from the database once, on first use in setUi, and sorted by UserTicketComparator, so
     * the first entry is the one previewed when a single ticket is shown. Because it is lazy, it
     * is not touched before inject sets ticketsDatabaseSource; reading that lateinit field earlier
     * would throw.
     */
    private val tickets: List<UserTicket> by lazy {
        ticketsDatabaseSource.getTickets().sortedWith(UserTicketComparator())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check feature flags.
        val component = configComponent()
        // A null flag value counts as false in both checks. The screen stays open only when
        // mobileTickets is true and decommissioned is false or missing.
        if (component.features().get(ConfigFeatureKey.mobileTickets) != true ||
            component.features().get(ConfigFeatureKey.decommissioned) == true
        ) {
            finish()
            return
        }

        // Injection comes after the flag check, so a screen that closes there never touches the
        // injected preferences or database.
        puffinComponent().inject(this)

        // Saved state takes precedence over the launching intent, so the id survives recreation.
        // With neither bundle, or no such key in it, widgetId keeps INVALID_APPWIDGET_ID.
        widgetId = (savedInstanceState ?: intent.extras)?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            widgetId
        ) ?: widgetId

        // No widget? Leave.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        setDisplayUp(true)
        // Set before any UI, so leaving without pressing save reports cancellation, and the widget
        // host then does not place the widget.
        setResult(Activity.RESULT_CANCELED)
        setUi()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate ahead of the intent extras.
        outState.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
    }

    private fun setUi() {
        // The type decides which preview views are shown, in the when block at the end of this
        // method.
        val type = TicketWidgetProvider.getWidgetType(this, tickets)
        val widgetBinding =
            WidgetTicketNormalBinding.inflate(layoutInflater, binding.previewContainer, false)

        // Clearing first keeps exactly one preview in the container if setUi runs again.
        binding.previewContainer.removeAllViews()
        binding.previewContainer.addView(widgetBinding.root)

        binding.styleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedPosition = position

                // Every TextView inside the preview is recoloured, so labels found anywhere in the
                // layout take the theme.
                val labels = widgetBinding.root.findChildrenByClass(TextView::class.java)

                // The spinner position is used directly as the theme id: 0 is THEME_DARK and 1 is
                // THEME_LIGHT. Any other position leaves the colours as they are but still
                // reapplies the opacity below.
                when (selectedPosition) {
                    TicketWidgetPreferences.THEME_DARK -> {
                        // Dark theme: dark backgrounds, with the dark palette's primary colour at
                        // full alpha on every label, the buy button and the icon.
                        widgetBinding.titleBackground.setBackgroundResource(R.drawable.widget_bg)
                        widgetBinding.contentBackground.setBackgroundResource(R.drawable.widget_bg)

                        labels.forEach {
                            it.setTextColor(
                                it.color(
                                    R.color.passenger_dark_text_base1_primary
                                ).alpha(255)
                            )
                        }

                        widgetBinding.buyButton.setImageResource(R.drawable.ic_plus)
                        widgetBinding.buyButton.setColorFilter(
                            resources.getColor(
                                R.color.passenger_dark_text_base1_primary
                            ).alpha(255)
                        )

                        widgetBinding.icon.setImageResource(R.drawable.ic_nav_tickets)
                        widgetBinding.icon.setColorFilter(
                            resources.getColor(
                                R.color.passenger_dark_text_base1_primary
                            ).alpha(255)
                        )
                    }

                    TicketWidgetPreferences.THEME_LIGHT -> {
                        // Light theme: the same steps, using the light background drawable and the
                        // light palette's primary colour.
                        widgetBinding.titleBackground.setBackgroundResource(R.drawable.light_widget_bg)
                        widgetBinding.contentBackground.setBackgroundResource(R.drawable.light_widget_bg)

                        labels.forEach {
                            it.setTextColor(
                                it.color(
                                    R.color.passenger_text_base1_primary
                                ).alpha(255)
                            )
                        }

                        widgetBinding.buyButton.setImageResource(R.drawable.ic_plus)
                        widgetBinding.buyButton.setColorFilter(
                            resources.getColor(
                                R.color.passenger_text_base1_primary
                            ).alpha(255)
                        )

                        widgetBinding.icon.setImageResource(R.drawable.ic_nav_tickets)
                        widgetBinding.icon.setColorFilter(
                            resources.getColor(
                                R.color.passenger_text_base1_primary
                            ).alpha(255)
                        )
                    }

                    else -> {
                        // Do nothing.
                    }
                }

                // Fresh backgrounds start opaque, so they take the slider's current opacity.
                val opacity = binding.opacitySeek.progress + 20 // Offset so opacity never drops below 20.
                listOf(widgetBinding.titleBackground, widgetBinding.contentBackground).forEach {
                    // mutate gives each view its own drawable state, so changing alpha does not
                    // carry over to other users of the same drawable. For example, slider progress
                    // 30 gives opacity 50 and alpha 50 * 255 / 100 = 127 after integer division.
                    it.background?.mutate()?.alpha = opacity * 255 / 100
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.opacitySeek.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // Last percentage applied by this listener; 100 until the slider first moves.
                private var opacity = 100

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    opacity = progress + 20 // Offset so opacity never drops below 20.
                    // The preview's two panels take the opacity, as the placed widget's do: a
                    // percentage, so 100 is fully opaque (alpha 255).
                    listOf(widgetBinding.titleBackground, widgetBinding.contentBackground).forEach {
                        it.background?.mutate()?.alpha = opacity * 255 / 100
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            }
        )

        binding.saveWidget.setOnClickListener {
            // Computed the same way as in the listeners, so the saved value matches the preview;
            // progress 0 saves 20.
            val opacity = binding.opacitySeek.progress + 20 // Offset so opacity never drops below 20.
            val theme = binding.styleSpinner.selectedItemPosition
            // Stored before the update broadcast, so the values are already in place when the
            // provider is asked to redraw.
            preferences.setConfiguration(
                widgetId,
                theme,
                opacity
            )
            // Explicit broadcast to TicketWidgetProvider naming only this widget id, so other
            // placed widgets are not part of the request.
            val intent = Intent(this, TicketWidgetProvider::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
            }
            this.sendBroadcast(intent)
            // The host expects the widget id back with RESULT_OK to confirm the new widget.
            val results = Intent().apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            }
            setResult(Activity.RESULT_OK, results)
            finish()
        }

        widgetBinding.icon.setImageResource(R.drawable.ic_nav_tickets)

        // Display correct layout.
        when (type) {
            TicketWidgetProvider.Type.NONE -> {
                // No tickets: show a bold buy-a-ticket prompt with the buy button, and hide the
                // ticket name, the multiple-tickets label and the indicator.
                val emptyViewString = SpannableString(str(R.string.vehicle_feature_buy_a_ticket)).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        length,
                        0
                    )
                }
                widgetBinding.emptyView.text = emptyViewString
                widgetBinding.emptyView.visibility = View.VISIBLE
                widgetBinding.buyButton.visibility = View.VISIBLE
                widgetBinding.ticketName.visibility = View.GONE
                widgetBinding.multipleTickets.visibility = View.GONE
                widgetBinding.ticketIndicator.visibility = View.GONE
            }
            // Both multiple types share the bold label; only MULTIPLE_ACTIVE shows the indicator.
            TicketWidgetProvider.Type.MULTIPLE_ACTIVE, TicketWidgetProvider.Type.MULTIPLE_INACTIVE -> {
                val multipleTicketsString = SpannableString(str(R.string.multiple_tickets)).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        length,
                        0
                    )
                }
                widgetBinding.multipleTickets.text = multipleTicketsString
                widgetBinding.multipleTickets.visibility = View.VISIBLE
                widgetBinding.ticketName.visibility = View.GONE
                widgetBinding.ticketIndicator.visibility =
                    if (type == TicketWidgetProvider.Type.MULTIPLE_ACTIVE) View.VISIBLE else View.GONE
            }
            else -> {
                // Any other type previews the first ticket in sorted order. With an empty list
                // nothing here changes, and the layout's own visibility stays.
                tickets.firstOrNull()?.let { ticket ->
                    widgetBinding.multipleTickets.visibility = View.GONE
                    widgetBinding.ticketName.visibility = View.VISIBLE
                    ticket.topup.title.let { title ->
                        val ticketText = SpannableString(title).apply {
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                0,
                                title.length,
                                0
                            )
                        }
                        widgetBinding.ticketName.text = ticketText
                    }
                    widgetBinding.ticketIndicator.visibility =
                        if (type == TicketWidgetProvider.Type.ACTIVE) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
