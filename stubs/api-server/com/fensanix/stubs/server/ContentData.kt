// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the what's-on content (attractions, their categories,
// events and translations) and the partner rewards in the server's data set.
package com.fensanix.stubs.server

import java.time.LocalDate

/**
 * A category attractions are filed under; [iconColour] (`#rrggbb`) colours the icon the server
 * draws for it.
 */
data class ContentCategory(val name: String, val iconColour: String)

/** An accessibility facility of an attraction, with the name of the SVG icon the server draws. */
data class ContentFacility(val label: String, val icon: String)

/**
 * An attraction near the operator's network. [simpleBody], when given, is its text in simple
 * English (language `en-x-simple`), served as a translation of its own.
 */
data class ContentAttraction(
    val uuid: String,
    val title: String,
    val body: String,
    val summary: String,
    val lat: Double,
    val lng: Double,
    val area: String,
    val categories: List<String>,
    val imageColour: String,
    val website: String? = null,
    val videos: List<Pair<String, String>> = emptyList(),
    val facilities: List<ContentFacility> = emptyList(),
    val simpleBody: String? = null
)

/**
 * An event, dated in days from the server's today ([startsIn], [endsIn]; negative for the past),
 * so the data set always has events running and to come. It takes place at [attraction] (a uuid)
 * unless [customLat]/[customLng] give a place of its own; [alternateLocation] names the place
 * when it is not the attraction. [price] is the lowest price in pounds, "0" for free.
 */
data class ContentEvent(
    val uuid: String,
    val title: String,
    val body: String,
    val startsIn: Long,
    val endsIn: Long?,
    val price: String?,
    val imageColour: String,
    val attraction: String? = null,
    val customLat: Double? = null,
    val customLng: Double? = null,
    val alternateLocation: String? = null,
    val website: String? = null
)

/** A partner's offer to the operator's passengers, at the partner's [business] and place. */
data class ContentReward(
    val uuid: String,
    val title: String,
    val body: String,
    val summary: String,
    val business: String,
    val lat: Double,
    val lng: Double,
    val imageColour: String,
    val website: String? = null
)

/**
 * The content the server answers from: a few attractions around the operator's centre, their
 * categories, events dated relative to today, and rewards. A test may replace any list before it
 * starts the app.
 */
class ContentData(operator: OperatorDetails) {
    private val lat = operator.centreLat
    private val lng = operator.centreLng

    var categories: List<ContentCategory> = listOf(
        ContentCategory("Museums", "#6A4C93"),
        ContentCategory("Parks and gardens", "#2E7D32"),
        ContentCategory("Family days out", "#F2A900"),
        // Filed under by no attraction: the app shows only the categories in use.
        ContentCategory("Theatres", "#C14953")
    )

    var attractions: List<ContentAttraction> = listOf(
        ContentAttraction(
            uuid = "attraction-museum",
            title = "Riverside Museum",
            body = "<p>The story of Riverside from the first ferry to the last tram, in six galleries.</p>" +
                "<p>Open every day from 10:00 to 17:00. Entry is free.</p>",
            summary = "The story of Riverside in six galleries.",
            lat = lat + 0.0021, lng = lng + 0.0034,
            area = "Town centre",
            categories = listOf("Museums", "Family days out"),
            imageColour = "#6A4C93",
            website = "https://museum.riverside.example",
            videos = listOf("A tour of the galleries" to "https://video.riverside.example/museum-tour"),
            facilities = listOf(
                ContentFacility("Step-free access", "step-free"),
                ContentFacility("Accessible toilets", "toilets"),
                ContentFacility("Hearing loop", "hearing-loop")
            ),
            simpleBody = "<p>A museum about Riverside. It is free. It is open every day.</p>"
        ),
        ContentAttraction(
            uuid = "attraction-meadow-park",
            title = "Meadow Park",
            body = "<p>Forty acres of meadow along the river, with a playground and a cafe.</p>",
            summary = "Meadow, playground and cafe by the river.",
            lat = lat - 0.0120, lng = lng + 0.0150,
            area = "Eastbank",
            categories = listOf("Parks and gardens", "Family days out"),
            imageColour = "#2E7D32",
            facilities = listOf(ContentFacility("Step-free access", "step-free"))
        ),
        ContentAttraction(
            uuid = "attraction-old-mill",
            title = "Old Mill Gardens",
            body = "<p>Walled gardens around the restored water mill.</p>",
            summary = "Walled gardens around the water mill.",
            lat = lat + 0.0310, lng = lng - 0.0420,
            area = "Millford",
            categories = listOf("Parks and gardens"),
            imageColour = "#7CB342",
            website = "https://oldmill.riverside.example"
        ),
        ContentAttraction(
            uuid = "attraction-aquarium",
            title = "Riverside Aquarium",
            body = "<p>Fish of the river and the sea, and a touch pool for children.</p>",
            summary = "River and sea life, with a touch pool.",
            lat = lat + 0.0052, lng = lng - 0.0061,
            area = "Town centre",
            categories = listOf("Family days out"),
            imageColour = "#1A66C9"
        )
    )

