/*
 * Supplies fixed content fixtures (events, attractions, a simplified attraction and attraction
 * types) through the ContentMockProvider overrides. Each getter-backed value such as EVENT_1
 * builds a new object on every read. The API_ overrides are lazy, so each one is assembled once on
 * first access and the same instance is returned afterwards. Repeated entries in those lists are
 * therefore distinct objects with equal content. Locations come from OperatorMock, and every image
 * points at the same mock_header drawable.
 */
package data.mock

import com.fensanix.api.features.content.AccessibilityField
import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.content.AttractionType
import com.fensanix.api.features.content.ContentLanguage
import com.fensanix.api.features.content.EmbeddedAttractionType
import com.fensanix.api.features.content.Event
import com.fensanix.api.features.content.InflatedAttractionIcon
import com.fensanix.api.features.content.StringValue
import com.fensanix.api.features.content.WhatsOnImage
import com.fensanix.api.features.content.WhatsOnLocalDate
import com.fensanix.framework.util.asLocalDate
import data.mock.provider.ContentMockProvider

/**
 * The fixture getters are public, so a caller can read a single item directly as well as through
 * the provider's API_ values.
 */
object ContentMock : ContentMockProvider {
    /**
     * Runs from 1970-01-01 to 1970-01-06, five days. It is the only event with a central location. The image is a drawable reached through an android.resource URI
     * built from the package and the resource id.
     */
    val EVENT_1 get() = Event(
        locations = arrayListOf(OperatorMock.OPERATOR_CENTRE),
        uuid = arrayListOf(StringValue(value = "uuid-1")),
        images = arrayListOf(
            WhatsOnImage(
                "android.resource://com.passenger.engineering.mock.debug/${R.drawable.mock_header}",
                ""
            )
        ),
        titles = arrayListOf(StringValue("Event 1", "Event 1")),
        bodies = arrayListOf(StringValue("Event 1 content", "Event 1 content")),
        datesFrom = arrayListOf(WhatsOnLocalDate("1970-01-01".asLocalDate())),
        datesTo = arrayListOf(WhatsOnLocalDate("1970-01-06".asLocalDate()))
    )

    /**
     * Differs from EVENT_1 by having no locations and no end date, so only datesFrom is set. Every
     * field left out takes the default that the Event constructor declares.
     */
    val EVENT_2 get() = Event(
        uuid = arrayListOf(StringValue(value = "uuid-2")),
        images = arrayListOf(
            WhatsOnImage(
                "android.resource://com.passenger.engineering.mock.debug/${R.drawable.mock_header}",
                ""
            )
        ),
        titles = arrayListOf(StringValue("Event 2", "Event 2")),
        bodies = arrayListOf(StringValue("Event 2 content", "Event 2 content")),
        datesFrom = arrayListOf(WhatsOnLocalDate("1970-01-01".asLocalDate()))
    )

    /**
     * The only attraction with a simplified format, and its translation url "/simple/uuid-3" reuses
     * this id. Its three accessibility fields differ in label and
     * icon.
     */
    val ATTRACTION_1 get() = Attraction(
        locations = arrayListOf(OperatorMock.OPERATOR_CENTRE),
        uuid = arrayListOf(StringValue("uuid-3")),
        images = arrayListOf(
            WhatsOnImage(
                "android.resource://com.passenger.engineering.mock.debug/${R.drawable.mock_header}",
                ""
            )
        ),
        titles = arrayListOf(StringValue("Attraction 1", "Attraction 1")),
        bodies = arrayListOf(
            StringValue(
                "Attraction 1 content",
                "\n" +
                    "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Pellentesque sapien leo, rutrum a bibendum nec, sollicitudin nec enim. Etiam elit tortor, vestibulum congue lectus ac, vehicula feugiat lectus. Vivamus massa enim, consequat ullamcorper pellentesque porta, interdum bibendum ante. Nunc pharetra metus ut mauris consequat volutpat. Donec felis ex, sollicitudin at justo id, consectetur pharetra urna. In a magna massa. Pellentesque non arcu non dolor viverra imperdiet et ut mi. Maecenas sit amet elementum dolor, ut rhoncus odio. Integer blandit, metus nec aliquam egestas, augue mi venenatis sem, ut suscipit quam justo iaculis enim. Curabitur porta mi non erat elementum suscipit. Aenean interdum velit in lectus iaculis, ac placerat ex sollicitudin. Nam porta gravida consectetur.\n" +
                    "\n" +
                    "Nunc sit amet leo eros. Nullam eu quam sed augue congue aliquam quis id ligula. Morbi eget enim vitae magna viverra dictum. Sed sed risus et libero ultrices dapibus. Donec ut velit quis orci tincidunt viverra. Ut sollicitudin ac magna id porttitor. Ut in metus quis orci vulputate posuere.\n" +
                    "\n" +
                    "Suspendisse vel turpis lacinia augue viverra volutpat et eget arcu. Vivamus convallis purus ante, iaculis blandit nisl pellentesque quis. Vestibulum sed facilisis lorem. Cras efficitur, libero sed egestas imperdiet, lectus urna ornare odio, at maximus nunc diam et arcu. Nulla sit amet orci dolor. Suspendisse ac mi enim. In hac habitasse platea dictumst. Cras at sem sed nunc iaculis consectetur. Vivamus leo lacus, porta ac risus vel, vehicula laoreet eros. Donec eleifend erat eu dui mollis sodales. Fusce vulputate porttitor urna, sit amet iaculis dui sagittis non. Nam sem velit, ullamcorper ac sapien in, aliquam ornare est. \n"
            )
        ),
        translations = listOf(
            ContentLanguage(
                lang = "en-x-simple",
                url = "/simple/uuid-3"
            )
        ),
        accessibility = listOf(
            AccessibilityField(
                icon = "https://localhost/svg-1.svg",
                label = "accessible-1"
            ),
            AccessibilityField(
                icon = "https://localhost/svg-2.svg",
                label = "accessible-2"
            ),
            AccessibilityField(
                icon = "https://localhost/svg-3.svg",
                label = "accessible-3"
            )
        )
    )

