/*
 * Shows the detail screen for one content item, which may be an attraction, an event or a reward,
 * and gives the user's distance to it when a location is known. onCreate reads the item and an
 * optional user location from the saved-instance bundle or from the intent, then calls populateUi
 * once. populateUi fills the whole layout in one pass: the title, header image and HTML body, then
 * details that depend on the item type, then a directions button, link rows and a simplified-text
 * entry. The content and userLocation fields must be set before populateUi runs, and the local
 * location and title values chosen in the type branch feed the later distance and directions
 * steps.
 */
package com.fensanix.features.attractions.ui.activity

import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.content.BaseContent
import com.fensanix.api.features.content.Event
import com.fensanix.api.features.content.Reward
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.ui.view.ExpandableTextView
import com.fensanix.events.R
import com.fensanix.events.databinding.ActivityWhatsonDetailBinding
import com.fensanix.events.databinding.StubWhatsonLinkBinding
import com.fensanix.events.di.EventsConstants
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.api.Tracker
import com.fensanix.features.attractions.di.AttractionsUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.asDateRange
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.gone
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.openUrl
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.util.visible
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.distanceTo
import com.fensanix.mapping.ui.util.toLocation
import net.callumtaylor.geojson.Point

/**
 * Every view is filled from the content field, and there is no path that refreshes the screen
 * after onCreate.
 */
class WhatsOnDetailsActivity : BaseActivity() {

    override val binding: ActivityWhatsonDetailBinding by ActivityViewBindingPropertyDelegate {
        ActivityWhatsonDetailBinding.inflate(it)
    }

    private lateinit var content: BaseContent

    /**
     * Stays null when neither source supplies a location, and every distance row then keeps its
     * hidden state.
     */
    private var userLocation: Location? = null

    init {
        setTrackPage(true)
    }

    /**
     * The getter builds a new map on each access, so it reads binding every time. The integer keys
     * are passed to BaseActivity as they stand.
     */
    override val insetPaddingViews: Map<Int, List<View>> get() {
        return mapOf(
            257 to listOf(binding.contentContainer),
            4096 to listOf(binding.scroller)
        )
    }

    override val insetMarginViews: Map<Int, List<View>> get() {
        return mapOf(
            256 to listOf(binding.getMeHere)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDisplayUp(true)
        // Saved state is checked first, so a recreated activity shows the same item. The intent
        // extra is read only when nothing was saved, and a missing extra fails the cast.
        content = savedInstanceState?.getParcelable<BaseContent>("content") ?: intent.getParcelableExtra<Parcelable>("content") as BaseContent
        userLocation = savedInstanceState?.getParcelable("user_location") ?: intent.getParcelableExtra("user_location")

        if (!::content.isInitialized) {
            finish()
            return
        }
        populateUi()
    }

    private fun populateUi() {
        setTitle(if (content is Reward) R.string.rewards_title.str() else R.string.events_and_attractions_title.str())

        val placeholderRes = when (content) {
            is Attraction -> R.drawable.placeholder_attraction
            is Reward -> R.drawable.placeholder_reward
            else -> R.drawable.placeholder_event
        }

        // Checked in order: a non-blank description on the item wins. Failing that, a blank image
        // URL gives the "unavailable" text, and any other case gets the generic image description.
        val imageContentDescription = when {
            // Display event image content description.
            content.imageContentDescription.isNotBlank() -> content.imageContentDescription
            // Display image unavailable content description.
            content.imageUrl.isBlank() -> R.string.content_description_attraction_image_unavailable.str()
            // Default event image content description.
            else -> R.string.content_description_attraction_image.str()
        }

        binding.contentTitle.text = content.title
        binding.image.contentDescription = imageContentDescription
        // The placeholder resource is passed as both the loading image and the error image, so a
        // failed load still shows the image for the item's type.
        if (content.imageUrl.isNotEmpty()) {
            with(binding.image) {
                eventsComponent().picassoDelegate().loadImage(
                    content.imageUrl,
                    this,
                    placeholderRes,
                    placeholderRes,
                    true,
                    true
                )
            }
        }

        // The body is trimmed before parsing, and the parsed text is trimmed again because block
        // tags in HTML can leave line breaks at either end.
        val html = Html.fromHtml(content.body.trim(), 0, null, null)
        val text = html.trim()

        // The gradient runs from the theme colour at alpha 0, through alpha 144, to fully opaque.
        // Over collapsed text it fades the last lines into the background.
        val textFade = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                R.attr.base1_primary.resolveColor(this).alpha(0),
                R.attr.base1_primary.resolveColor(this).alpha(144),
                R.attr.base1_primary.resolveColor(this)
            )
        )
        binding.textFade.background = textFade