    var events: List<ContentEvent> = listOf(
        ContentEvent(
            uuid = "event-spring-fair",
            title = "Spring Fair",
            body = "<p>Stalls, music and rides on the meadow.</p>",
            startsIn = -2, endsIn = 3,
            price = "0",
            imageColour = "#F2A900",
            attraction = "attraction-meadow-park"
        ),
        ContentEvent(
            uuid = "event-night-at-the-museum",
            title = "Night at the Museum",
            body = "<p>The galleries after dark, with torches and stories.</p>",
            startsIn = 7, endsIn = 7,
            price = "8.50",
            imageColour = "#6A4C93",
            attraction = "attraction-museum",
            website = "https://museum.riverside.example/night"
        ),
        ContentEvent(
            uuid = "event-river-run",
            title = "Riverside River Run",
            body = "<p>A 10 km run along both banks of the river.</p>",
            startsIn = 14, endsIn = null,
            price = "15",
            imageColour = "#C14953",
            customLat = lat + 0.0008, customLng = lng - 0.0011,
            alternateLocation = "Start at the Town Bridge"
        ),
        ContentEvent(
            uuid = "event-winter-lights",
            title = "Winter Lights",
            body = "<p>The gardens lit up for the winter evenings.</p>",
            startsIn = -40, endsIn = -10,
            price = "5",
            imageColour = "#0B5CAD",
            attraction = "attraction-old-mill"
        )
    )

    var rewards: List<ContentReward> = listOf(
        ContentReward(
            uuid = "reward-cafe",
            title = "10% off at the Bridge Cafe",
            body = "<p>Show your ticket at the counter for 10% off food and drink.</p>",
            summary = "10% off food and drink with your ticket.",
            business = "Bridge Cafe",
            lat = lat + 0.0005, lng = lng + 0.0007,
            imageColour = "#8D6E63"
        ),
        ContentReward(
            uuid = "reward-aquarium",
            title = "Two for one at Riverside Aquarium",
            body = "<p>Two tickets for the price of one on weekdays.</p>",
            summary = "Two for one on weekdays.",
            business = "Riverside Aquarium",
            lat = lat + 0.0052, lng = lng - 0.0061,
            imageColour = "#1A66C9",
            website = "https://aquarium.riverside.example"
        ),
        ContentReward(
            uuid = "reward-bikes",
            title = "Free first hour of bike hire",
            body = "<p>Your first hour of bike hire is free with a day ticket.</p>",
            summary = "First hour free with a day ticket.",
            business = "Millford Bikes",
            lat = lat + 0.0300, lng = lng - 0.0400,
            imageColour = "#2E7D32"
        )
    )

    fun attraction(uuid: String): ContentAttraction? = attractions.firstOrNull { it.uuid == uuid }

    /** The first and last day of [event], counted from [today]; a one-day event ends as it starts. */
    fun datesOf(event: ContentEvent, today: LocalDate): Pair<LocalDate, LocalDate> =
        today.plusDays(event.startsIn) to today.plusDays(event.endsIn ?: event.startsIn)
}