    /**
     * Has no locations, translations or accessibility fields, but it does carry an embedded type
     * whose value "General" and icon url match ATTRACTION_TYPE_1.
     */
    val ATTRACTION_2 get() = Attraction(
        uuid = arrayListOf(StringValue("uuid-4")),
        images = arrayListOf(
            WhatsOnImage(
                "android.resource://com.passenger.engineering.mock.debug/${R.drawable.mock_header}",
                ""
            )
        ),
        titles = arrayListOf(StringValue("Attraction 2", "Attraction 2")),
        bodies = arrayListOf(StringValue("Attraction 2 content", "Attraction 2 content")),
        types = listOf(
            EmbeddedAttractionType(
                value = "General",
                icons = arrayListOf(
                    InflatedAttractionIcon(
                        url = "http://localhost/icon.svg"
                    )
                )
            )
        )
    )

    /**
     * Shares uuid-3 and the title with ATTRACTION_1, which is the id named in that attraction's
     * "/simple/uuid-3" translation url. It has no images and only a short body.
     */
    val SIMPLE_ATTRACTION_1 get() = Attraction(
        uuid = arrayListOf(StringValue("uuid-3")),
        titles = arrayListOf(StringValue("Attraction 1", "Attraction 1")),
        bodies = arrayListOf(StringValue("Simplified attraction 1 content", "Simplified attraction 1 content"))
    )

    /**
     * Flat form of the embedded type on ATTRACTION_2, with the icon held as one url string rather
     * than a list of icons.
     */
    val ATTRACTION_TYPE_1 get() = AttractionType(
        value = "General",
        icon = "http://localhost/icon.svg"
    )

    /**
     * Seven entries. Each read of EVENT_1 builds a new Event, so the list holds seven equal but
     * separate objects, and a change to one entry reaches neither the others nor later reads of
     * EVENT_1.
     */
    override val API_EVENTS_THIS_MONTH by lazy {
        arrayListOf(
            EVENT_1,
            EVENT_1,
            EVENT_1,
            EVENT_1,
            EVENT_1,
            EVENT_1,
            EVENT_1,
        )
    }

    /**
     * A single entry, EVENT_2, which is the event without an end date or location.
     */
    override val API_EVENTS_THIS_YEAR by lazy {
        arrayListOf(
            EVENT_2,
        )
    }

    /**
     * Twelve entries that alternate, six of each, starting with ATTRACTION_1. Every even index
     * holds the attraction with translations and accessibility fields, and every odd index holds
     * the one with an embedded type.
     */
    override val API_ATTRACTIONS by lazy {
        arrayListOf(
            ATTRACTION_1,
            ATTRACTION_2,
            ATTRACTION_1,
            ATTRACTION_2,
            ATTRACTION_1,
            ATTRACTION_2,
            ATTRACTION_1,
            ATTRACTION_2,
            ATTRACTION_1,
            ATTRACTION_2,
            ATTRACTION_1,
            ATTRACTION_2
        )
    }

    /**
     * The getter builds a new object on each read, but this delegate keeps the first one, so every
     * read of API_SIMPLE_ATTRACTION returns that same instance.
     */
    override val API_SIMPLE_ATTRACTION by lazy {
        SIMPLE_ATTRACTION_1
    }

    /**
     * A one-element list holding the only attraction type.
     */
    override val API_ATTRACTION_TYPES by lazy {
        arrayListOf(
            ATTRACTION_TYPE_1
        )
    }
}
