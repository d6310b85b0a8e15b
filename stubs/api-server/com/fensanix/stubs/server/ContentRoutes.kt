// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the content services (the app's AttractionsApiService
// and RewardsApiService), with the images and icons the content links to.
package com.fensanix.stubs.server

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.format.DateTimeParseException
import javax.imageio.ImageIO
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * - `GET /content/attractions[?search=&type=]`: the attractions by title, those whose title, area
 *   or body holds `search` (ignoring case) and, with `type`, those filed under that category.
 * - `GET /content/attractions/{uuid}`: one attraction; `.../translations/{lang}` its text in
 *   another language (only `en-x-simple`, where it has one).
 * - `GET /content/attraction-types`: the categories at least one attraction is filed under.
 * - `GET /content/events[?from=yyyy-MM-dd&search=]`: the events by first day; with `from`, only
 *   those still running on or after that day.
 * - `GET /content/rewards[?near=lat,lng]`: the rewards, nearest to the point first when one is
 *   given.
 * - `GET /content/images/{uuid}.png`, `/content/categories/{name}.png`, `/content/icons/{name}.svg`:
 *   the lead images, category icons and accessibility icons the content links to, drawn plainly.
 *
 * Content is a plain JSON array of items whose every field is an array (`[{"value": ...}]`), as
 * the app's Attraction, Event and Reward models read it. A malformed `from` or `near` is a 400.
 */
fun Routes.contentRoutes(data: ServerData) {
    val content = data.content

    get("/content/attractions") { request ->
        val search = request.query("search")?.trim().orEmpty()
        val type = request.query("type")?.trim().orEmpty()
        ApiResult.ok(
            content.attractions
                .filter { search.isEmpty() || it.matches(search) }
                .filter { type.isEmpty() || it.categories.any { category -> category.equals(type, ignoreCase = true) } }
                .sortedBy { it.title.lowercase() }
                .map { it.toJson(content, request) }
        )
    }
    get("/content/attractions/{uuid}") { request ->
        ApiResult.ok(content.attractionFor(request).toJson(content, request))
    }
    get("/content/attractions/{uuid}/translations/{lang}") { request ->
        val attraction = content.attractionFor(request)
        val lang = request.param("lang")
        val body = attraction.simpleBody?.takeIf { lang == SIMPLE_ENGLISH }
            ?: throw ApiProblem(404, "Not found", "'${attraction.title}' has no '$lang' translation")
        ApiResult.ok(attraction.toJson(content, request, body = body, summary = body))
    }
    get("/content/attraction-types") { request ->
        ApiResult.ok(
            content.categories
                .filter { category -> content.attractions.any { category.name in it.categories } }
                .map { linkedMapOf("name" to it.name, "icon" to categoryIconUrl(request, it.name)) }
        )
    }
    get("/content/events") { request ->
        val from = request.query("from")?.takeIf { it.isNotBlank() }?.let { parseDay(it) }
        val search = request.query("search")?.trim().orEmpty()
        val today = data.now().toLocalDate()
        ApiResult.ok(
            content.events
                .map { it to content.datesOf(it, today) }
                .filter { (_, dates) -> from == null || !dates.second.isBefore(from) }
                .filter { (event, _) -> search.isEmpty() || event.title.contains(search, ignoreCase = true) }
                .sortedWith(compareBy({ it.second.first }, { it.first.title.lowercase() }))
                .map { (event, dates) -> event.toJson(content, dates, request) }
        )
    }
    get("/content/rewards") { request ->
        val near = request.query("near")?.takeIf { it.isNotBlank() }?.let { parsePoint(it) }
        val rewards = if (near == null) content.rewards
        else content.rewards.sortedBy { distanceMetres(near.first, near.second, it.lat, it.lng) }
        ApiResult.ok(rewards.map { it.toJson(request) })
    }

    get("/content/images/{image}") { request ->
        val uuid = request.param("image").removeSuffix(".png")
        val colour = content.attractions.firstOrNull { it.uuid == uuid }?.imageColour
            ?: content.events.firstOrNull { it.uuid == uuid }?.imageColour
            ?: content.rewards.firstOrNull { it.uuid == uuid }?.imageColour
            ?: throw ApiProblem(404, "Not found", "No image '$uuid'")
        ApiResult(200, solidPng(colour, 320, 180), "image/png")
    }
    get("/content/categories/{icon}") { request ->
        val name = request.param("icon").removeSuffix(".png")
        val category = content.categories.firstOrNull { it.name == name }
            ?: throw ApiProblem(404, "Not found", "No category '$name'")
        ApiResult(200, solidPng(category.iconColour, 48, 48), "image/png")
    }
    get("/content/icons/{icon}") { request ->
        ApiResult(200, facilitySvg(request.param("icon").removeSuffix(".svg")).toByteArray(), "image/svg+xml")
    }
}

/** The language tag of the simple-English translations, as the app looks for it. */
private const val SIMPLE_ENGLISH = "en-x-simple"

private fun ContentData.attractionFor(request: ApiRequest): ContentAttraction =
    request.param("uuid").let { uuid -> attraction(uuid) ?: throw ApiProblem(404, "Not found", "No attraction '$uuid'") }

private fun ContentAttraction.matches(search: String) =
    title.contains(search, ignoreCase = true) || area.contains(search, ignoreCase = true) ||
        body.contains(search, ignoreCase = true)

