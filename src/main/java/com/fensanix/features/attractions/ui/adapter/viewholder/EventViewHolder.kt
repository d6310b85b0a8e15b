/*
 * Binds one Event to a list row: the title with filter highlight, a day, weekday and month block
 * with a date range, the image or a placeholder, a price label, a location name and the distance
 * from the user. The location name and the map point used for distance are picked in bind from the
 * event's custom point, its attraction or an alternate text. The alternate text changes only the
 * name. As with the attraction row, each bind installs a click listener that asks the first
 * registered AttractionsUiModule for a details intent.
 */
package com.fensanix.features.attractions.ui.adapter.viewholder

import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.fensanix.api.features.content.Event
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.events.R
import com.fensanix.events.databinding.ListEventBinding
import com.fensanix.features.attractions.di.AttractionsUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.asDateRange
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.highlight
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.distanceTo
import java.text.SimpleDateFormat
import java.util.Locale
import net.callumtaylor.geojson.Point

/**
 * The row view is inflated from the parent by BindingViewHolder, which also supplies binding.
 */
class EventViewHolder(
    val picassoDelegate: PicassoDelegate,
    parent: ViewGroup
) : BindingViewHolder<ListEventBinding>(ListEventBinding::inflate, ListEventBinding::bind, parent) {

    private val image = binding.eventImage
    private val title = binding.eventTitle
    private val price = binding.eventPriceFrom
    private val dateDayWeek = binding.eventDateDayWeek
    private val dateDay = binding.eventDateDay
    private val dateMonth = binding.eventDateMonth
    private val date = binding.eventExpandedDate
    private val location = binding.eventLocation
    private val distance = binding.eventDistance

    fun bind(
        event: Event,
        filter: String,
        userLocation: Location?
    ) {
        // Apply fonts
        val textViews = arrayOf(price, dateDayWeek, dateDay, dateMonth, date, location, distance)
        // The range 0..6 covers the seven entries of textViews. A view added to the array needs
        // this bound raised too, or it keeps its old font.
        for (i in 0..6) {
            textViews[i].typeface = ResourcesCompat.getFont(itemView.context, R.font.regular)
        }
        // The title alone takes the bold font.
        title.typeface = ResourcesCompat.getFont(itemView.context, R.font.bold)

        title.text = event.title
        title.highlight(filter)

        // Dates
        val dateFirst = event.datesFrom.firstOrNull()?.localDate
        // Only the first from and to dates are used. If datesFrom is empty, the four date views
        // are cleared.
        val dateSecond = event.datesTo.firstOrNull()?.localDate
        if (dateFirst == null) {
            dateMonth.text = ""
            dateDay.text = ""
            dateDayWeek.text = ""
            date.text = ""
        }
        dateFirst?.let {
            // Locale.US keeps the weekday and month abbreviations in English whatever the device
            // language.
            val df = SimpleDateFormat("EEE", Locale.US)
            val mf = SimpleDateFormat("MMM", Locale.US)
            // Day 5 becomes "05", and day 12 stays "12".
            val d = it.dayOfMonth.toString().padStart(2, '0')
            val ddw = df.format(it.toDate())
            val dmo = mf.format(it.toDate())

            dateMonth.text = dmo
            dateDay.text = d

            dateDayWeek.text = ddw

            // dateSecond is null when datesTo is empty, and the pair is passed to asDateRange as
            // it is.
            date.text = Pair(it,dateSecond).asDateRange()
        }

        // Image
        if (event.imageUrl.isNotEmpty()) {
            picassoDelegate.loadImage(
                event.imageUrl,
                image,
                R.drawable.placeholder_event,
                R.drawable.placeholder_event,
                true,
                true
            )
        } else {
            // A pending load for the previous row would otherwise fill the image later.
            picassoDelegate.cancel(image)
            image.setImageResource(R.drawable.placeholder_event)
        }

        // A description supplied with the event wins. Otherwise the string depends on whether an
        // image URL existed, as in the branch above.
        image.contentDescription = event.imageContentDescription.ifEmpty {
            str(
                if (event.imageUrl.isEmpty())
                    R.string.content_description_event_image_unavailable
                else
                    R.string.content_description_event_image
            )
        }

        // 'Price from'
        var priceFrom = event.prices.firstOrNull()?.value
        // A zero price such as "0.00" becomes blank so the free label shows. No price at all
        // passes null. A non-numeric value is shown as it is.
        if (priceFrom?.toFloatOrNull() == 0.0f) priceFrom = ""
        // For a first price of "12.50" the label is events_price_from filled with "12.50". For
        // "0.00" the value becomes "" and the free label shows.
        price.setTextWithVisibility(
            if (priceFrom == null) null
            else if (priceFrom.isBlank()) str(R.string.events_price_free)
                else str(R.string.events_price_from, priceFrom)
        )

        // Location
        var locationMap: Point? = null
        // The name starts as the event title. It becomes the attraction's title when the
        // attraction branch is taken, and then the alternate text if that is not blank.
        var locationText: String? = event.title

        // Comparing with true turns a missing or null flag into false. So the custom point is used
        // only when the first locationCustom value is true and locations has a point. Otherwise
        // the attraction, if present, gives both name and point, and with neither the point stays
        // null.
        val getLocationCustom = true == event.locationCustom.firstOrNull()?.value
        val customLocation = event.locations.firstOrNull()
        if (getLocationCustom && customLocation != null) {
            locationMap = customLocation
        } else if (event.attraction != null) {
            locationText = event.attraction!!.title
            locationMap = event.attraction!!.location
        }

        val locationAlternate = event.locationAlternate.firstOrNull()?.value ?: ""
        if (locationAlternate.isNotBlank()) locationText = locationAlternate

        // Set location from retrieved points
        location.setTextWithVisibility(locationText)

        // The distance shows only when a user location exists and the computed distance is not
        // exactly 0.0f. A null user location or a zero distance hides the view.
        val showLocation = true == userLocation?.let {
            locationMap.distanceTo(it)
        }?.let { it != 0.0f }

        // This computes the distance again. The 0.0f fallback applies only when showLocation is
        // false, so it is never displayed.
        val distanceMeters = userLocation?.let { locationMap.distanceTo(it) } ?: 0.0f

        if (showLocation) {
            distance.text = distanceMeters.asDistanceString()
        }
        // Visibility is set on every bind, so a hidden row never shows stale text left from a
        // recycled event.
        distance.visibility = if(showLocation) View.VISIBLE else View.GONE

        itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                // With no module registered, or a null intent, the click does nothing.
                framework().uiModules().filterIsInstance<AttractionsUiModule>().firstOrNull()?.apply {
                    createEventsDetailsIntent(v.context, event, userLocation)?.launch(v.context)
                }
            }
        })
    }
}