        // This is the label for the attraction row and for directions. Later steps in the Event
        // branch can replace it.
        var title: String = content.title

        // Hidden by default; only the journey-planner check further down can show it.
        binding.getMeHere.gone()
        binding.expandableText.movementMethod = LinkMovementMethod.getInstance()
        binding.expandTextView.text = text
        binding.expandTextView.onExpandStateChangeListener = object : ExpandableTextView.OnExpandStateChangeListener {
            override fun onExpandStateChanged(textView: TextView, isExpanded: Boolean) {
                binding.textFade.visibility = if (!isExpanded) View.VISIBLE else View.GONE
            }
        }
        // Deferred until the view has been laid out, so the collapsed state is known. Text that is
        // not collapsed has nothing to fade, so the fade is removed.
        binding.expandTextView.post {
            if (!binding.expandTextView.isCollapsed()) {
                binding.textFade.gone()
            }
        }

        // The place used for the distance and for directions. It stays null when the item gives
        // none, which keeps the directions button hidden.
        var location: Point? = null

        // Stays hidden unless the Event branch runs, or the Reward branch runs with a non-empty
        // business_2.
        binding.eventDetailsContainer.gone()
        when (content) {
            is Reward -> {
                binding.distance.gone()
                val reward = content as Reward
                location = reward.location

                binding.area.setTextWithVisibility(reward.summary)

                if (!reward.business_2.isNullOrEmpty()) {
                    binding.eventDetailsContainer.visible()
                    binding.attractionLayout.visible()
                    binding.priceFromContainer.gone()
                    binding.dateLayout.gone()
                    binding.attractionTitle.text = reward.business_2
                    binding.attractionDistance.gone()
                    // The distance row was hidden just above and reappears only when both points
                    // exist.
                    if (userLocation != null && location != null) {
                        val distance = location.distanceTo(userLocation!!)
                        binding.attractionDistance.setTextWithVisibility(distance.asDistanceString())
                    }
                }
            }
            is Event -> {
                binding.distance.gone()
                binding.eventDetailsContainer.visible()
                val event = content as Event

                // Only the first entry of each date list is shown, even when an event has several
                // runs.
                val startDate = event.datesFrom.firstOrNull()?.localDate
                val endDate = event.datesTo.firstOrNull()?.localDate
                binding.date.text = Pair(startDate, endDate).asDateRange()

                // Price
                binding.priceFromContainer.gone()
                // The price is parsed with toFloat, so any zero value such as "0" or "0.00" shows
                // the free text, while "12.50" shows the price-from text. A value that is not
                // numeric throws.
                event.prices.firstOrNull()?.value?.let { minPrice ->
                    val minPriceString =
                        if (minPrice.toFloat() == 0f) {
                            ""
                        } else {
                            minPrice
                        }
                    val priceText =
                        if (minPriceString.isNotEmpty())
                            R.string.events_price_from.str(minPriceString)
                        else
                            R.string.events_price_free.str()
                    binding.priceFrom.text = priceText
                    binding.priceFromContainer.visible()
                }

                // Location
                val eventLocationCustom = event.locationCustom.firstOrNull()?.value ?: false
                val eventLocation = event.locations.firstOrNull()
                // The event's own location is used only when its first locationCustom flag is true
                // and a location exists. Otherwise the linked attraction's location is used, and
                // with neither the result is null.
                location = when {
                    eventLocationCustom && eventLocation != null -> eventLocation
                    event.attraction != null -> {
                        // Inside apply the unqualified title resolves to the local variable, so
                        // the label becomes the linked attraction's title.
                        event.attraction!!.apply {
                            title = this.title
                        }.location
                    }
                    else -> null
                }

                // Location Alternate
                event.locationAlternate.firstOrNull()?.value?.let { alternateLocation ->
                    if (alternateLocation.isNotBlank()) {
                        // This runs after the attraction step, so a non-blank alternate location
                        // replaces both the event title and the attraction title.
                        title = alternateLocation
                    }
                }
                binding.attractionTitle.text = title

                if (userLocation != null && location != null) {
                    val distance = location.distanceTo(userLocation!!)
                    binding.attractionDistance.setTextWithVisibility(distance.asDistanceString())
                }
            }
            else -> {
                // This branch covers attractions and any other content type. The accessibility
                // list shows only for an Attraction with a non-empty accessibility list.
                binding.accessibilityList.visibility = (content as? Attraction)?.accessibility?.takeIf { it.isNotEmpty() }?.let { View.VISIBLE } ?: View.GONE
                binding.accessibilityList.setOnClickListener {
                    Tracker.tracker.tappedFacilities(this, content)
                    // Uses the first registered AttractionsUiModule. The tap does nothing if no
                    // module is registered or if it returns no intent.
                    framework().uiModules().filterIsInstance<AttractionsUiModule>().firstOrNull()?.let { uiModule ->
                        uiModule.createAttractionAccessibilityIntent(it.context, content)?.launch(it.context)
                    }
                }
                location = content.location
                binding.distance.apply {
                    var visibility = View.GONE
                    if (userLocation != null) {
                        visibility = View.VISIBLE
                        this.text = location.distanceTo(userLocation!!).asDistanceString()
                    }
                    this.visibility = visibility
                }
                binding.area.setTextWithVisibility((content as? Attraction)?.areas?.firstOrNull()?.value)
            }
        }


