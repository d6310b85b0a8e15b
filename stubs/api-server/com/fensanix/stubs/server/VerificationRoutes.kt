// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the app's VerificationApiService (and the locations
// its steps link to, read through ShapeApiService), answered from VerificationData.
package com.fensanix.stubs.server

import java.nio.charset.StandardCharsets

/**
 * For the signed-in user (`access_token`; a 401 problem without one):
 * - `GET /ticketing/users/current`: links to their `verifications` and `verification:requirement`s.
 * - `GET /ticketing/users/current/verifications`: the verifications they hold (`_embedded.verification`).
 * - `GET /ticketing/users/current/verifications/requirements`: the requirements they don't meet
 *   (`_embedded.verification:requirement`), with their workflow once started.
 * - `POST .../requirements/{id}`: starts a requirement; answers it with its workflow.
 * - `POST .../requirements/{id}/selfie`: the user's photo, as the multipart part `image` (204);
 *   `GET` answers the photo uploaded (a 404 problem before one is).
 * - `POST .../requirements/{id}/notify`: sends the confirmation e-mail again (204).
 * - `GET /ticketing/verifications/locations`: where the documents are shown in person, as GeoJSON.
 */
fun Routes.verificationRoutes(data: ServerData) {
    val verification = data.verification

    get(TICKETING_USER_PATH) { request ->
        data.signedInUser(request)
        ApiResult.ok(Hal.resource(links = linkedMapOf(
            "self" to Hal.link(TICKETING_USER_PATH),
            "verifications" to Hal.link(VERIFICATIONS_PATH),
            "verification:requirement" to Hal.link(REQUIREMENTS_PATH)
        )))
    }
    get(VERIFICATIONS_PATH) { request ->
        val user = data.signedInUser(request)
        ApiResult.ok(Hal.resource(
            links = linkedMapOf("self" to Hal.link(VERIFICATIONS_PATH)),
            embedded = linkedMapOf("verification" to verification.heldBy(user.id, data.now().toLocalDate()).map { held ->
                Hal.resource(
                    linkedMapOf("title" to held.requirement.title, "expires" to held.expires.toString()),
                    links = linkedMapOf(
                        "self" to Hal.link("$VERIFICATIONS_PATH/${held.requirement.id}"),
                        "verification:requirement" to Hal.link(requirementPath(held.requirement.id))
                    )
                )
            })
        ))
    }
    get(REQUIREMENTS_PATH) { request ->
        val user = data.signedInUser(request)
        ApiResult.ok(Hal.resource(
            links = linkedMapOf("self" to Hal.link(REQUIREMENTS_PATH)),
            embedded = linkedMapOf("verification:requirement" to
                verification.requirementsOf(user.id, data.now().toLocalDate()).map { (requirement, progress) ->
                    requirementJson(requirement, progress)
                })
        ))
    }
    post("$REQUIREMENTS_PATH/{id}") { request ->
        val user = data.signedInUser(request)
        val progress = verification.start(user.id, request.param("id"))
        ApiResult.ok(requirementJson(progress.requirement, progress))
    }
    post("$REQUIREMENTS_PATH/{id}/selfie") { request ->
        val user = data.signedInUser(request)
        val image = multipartPart(request, "image")
            ?: throw ApiProblem(400, "Bad request", "The photo must be the multipart part 'image'")
        verification.uploadPhoto(user.id, request.param("id"), image)
        ApiResult.noContent()
    }
    get("$REQUIREMENTS_PATH/{id}/selfie") { request ->
        val user = data.signedInUser(request)
        val photo = verification.progress(user.id, request.param("id")).photo
            ?: throw ApiProblem(404, "Not found", "No photo has been added")
        // The app uploads the JPEG its crop writes.
        ApiResult(200, photo, contentType = "image/jpeg")
    }
    post("$REQUIREMENTS_PATH/{id}/notify") { request ->
        val user = data.signedInUser(request)
        verification.notify(user.id, request.param("id"))
        ApiResult.noContent()
    }
    get(LOCATIONS_PATH) { _ ->
        ApiResult(200, GeoJson.featureCollection(VerificationData.LOCATIONS.map { location ->
            GeoJson.feature(
                GeoJson.point(location.lat, location.lng),
                linkedMapOf("name" to location.name, "address" to location.address, "description" to location.description)
            )
        }), contentType = "application/geo+json")
    }
}

