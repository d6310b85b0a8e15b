/*
 * Fills a vehicle information modal from a Vehicle and a map of configuration flags, writing
 * straight into the view binding it is handed. One invoke call runs top to bottom through the
 * sections: first the line header, then a set of feature flags read from the vehicle's meta map,
 * then an optional tinted vehicle graphic. After that come the feature card, a notice and an
 * occupancy card. Each optional section is hidden before its data is checked, so a binding filled
 * by an earlier call keeps no stale views. The class holds no state of its own; everything comes
 * from the three arguments.
 */
package com.fensanix.features.explore.ui.view.presenter

import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import androidx.core.view.isVisible
import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.network.vehicles.Vehicle
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.framework.framework
import com.fensanix.framework.util.collapseHiddenChildren
import com.fensanix.framework.util.context
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.framework.util.getForegroundOrDefault
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.openUrl
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.util.tintDrawable
import com.fensanix.locales.str
import com.fensanix.locales.plu
import com.fensanix.moose.R
import com.fensanix.moose.databinding.InfoVehicleModalBinding
import com.fensanix.moose.databinding.StubVehicleFeatureBinding
import com.fensanix.moose.util.toAbs

/**
 * Vehicle info modal content
 */
class VehicleInfoPresenter : (
    InfoVehicleModalBinding, Vehicle, Map<ConfigFeatureKey, Boolean>
) -> Unit {
    /**
     * A configuration flag counts as on only when the map holds true for its key, so a missing key
     * behaves like false. The binding's context may be null, and each later step that needs it
     * asserts that it is present.
     */
    override fun invoke(
        binding: InfoVehicleModalBinding,
        vehicle: Vehicle,
        features: Map<ConfigFeatureKey, Boolean>
    ) {
        with(binding) {
            val context = binding.context

            // Sticky header stays hidden until a line is known
            stickyHeader.isVisible = false
            scroller.isVisible = true
            // When the vehicle has no line, the header stays hidden and none of the operator,
            // destination or colour steps below run.
            vehicle.embeds.line?.let { line ->
                // Present: sticky header
                stickyHeaderLine.text = line.longName
                stickyHeader.isVisible = true

                // Operator names
                stickyHeaderLineOperator.isVisible = false
                // The operator name needs two things: the operatorNames flag set to true, and a
                // brand that is absent or whose showOperatorName() is not false. Otherwise the
                // operator view stays hidden from the reset just above.
                if (features[ConfigFeatureKey.operatorNames] == true) {
                    if (vehicle.embeds.brand?.showOperatorName() != false) {
                        stickyHeaderLineOperator.setTextWithVisibility(vehicle.embeds.operator?.name)
                    }
                }

                // Destination
                stickyHeaderDestination.text = vehicle.destination
                // A blank destination, such as an all-space string, hides the view rather than
                // leaving an empty row.
                stickyHeaderDestination.isVisible = vehicle.destination.isNotBlank()

                // Colours
                val background = line.colors.getBackgroundOrDefault(context!!)
                // All three header texts use the line's foreground and the card uses its
                // background. The getters supply defaults when the line carries no colours of its
                // own.
                val foreground = line.colors.getForegroundOrDefault(context)
                stickyHeaderLine.setTextColor(foreground)
                stickyHeaderLineOperator.setTextColor(foreground)
                stickyHeaderDestination.setTextColor(foreground)
                stickyHeader.setCardBackgroundColor(background)
            }

            // Features: each is (enabled, label)
            val embeds = vehicle.embeds
            // Each entry pairs an enabled flag with its localized label. A meta value that is
            // missing or not a Boolean gives a null flag, which every filter below treats as off
            // because they compare with true.
            val hearingLoop = (embeds.meta["hearing_loop"] as? Boolean) to R.string.vehicle_feature_hearing_loop.str()
            val lowFloor = (embeds.meta["low_floor"] as? Boolean) to R.string.vehicle_feature_low_floor.str()
            val nextStopAnnouncements = (embeds.meta["next_stop_announcements"] as? Boolean) to R.string.vehicle_feature_next_stop_announcements.str()
            val paymentsContactless = (embeds.meta["payments_contactless"] as? Boolean) to R.string.vehicle_feature_payments_contactless.str()
            val powerUsb = (embeds.meta["power_usb"] as? Boolean) to R.string.vehicle_feature_power_usb.str()
            val powerWireless = (embeds.meta["power_wireless"] as? Boolean) to R.string.vehicle_feature_power_wireless.str()
            val powerPlug = (embeds.meta["power_plug"] as? Boolean) to R.string.vehicle_feature_power_plug.str()
            val tables = (embeds.meta["tables"] as? Boolean) to R.string.vehicle_feature_tables.str()
            val wifi = (embeds.meta["wifi"] as? Boolean) to R.string.vehicle_feature_wifi.str()
            // Mobile tickets come from the configuration flag, not from the vehicle's meta, so
            // they appear for any vehicle while the flag is on.
            val tickets = (features[ConfigFeatureKey.mobileTickets] == true) to R.string.vehicle_feature_tickets.str()
            val individualLoungeSeating = (embeds.meta["individual_lounge_seating"] as? Boolean) to R.string.vehicle_feature_individual_lounge_seating.str()
            val glassCeiling = (embeds.meta["glass_ceiling"] as? Boolean) to R.string.vehicle_feature_glass_ceiling.str()
            val doubleGlazing = (embeds.meta["double_glazing"] as? Boolean) to R.string.vehicle_feature_double_glazing.str()
            val nextStopDisplay = (embeds.meta["next_stop_display"] as? Boolean) to R.string.vehicle_feature_next_stop_display.str()
            val readingLights = (embeds.meta["reading_lights"] as? Boolean) to R.string.vehicle_feature_reading_lights.str()
            val coatHooks = (embeds.meta["coat_hooks"] as? Boolean) to R.string.vehicle_feature_coat_hooks.str()
            val luggageRacks = (embeds.meta["luggage_racks"] as? Boolean) to R.string.vehicle_feature_luggage_racks.str()
            val library = (embeds.meta["library"] as? Boolean) to R.string.vehicle_feature_library.str()
            val cctvImage = (embeds.meta["cctv_image"] as? Boolean) to R.string.vehicle_feature_cctv_image.str()
            val cctvImageAndAudio = (embeds.meta["cctv_image_and_audio"] as? Boolean) to R.string.vehicle_feature_cctv_image_and_audio.str()
            val lowEmissionEngine = (embeds.meta["low_emission_engine"] as? Boolean) to R.string.vehicle_feature_low_emission_engine.str()
            val zeroEmissionEngine = (embeds.meta["zero_emission_engine"] as? Boolean) to R.string.vehicle_feature_zero_emission_engine.str()
            val bikeCapacity = (embeds.meta["bike_capacity"] as? Double) to R.string.vehicle_feature_bike_capacity.str()
            // A capacity becomes a flag at one or more: 2.0 turns bikes on, while 0.5, or a
            // missing value read as 0.0, leaves them off. The label carries over from the capacity
            // pair.
            val bikes = ((bikeCapacity.first ?: 0.0) >= 1.0) to bikeCapacity.second
            val pushchairCapacity = (embeds.meta["pushchair_capacity"] as? Double) to R.string.vehicle_feature_pushchair_capacity.str()
            val pushchairs = ((pushchairCapacity.first ?: 0.0) >= 1.0) to pushchairCapacity.second

            // A single wheelchair space uses the plain label, more use the counted plural
            val wheelchairCount = (embeds.meta["wheelchair_capacity"] as? Double)?.toInt() ?: 0
            // The count is truncated to Int first. So 2.7 becomes 2 and takes the plural, with 2
            // as both quantity and format argument, while 1.0 becomes 1 and takes the single
            // label. Zero, a negative number or an absent value gives false with an empty label,
            // which keeps it out of the card.
            val wheelchairs = when (wheelchairCount) {
                1 -> true to R.string.vehicle_feature_wheelchair_capacity.str()
                in 1 until Int.MAX_VALUE -> true to R.plurals.vehicle_feature_wheelchair_space.plu(wheelchairCount, wheelchairCount)
                else -> false to ""
            }

            // Graphic
            val nameParts = arrayOf(
                vehicle.embeds.meta["fleet_number"],
                vehicle.embeds.meta["name"]
            ).filterNotNull()
            // The graphic is null when meta has no type String or the type is not one of the
            // listed values. Each known type maps to three layer resources. An unknown type gives
            // zeros, which forces the plain path below, and that path also yields null for it.
            val graphic = (embeds.meta["type"] as? String)?.let { type ->
                val (outline, fillBack, fillFront) = when (type) {
                    "doubleDeckerBus" -> {
                        Triple(R.drawable.vehicle_double_decker_outline, R.drawable.vehicle_double_decker_fill_back, R.drawable.vehicle_double_decker_fill_front)
                    }
                    "tram" -> {
                        Triple(R.drawable.vehicle_tram_outline, R.drawable.vehicle_tram_fill_back, R.drawable.vehicle_tram_fill_front)
                    }
                    "coach" -> {
                        Triple(R.drawable.vehicle_coach_outline, R.drawable.vehicle_coach_fill_back, R.drawable.vehicle_coach_fill_front)
                    }
                    "openTopBus" -> {
                        Triple(R.drawable.vehicle_open_top_bus_outline, R.drawable.vehicle_open_top_bus_fill_back, R.drawable.vehicle_open_top_bus_fill_front)
                    }
                    "midiBus" -> {
                        Triple(R.drawable.vehicle_midi_bus_outline, R.drawable.vehicle_midi_bus_fill_back, R.drawable.vehicle_midi_bus_fill_front)
                    }
                    "articulatedBus" -> {
                        Triple(R.drawable.vehicle_bendy_bus_outline, R.drawable.vehicle_bendy_bus_fill_back, R.drawable.vehicle_bendy_bus_fill_front)
                    }
                    "miniBus" -> {
                        Triple(R.drawable.vehicle_mini_bus_outline, R.drawable.vehicle_mini_bus_fill_back, R.drawable.vehicle_mini_bus_fill_front)
                    }
                    "singleDeckerBus" -> {
                        Triple(R.drawable.vehicle_single_decker_outline, R.drawable.vehicle_single_decker_fill_back, R.drawable.vehicle_single_decker_fill_front)
                    }
                    else -> Triple(0, 0, 0)
                }

                // Each livery colour falls back to the other one
                val colours = vehicle.embeds.livery?.let { livery ->
                    val primary = livery.primary ?: livery.secondary
                    val secondary = livery.secondary ?: livery.primary
                    // A livery with only one colour therefore uses it for both fills: primary only
                    // gives Colours(primary, primary). A livery with neither colour gives null and
                    // the plain graphic.
                    if (primary != null || secondary != null) Colours(primary, secondary) else null
                }

                if (colours != null && fillFront != 0 && fillBack != 0 && outline != 0) {
                    // LayerDrawable draws its first layer at the bottom, so the outline sits on
                    // top of the two tinted fills. The front fill is tinted with the Colours
                    // background and the back fill with its foreground, each parsed from a colour
                    // string.
                    LayerDrawable(arrayOf(
                        resolveDrawable(fillFront, context!!)!!.tintDrawable(Color.parseColor(colours.background!!)),
                        resolveDrawable(fillBack, context)!!.tintDrawable(Color.parseColor(colours.foreground!!)),
                        resolveDrawable(outline, context)!!
                    ))
                } else {
                    // Without livery colours, the untinted single drawable for the same type is
                    // used instead.
                    when (type) {
                        "doubleDeckerBus" -> R.drawable.vehicle_double_decker
                        "tram" -> R.drawable.vehicle_tram
                        "coach" -> R.drawable.vehicle_coach
                        "openTopBus" -> R.drawable.vehicle_open_top_bus
                        "midiBus" -> R.drawable.vehicle_midi_bus
                        "articulatedBus" -> R.drawable.vehicle_bendy_bus
                        "miniBus" -> R.drawable.vehicle_mini_bus
                        "singleDeckerBus" -> R.drawable.vehicle_single_decker
                        else -> null
                    }?.let { resolveDrawable(it, context!!) }
                }
            }

            // A plate of four or more characters gets a space before its last three, so "AB12CDE"
            // becomes "AB12 CDE". Shorter plates are shown unchanged.
            val numberplate = (vehicle.embeds.meta["number_plate"] as? String)?.let {
                if (it.length >= 4) StringBuilder(it).apply {
                    insert(length - 3, ' ')
                }.toString() else it
            }

            // With a graphic, the name and plate go beside the image and the details block is
            // hidden. Without one, the whole visual block is hidden and the same text goes into
            // the details block. The name joins whichever of the fleet number and name meta values
            // are present, as in "12 - Name".
            if (graphic != null) {
                vehicleGraphic.setImageDrawable(graphic)
                vehicleGraphic.isVisible = true
                pillBackground.isVisible = true
                cloudBackground.isVisible = true
                vehicleDetails.isVisible = false
                vehicleName.setTextWithVisibility(nameParts.joinToString(" - "))
                vehicleNumberplate.setTextWithVisibility(numberplate)
                // Called last in each branch, once every child's text and visibility have been
                // set.
                vehicleVisual.collapseHiddenChildren()
            } else {
                vehicleVisual.isVisible = false
                vehicleDetailsName.setTextWithVisibility(nameParts.joinToString(" - "))
                vehicleDetailsNumberplate.setTextWithVisibility(numberplate)
                vehicleDetails.collapseHiddenChildren()
            }

            // Disclaimer shows when any vehicle-reported feature is present
            featureDisclaimer.isVisible = arrayOf(
                luggageRacks, cctvImage, cctvImageAndAudio, tables, bikes, pushchairs, wheelchairs, lowFloor,
                individualLoungeSeating, glassCeiling, doubleGlazing, coatHooks, library, nextStopAnnouncements,
                hearingLoop, nextStopDisplay, readingLights, wifi, powerUsb, powerPlug, powerWireless
            ).any { it.first == true }

            // Features
            val all = listOf(
                tickets, paymentsContactless, luggageRacks, tables, bikes, pushchairs, wheelchairs, lowFloor,
                individualLoungeSeating, glassCeiling, doubleGlazing, coatHooks, library, nextStopAnnouncements,
                hearingLoop, nextStopDisplay, readingLights, cctvImage, cctvImageAndAudio, wifi, powerUsb,
                powerPlug, powerWireless, lowEmissionEngine, zeroEmissionEngine
            )
            // Existing rows are removed first so that a repeated call on the same binding does not
            // append a second set. Rows follow the order of the list above and are added only for
            // entries whose flag is exactly true. The disclaimer above leaves out tickets,
            // contactless payments and both engine entries, so those features alone never show it.
            featureCardContainer.removeAllViews()
            all.filter { it.first == true }.forEach { feature ->
                val (_, name) = feature
                val featureBinding = StubVehicleFeatureBinding.inflate(featureCardContainer.layoutInflater, featureCardContainer, false)
                featureBinding.featureName.text = name
                featureCardContainer.addView(featureBinding.root)
                // The tickets row is recognised by comparing its label with the tickets string.
                // Only that row gets an action button, and only when the vehicle has a topups
                // link.
                if (name == R.string.vehicle_feature_tickets.str()) {
                    vehicle.links.topups?.let { url ->
                        featureBinding.actionButton.isVisible = true
                        featureBinding.actionButton.text = url.title
                        featureBinding.actionButton.setOnClickListener {
                            // The absolute topups href keeps its path and query but takes scheme
                            // "app", authority "localhost" and a referrer=vehicle parameter. The
                            // first UI module that returns a non-null result for it is launched;
                            // if none does, the tap does nothing.
                            val uri = Uri.parse(url.toAbs().href).buildUpon().scheme("app").authority("localhost").appendQueryParameter("referrer", "vehicle").build()
                            framework().uiModules().firstNotNullOfOrNull { it.handleDeepLink(context!!, uri) }?.launch(context!!)
                        }
                    }
                }
            }
            // With no enabled features the card is hidden rather than shown empty.
            featureCard.isVisible = featureCardContainer.childCount != 0

            // Notices
            vehicleCaution.isVisible = false
            // The caution view was hidden just above, so it appears only when a notice link
            // exists. Tapping it opens the notice href.
            vehicle.links.notice?.let { notice ->
                vehicleCaution.isVisible = true
                cautionHeader.text = notice.title
                vehicleCaution.setOnClickListener {
                    notice.href.openUrl(context!!)
                }
            }

            // Capacity
            capacityContainer.isVisible = false
            vehicle.embeds.occupancy?.let { occupancy ->
                capacityContainer.isVisible = true
                cardHeader.isVisible = true
                // The values "quiet", "busy" and "moderate" each set a matching title, link and
                // copy string. Any other value uses the unknown strings and also hides the card
                // header.
                when (occupancy.general) {
                    "quiet" -> {
                            cardValue.setText(R.string.vehicle_capacity_title_quiet)
                            cardAction.setText(R.string.vehicle_capacity_link_quiet)
                            cardDetails.setText(R.string.vehicle_capacity_copy_quiet)
                    }
                    "busy" -> {
                            cardValue.setText(R.string.vehicle_capacity_title_busy)
                            cardAction.setText(R.string.vehicle_capacity_link_busy)
                            cardDetails.setText(R.string.vehicle_capacity_copy_busy)
                    }
                    "moderate" -> {
                            cardValue.setText(R.string.vehicle_capacity_title_moderate)
                            cardAction.setText(R.string.vehicle_capacity_link_moderate)
                            cardDetails.setText(R.string.vehicle_capacity_copy_moderate)
                    }

                    else -> {
                            cardValue.setText(R.string.vehicle_capacity_title_unknown)
                            cardAction.setText(R.string.vehicle_capacity_link_unknown)
                            cardDetails.setText(R.string.vehicle_capacity_copy_unknown)
                            cardHeader.isVisible = false
                    }
                }
                // The action stays hidden unless the occupancy has a report link. The link's title
                // replaces the text set in the when above, except when that title is null or
                // blank, in which case the earlier text stays.
                cardAction.isVisible = false
                occupancy.links.report?.let { url ->
                    cardAction.isVisible = true
                    cardAction.text = url.title?.takeIf { it.isNotBlank() } ?: cardAction.text
                    cardAction.setOnClickListener {
                        // Opens the link with the clicked view's context rather than the
                        // binding's.
                        url.href.openUrl(it.context)
                    }
                }
            }
        }
    }
}