        // The feature must map to exactly true, so a missing or null entry counts as off. A
        // location must also have been found above.
        if (configComponent().features()[ConfigFeatureKey.journeyPlanner] == true &&
            location != null) {
            binding.getMeHere.visible()
            binding.getMeHere.setOnClickListener {
                Tracker.tracker.tappedGetMeHere(this)
                val destination = location.toLocation()
                // A reward is labelled with its first business value and falls back to title.
                // Every other item uses title, which already holds any attraction or
                // alternate-location label.
                EventsConstants.directUserToLocation(
                    if (content is Reward) (content as Reward).business.firstOrNull()?.value ?: title else title,
                    destination
                )
            }
        }


        // Rows are appended in order: the website row first, then one row for each video in list
        // order.
        if (content.websiteUri.isNotBlank()) {
            val websiteViewBinding = StubWhatsonLinkBinding.inflate(
                layoutInflater,
                binding.linksContainer,
                false
            ).apply {
                linkTitle.text = R.string.events_visit_website.str()
                root.setOnClickListener { view ->
                    Tracker.tracker.tappedWebsite(this@WhatsOnDetailsActivity, content)
                    content.websiteUri.openUrl(view.context)
                }
            }
            binding.linksContainer.addView(websiteViewBinding.root)
        }

        for (link in content.videos) {
            val videoBinding = StubWhatsonLinkBinding.inflate(
                layoutInflater,
                binding.linksContainer,
                false
            ).apply {
                linkTitle.text = link.title
                root.setOnClickListener { view ->
                    Tracker.tracker.tappedLink(this@WhatsOnDetailsActivity, content, link.uri)
                    link.uri.openUrl(view.context)
                }
            }
            binding.linksContainer.addView(videoBinding.root)
        }

        // The entry shows when any translation has the "en-x-simple" tag, and tapping it opens the
        // URL of the first matching translation.
        if (content.translations.any { it.lang == "en-x-simple" }) {
            binding.simpleText.visible()

            binding.simpleText.setOnClickListener {
                Tracker.tracker.tappedTranslation(this@WhatsOnDetailsActivity, content)
                framework().uiModules().filterIsInstance<AttractionsUiModule>().firstOrNull()?.let { uiModule ->
                    uiModule.createAttractionTranslationIntent(
                        it.context,
                        content.translations.first { it.lang == "en-x-simple" }.url
                    )?.launch(it.context)
                }
            }
        }

        // Parallax scroll of the header image
        binding.scroller.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            with(binding.image) {
                // The image scrolls its own content by the page offset plus a quarter more. For
                // example, scrollY 100 gives 100 + 25 = 125, and an overscroll of -40 gives 0 +
                // (-10) = -10.
                this.scrollY = scrollY.coerceAtLeast(0) + (scrollY * 0.25).toInt()
            }
        }
    }
}
