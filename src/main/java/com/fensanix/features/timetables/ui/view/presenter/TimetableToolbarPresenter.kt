/*
 * Styles a timetable screen's toolbar from a line's colours and a timetable, then wires up the
 * favourite, logo, alert and PDF controls. The presenter is a function object: callers invoke it
 * with the binding and data, and on each call it overwrites the favourite, title, back and alert
 * views before applying the new state. The foreground colour tints the icons and title text, and
 * the background colour fills the toolbar and decides the status bar icon contrast. The logo
 * view's tag survives between calls and marks a successful logo load, so the image is fetched only
 * until one load succeeds.
 */
package com.fensanix.features.timetables.ui.view.presenter

import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.Timetable
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.features.timetables.api.Tracker
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.framework
import com.fensanix.framework.util.activityOwner
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.framework.util.getForegroundOrDefault
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.openUrl
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.IncludeLineToolbarBinding
import com.squareup.picasso.Callback
import javax.inject.Inject

/**
 * Implements a six-argument function type, so callers invoke the instance directly. The config map
 * gates the disruptions alert, and isPreview gates the PDF control.
 */
class TimetableToolbarPresenter @Inject constructor(
    val picassoDelegate: PicassoDelegate,
    @Config val features: Map<ConfigFeatureKey, Boolean>,
    @Config val isPreview: Boolean
) :
    (IncludeLineToolbarBinding, Line, Timetable, List<DisruptionAlert>, Link?, Boolean) -> Unit { // ktlint-disable max-line-length
    override fun invoke(
        binding: IncludeLineToolbarBinding,
        service: Line,
        timetable: Timetable,
        alerts: List<DisruptionAlert>,
        asset: Link?,
        favourite: Boolean
    ) {
        val context = binding.root.context
        val foregroundColour: Int = service.colors.getForegroundOrDefault(context)
        val backgroundColour: Int = service.colors.getBackgroundOrDefault(context)
        val title = timetable.longNameWithLinkedLines

        // The activity lookup can yield null; in that case the status bar appearance is left
        // untouched.
        val activity = context.activityOwner()
        activity?.let {
            val luminance = ColorUtils.calculateLuminance(backgroundColour)
            val windowInsetsController =
                WindowCompat.getInsetsController(it.window, it.window.decorView)
            // A background luminance of 0.5 or more, such as white at 1.0, asks for
            // light-status-bar appearance so the bar gets dark icons; navy at about 0.02 gets
            // light icons.
            windowInsetsController.isAppearanceLightStatusBars = luminance >= 0.5
        }

        with(binding) {
            // Both the icon and the spoken description follow the favourite flag, so they stay in
            // step after each toggle.
            timetableFavourite.visibility = View.VISIBLE
            timetableFavourite.setImageDrawable(
                (if (favourite) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off).resolveDrawable( // ktlint-disable max-line-length
                    context,
                    foregroundColour
                )
            )
            timetableFavourite.contentDescription = (
                if (favourite) {
                    str(R.string.access_remove_fav_timetable)
                } else {
                    str(R.string.access_add_fav_timetable)
                }
                )
            // The logo starts hidden here, and its visibility is decided again from the tag
            // further down.
            timetableLogo.visibility = View.GONE
            timetableLineTitle.text =
                BaseFrameworkApplication.FEATURE_TITLE_PROCESSOR(title)
            timetableLineTitle.setTextColor(foregroundColour)
            // The logo carries the title as its description, so screen readers still hear the line
            // name when the logo replaces the text title.
            timetableLogo.contentDescription = title
            timetableToolbarBack.setImageDrawable(
                R.drawable.ic_arrow_back.resolveDrawable(
                    context,
                    foregroundColour
                )
            )
            root.setBackgroundColor(backgroundColour)

            // The tag is non-null only after a logo load has succeeded, so a rebind shows the
            // cached logo at once.
            timetableLogo.visibility =
                if (timetableLogo.tag == null) View.GONE else View.VISIBLE

            if (timetableLogo.tag == null) {
                // Any pending request on this view is cancelled before a new one starts. When the
                // line has no brand logo, nothing loads and the text title stays visible.
                picassoDelegate.cancel(timetableLogo)
                service.embeds.brand?.links?.logo?.let { logo ->
                    picassoDelegate.loadImage(
                        href = logo.href,
                        into = timetableLogo,
                        fit = false,
                        centerCrop = false,
                        callback = object : Callback {
                            override fun onSuccess() {
                                // Setting the tag records success so that later calls skip the
                                // reload; the title is hidden because the logo now shows the name.
                                timetableLogo.tag = true
                                timetableLogo.visibility = View.VISIBLE
                                timetableLineTitle.visibility = View.GONE
                            }

                            // Load errors are ignored, which leaves the logo hidden and the text
                            // title showing.
                            override fun onError(e: Exception?) = Unit
                        }
                    )
                }
            }

            alertIcon.visibility = View.GONE
            if (alerts.isNotEmpty()) {
                // A missing feature key counts as off, because only an explicit true shows the
                // icon.
                if (features[ConfigFeatureKey.passengerDisruptions] == true) {
                    alertIcon.visibility = View.VISIBLE
                    alertIcon.setImageDrawable(
                        R.drawable.ic_alert.resolveDrawable(
                            context,
                            foregroundColour
                        )
                    )
                    alertIcon.setOnClickListener { alertView ->
                        Tracker.tracker.tappedServiceAlert(context, alerts)
                        // The first DisruptionsUiModule among the framework's modules builds the
                        // intent. If there is no such module or it returns no intent, a tap is
                        // only tracked.
                        framework().uiModules().filterIsInstance<DisruptionsUiModule>()
                            .firstOrNull()?.createViewDisruptionsIntent(
                                alertView.context,
                                alerts,
                                fromLines = timetable.links.lines
                            )?.launch(alertView.context)
                    }
                }
            }

            // Outside preview mode, the PDF icon's visibility is not changed by this presenter.
            if (isPreview) {
                pdfIcon.visibility = if (asset == null) View.GONE else View.VISIBLE
                if (asset != null) {
                    pdfIcon.setImageDrawable(
                        R.drawable.ic_download.resolveDrawable(
                            context,
                            foregroundColour
                        )
                    )
                    pdfIcon.setOnClickListener { pdfView ->
                        Tracker.tracker.exportTimetablePdf(
                            context,
                            asset.id,
                            service
                        )
                        // The export is tracked first, and then the asset's URL is opened from the
                        // tapped view's context.
                        asset.href.openUrl(pdfView.context, true)
                    }
                }
            }
        }
    }
}
