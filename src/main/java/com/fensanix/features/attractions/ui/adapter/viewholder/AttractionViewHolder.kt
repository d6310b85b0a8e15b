/*
 * Binds one Attraction to a list row by setting the title and highlighting the filter text in it,
 * loading the image or a placeholder, and filling the image description. The distance is shown
 * only when a user location is given. Each bind also installs a new click listener, which looks up
 * the first AttractionsUiModule at click time and launches the details intent it builds.
 */
package com.fensanix.features.attractions.ui.adapter.viewholder

import android.location.Location
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.content.Attraction
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.events.R
import com.fensanix.events.databinding.ListAttractionBinding
import com.fensanix.features.attractions.di.AttractionsUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.highlight
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.distanceTo

class AttractionViewHolder(
    val picassoDelegate: PicassoDelegate,
    itemView: View,
    var advertMode: Boolean = false
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The binding and view references are resolved once, when the holder is created, rather than
     * on every bind.
     */
    private val binding: ListAttractionBinding = ListAttractionBinding.bind(itemView)
    private val image = binding.attractionImage
    private val title = binding.attractionTitle
    private val distance = binding.attractionDistance

    /**
     * Every view set here is assigned on each call, in both branches, so a recycled row keeps
     * nothing visible from its previous attraction.
     */
    fun bind(attraction: Attraction, filter: String, userLocation: Location?) {
        // Apply fonts
        title.typeface = ResourcesCompat.getFont(itemView.context, R.font.regular)
        distance.typeface = ResourcesCompat.getFont(itemView.context, R.font.regular)

        title.text = attraction.title
        title.highlight(filter)

        // Image
        if (attraction.imageUrl.isNotEmpty()) {
            picassoDelegate.loadImage(
                attraction.imageUrl,
                image,
                R.drawable.placeholder_attraction,
                R.drawable.placeholder_attraction,
                true,
                true
            )
        } else {
            // A pending load for the previous row would otherwise fill the image later.
            picassoDelegate.cancel(image)
            image.setImageResource(R.drawable.placeholder_attraction)
        }

        // A description supplied with the attraction is used first. Otherwise the generic string
        // is chosen by whether there was an image URL, matching the branch above.
        image.contentDescription = attraction.imageContentDescription.ifEmpty {
            str(
                if (attraction.imageUrl.isEmpty())
                    R.string.content_description_attraction_image_unavailable
                else
                    R.string.content_description_attraction_image
            )
        }

        val showLocation = userLocation != null
        userLocation?.let { distance.text = attraction.location.distanceTo(it).asDistanceString() }
        // With no user location the text is left as it was but the view is hidden, so any old
        // distance is never seen.
        distance.visibility = if(showLocation) View.VISIBLE else View.GONE

        itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                // If no module is registered, or it returns no intent, the click does nothing.
                val eventsModule = framework().uiModules().filterIsInstance<AttractionsUiModule>().firstOrNull()
                eventsModule?.createEventsDetailsIntent(v.context, attraction, userLocation)?.launch(v.context)
            }

        })
    }
}