private const val TICKETING_USER_PATH = "/ticketing/users/current"
private const val VERIFICATIONS_PATH = "/ticketing/users/current/verifications"
private const val REQUIREMENTS_PATH = "/ticketing/users/current/verifications/requirements"
private const val LOCATIONS_PATH = "/ticketing/verifications/locations"

private fun requirementPath(id: String) = "$REQUIREMENTS_PATH/$id"

/** A requirement as the app's VerificationRequirement reads it; the workflow only once started. */
internal fun requirementJson(requirement: VerificationData.Requirement, progress: VerificationData.Progress?) = Hal.resource(
    linkedMapOf(
        "id" to requirement.id,
        "type" to requirement.type,
        "title" to requirement.title,
        "summary" to requirement.summary,
        "prePurchaseEnabled" to requirement.prePurchaseEnabled,
        "isVerified" to false
    ),
    links = linkedMapOf("self" to Hal.link(requirementPath(requirement.id))),
    embedded = linkedMapOf("workflow" to listOfNotNull(progress?.let { started ->
        linkedMapOf(
            "tag" to requirement.type,
            "options" to emptyList<String>(),
            "steps" to started.steps().mapIndexed { index, (step, status) -> stepJson(requirement.id, step, index + 1, status) }
        )
    }))
)

private fun stepJson(requirementId: String, step: String, order: Int, status: String) = when (step) {
    VerificationData.STEP_PHOTO -> linkedMapOf(
        "title" to "Add your photo",
        "instruction" to "Take or choose a clear photo of your face.",
        "stepOrder" to order,
        "status" to status,
        "_links" to linkedMapOf("selfie" to Hal.link("${requirementPath(requirementId)}/selfie", title = "Add a photo"))
    )
    VerificationData.STEP_EMAIL -> linkedMapOf(
        "title" to "Confirm your e-mail address",
        "instruction" to "Follow the link in the e-mail we sent you.",
        "note" to "No e-mail? We can send it again.",
        "stepOrder" to order,
        "status" to status,
        "_links" to linkedMapOf("notification" to Hal.link("${requirementPath(requirementId)}/notify", title = "Send the e-mail again"))
    )
    else -> linkedMapOf(
        "title" to "Show your documents",
        "instruction" to "Bring your proof of entitlement to one of our travel centres.",
        "stepOrder" to order,
        "status" to status,
        "_links" to linkedMapOf("locations" to Hal.link(LOCATIONS_PATH, title = "Where to go"))
    )
}

/** The bytes of the multipart/form-data part named [name], or null when there is none. */
private fun multipartPart(request: ApiRequest, name: String): ByteArray? {
    val boundary = request.header("Content-Type")
        ?.split(';')
        ?.map { it.trim() }
        ?.find { it.startsWith("boundary=") }
        ?.removePrefix("boundary=")
        ?.trim('"')
        ?: return null
    val body = request.body
    // ISO-8859-1 maps every byte to one char, so indexes in the text are indexes in the body.
    val text = String(body, StandardCharsets.ISO_8859_1)
    val delimiter = "--$boundary"
    var start = text.indexOf(delimiter)
    while (start >= 0) {
        val headersStart = start + delimiter.length + 2
        val next = text.indexOf("\r\n$delimiter", headersStart)
        if (next < 0) return null
        val headersEnd = text.indexOf("\r\n\r\n", headersStart)
        if (headersEnd in 0 until next) {
            val headers = text.substring(headersStart, headersEnd)
            if (Regex("name=\"${Regex.escape(name)}\"").containsMatchIn(headers)) {
                return body.copyOfRange(headersEnd + 4, next)
            }
        }
        start = text.indexOf(delimiter, next + 2)
    }
    return null
}