private fun value(value: Any) = listOf(mapOf("value" to value))

private fun text(value: String, summary: String? = null) =
    listOf(linkedMapOf("value" to value, "processed" to value, "summary" to summary))

private fun image(request: ApiRequest, uuid: String, title: String) =
    listOf(linkedMapOf("url" to "${request.baseUrl}/content/images/$uuid.png", "alt" to title))

private fun website(uri: String?) = listOfNotNull(uri?.let { linkedMapOf("uri" to it, "title" to "Website") })

private fun categoryIconUrl(request: ApiRequest, name: String) = "${request.baseUrl}/content/categories/$name.png"

private fun ContentAttraction.toJson(
    content: ContentData,
    request: ApiRequest,
    body: String = this.body,
    summary: String = this.summary
) = linkedMapOf(
    "uuid" to value(uuid),
    "title" to value(title),
    "body" to text(body, summary),
    "field_location" to listOf(GeoJson.point(lat, lng)),
    "field_lead_image" to image(request, uuid, title),
    "field_website" to website(website),
    "field_video_link" to videos.map { (title, uri) -> linkedMapOf("uri" to uri, "title" to title) },
    "translations" to listOfNotNull(simpleBody?.let {
        linkedMapOf("lang" to SIMPLE_ENGLISH, "url" to "/content/attractions/$uuid/translations/$SIMPLE_ENGLISH")
    }),
    "field_attraction_type" to categories.mapNotNull { name -> content.categories.firstOrNull { it.name == name } }.map {
        linkedMapOf("name" to it.name, "icon" to listOf(linkedMapOf("url" to categoryIconUrl(request, it.name), "styles" to emptyList<Any>())))
    },
    "field_accessibility" to facilities.map { linkedMapOf("label" to it.label, "icon" to "/content/icons/${it.icon}.svg") },
    "field_area" to value(area)
)

private fun ContentEvent.toJson(content: ContentData, dates: Pair<LocalDate, LocalDate>, request: ApiRequest): Map<String, Any?> {
    val place = attraction?.let { content.attraction(it) }
    val custom = customLat != null && customLng != null
    return linkedMapOf(
        "uuid" to value(uuid),
        "title" to value(title),
        "body" to text(body),
        "field_location" to if (custom) listOf(GeoJson.point(customLat!!, customLng!!)) else emptyList(),
        "field_lead_image" to image(request, uuid, title),
        "field_website" to website(website),
        "field_price_from" to listOfNotNull(price?.let { mapOf("value" to it) }),
        "field_date_from" to value(dates.first.toString()),
        "field_date_to" to value(dates.second.toString()),
        "field_location_attraction" to listOfNotNull(place?.let { mapOf("url" to "/content/attractions/${it.uuid}") }),
        "attraction" to place?.toJson(content, request),
        "field_location_use_custom" to value(custom),
        "field_location_alternate" to listOfNotNull(alternateLocation?.let { mapOf("value" to it) })
    )
}

private fun ContentReward.toJson(request: ApiRequest) = linkedMapOf(
    "uuid" to value(uuid),
    "title" to value(title),
    "body" to text(body, summary),
    "field_location" to listOf(GeoJson.point(lat, lng)),
    "field_lead_image" to image(request, uuid, title),
    "field_website" to website(website),
    "field_business" to value(business)
)

private fun parseDay(value: String): LocalDate = try {
    LocalDate.parse(value)
} catch (e: DateTimeParseException) {
    throw ApiProblem(400, "Bad request", "'$value' is not a day (yyyy-MM-dd)")
}

/** `lat,lng` as a pair of degrees. */
private fun parsePoint(value: String): Pair<Double, Double> {
    val parts = value.split(',').map { it.trim().toDoubleOrNull() }
    val lat = parts.getOrNull(0)
    val lng = parts.getOrNull(1)
    if (parts.size != 2 || lat == null || lng == null || lat !in -90.0..90.0 || lng !in -180.0..180.0) {
        throw ApiProblem(400, "Bad request", "'$value' is not a point (lat,lng)")
    }
    return lat to lng
}

/** Straight-line distance over a small area, which is all the ordering needs. */
private fun distanceMetres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val metresPerDegree = 111_320.0
    val dy = (lat2 - lat1) * metresPerDegree
    val dx = (lng2 - lng1) * metresPerDegree * cos(Math.toRadians((lat1 + lat2) / 2))
    return sqrt(dx * dx + dy * dy)
}

private fun solidPng(colour: String, width: Int, height: Int): ByteArray {
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    val rgb = colour.removePrefix("#").toInt(16)
    for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, rgb)
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** A plain black shape a facility, told apart by its outline; the app uses only its alpha. */
private fun facilitySvg(name: String): String {
    val shape = when (name) {
        "step-free" -> """<rect x="3" y="3" width="18" height="18" fill="#000000"/>"""
        "hearing-loop" -> """<circle cx="12" cy="12" r="9" fill="none" stroke="#000000" stroke-width="3"/>"""
        else -> """<circle cx="12" cy="12" r="9" fill="#000000"/>"""
    }
    return """<svg xmlns="http://www.w3.org/2000/svg" width="24" height="24" viewBox="0 0 24 24">$shape</svg>"""
}
