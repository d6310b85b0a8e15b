// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the operator service (the app's OperatorApiService).
package com.fensanix.stubs.server

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * `GET /network/operators/{operatorId}`: the operator's details as the app's Operator model reads
 * them, for its id or its code (the app asks by code; a 404 problem for any other), with the map
 * centre as a GeoJSON Point feature. `GET /network/operators/{operatorId}/logo.png`: the logo its
 * details link to, a square of the operator's colour.
 */
fun Routes.operatorRoutes(data: ServerData) {
    get("/network/operators/{operatorId}") { request ->
        ApiResult.ok(data.operatorFor(request).toJson(request))
    }
    get("/network/operators/{operatorId}/logo.png") { request ->
        ApiResult(200, data.operatorFor(request).logoPng(), "image/png")
    }
}

private fun ServerData.operatorFor(request: ApiRequest): OperatorDetails =
    request.param("operatorId").let { id ->
        operator.takeIf { it.id == id || it.code.equals(id, ignoreCase = true) }
            ?: throw ApiProblem(404, "Not found", "No operator '$id'")
    }

internal fun operatorPath(operator: OperatorDetails) = "/network/operators/${operator.id}"

internal fun OperatorDetails.toJson(request: ApiRequest) = Hal.resource(
    linkedMapOf(
        "id" to id,
        "code" to code,
        "name" to name,
        "address" to address,
        "phone_number" to phone,
        "area_of_operation" to areaOfOperation,
        "email_address" to email,
        "logo" to request.baseUrl + operatorPath(this) + "/logo.png",
        "blurb" to blurb,
        "opening_times" to openingTimes,
        "centre" to GeoJson.feature(GeoJson.point(centreLat, centreLng), mapOf("name" to name)),
        "stripe" to mapOf("publishable_key" to stripePublishableKey)
    ),
    links = mapOf("self" to Hal.link(operatorPath(this), title = name))
)

private fun OperatorDetails.logoPng(): ByteArray {
    val image = BufferedImage(LOGO_SIZE, LOGO_SIZE, BufferedImage.TYPE_INT_RGB)
    val rgb = brandColour.removePrefix("#").toInt(16)
    for (x in 0 until LOGO_SIZE) for (y in 0 until LOGO_SIZE) image.setRGB(x, y, rgb)
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

private const val LOGO_SIZE = 96
