// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the verifications (of identity, of a concession) the
// users hold, what they must do to get one, and the places where it is done in person.
package com.fensanix.stubs.server

import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

/**
 * The requirements ([REQUIREMENTS]) a user can meet, and each user's progress with them. A
 * requirement is started by the user; its workflow then asks, in order, for the user's photo
 * ([STEP_PHOTO]), for the e-mail address to be confirmed ([STEP_EMAIL]) and for the original
 * documents to be shown at a travel centre ([STEP_VISIT], done by staff: [approve]). Once every step
 * is done the user holds a verification for a year.
 */
class VerificationData {

    data class Requirement(
        val id: String,
        val type: String,
        val title: String,
        val summary: String,
        val prePurchaseEnabled: Boolean
    )

    data class Location(val name: String, val address: String, val description: String, val lat: Double, val lng: Double)

    data class Held(val requirement: Requirement, val expires: LocalDate)

    /** One user's progress with one requirement. */
    class Progress(val requirement: Requirement) {
        @Volatile var photo: ByteArray? = null
        @Volatile var emailConfirmed = false
        @Volatile var notificationsSent = 0
        @Volatile var visited = false

        /** The steps in order, each done, the next one or pending. */
        fun steps(): List<Pair<String, String>> {
            val done = listOf(photo != null, emailConfirmed, visited)
            val next = done.indexOfFirst { !it }
            return STEPS.mapIndexed { index, step ->
                step to when {
                    done[index] -> STATUS_DONE
                    index == next -> STATUS_NEXT
                    else -> STATUS_PENDING
                }
            }
        }

        val complete: Boolean get() = photo != null && emailConfirmed && visited
    }

    private val started = ConcurrentHashMap<String, MutableMap<String, Progress>>()
    private val held = ConcurrentHashMap<String, MutableList<Held>>()

    fun requirement(id: String): Requirement =
        REQUIREMENTS.find { it.id == id } ?: throw ApiProblem(404, "Not found", "No requirement $id")

    /** The verifications [userId] holds that are still valid on [today]. */
    fun heldBy(userId: String, today: LocalDate): List<Held> =
        held[userId].orEmpty().filter { !it.expires.isBefore(today) }

    /** The requirements [userId] doesn't meet on [today], with their progress once started. */
    fun requirementsOf(userId: String, today: LocalDate): List<Pair<Requirement, Progress?>> {
        val met = heldBy(userId, today).map { it.requirement.id }.toSet()
        return REQUIREMENTS.filter { it.id !in met }.map { it to started[userId]?.get(it.id) }
    }

    /** Starts meeting [requirementId]; starting it again keeps the progress made. */
    fun start(userId: String, requirementId: String): Progress {
        val requirement = requirement(requirementId)
        return started.getOrPut(userId) { ConcurrentHashMap() }.getOrPut(requirementId) { Progress(requirement) }
    }

    fun progress(userId: String, requirementId: String): Progress =
        started[userId]?.get(requirementId)
            ?: throw ApiProblem(409, "Conflict", "The requirement $requirementId has not been started")

    fun uploadPhoto(userId: String, requirementId: String, image: ByteArray) {
        if (image.isEmpty()) throw ApiProblem(400, "Bad request", "The image is empty")
        progress(userId, requirementId).photo = image
    }

    /** Sends the confirmation e-mail again; a 409 problem before the photo step is done. */
    fun notify(userId: String, requirementId: String) {
        val progress = progress(userId, requirementId)
        if (progress.photo == null) throw ApiProblem(409, "Conflict", "Add your photo first")
        progress.notificationsSent++
    }

    /** The user followed the link of the confirmation e-mail. */
    fun confirmEmail(userId: String, requirementId: String) {
        progress(userId, requirementId).emailConfirmed = true
    }

    /**
     * Staff saw the user's documents at a travel centre: the last step is done and, with every
     * step done, the user holds the verification until a year after [today].
     */
    fun approve(userId: String, requirementId: String, today: LocalDate) {
        val progress = progress(userId, requirementId)
        progress.visited = true
        if (progress.complete) {
            held.getOrPut(userId) { java.util.concurrent.CopyOnWriteArrayList() } += Held(progress.requirement, today.plusYears(1))
            started[userId]?.remove(requirementId)
        }
    }

    companion object {
        const val STATUS_DONE = "done"
        const val STATUS_NEXT = "next"
        const val STATUS_PENDING = "pending"

        const val STEP_PHOTO = "photo"
        const val STEP_EMAIL = "email"
        const val STEP_VISIT = "visit"
        val STEPS = listOf(STEP_PHOTO, STEP_EMAIL, STEP_VISIT)

        val REQUIREMENTS = listOf(
            Requirement("student", "type:physical_location", "Student", "Students in full-time education travel at the student fare.", true),
            Requirement("senior", "type:physical_location", "Senior", "Passengers aged 60 and over travel at the senior fare.", false)
        )

        val LOCATIONS = listOf(
            Location("Town Centre Travel Shop", "1 Market Street", "Open Monday to Saturday, 9:00 to 17:30", 51.5074, -0.1278),
            Location("Bus Station Enquiries", "Station Road", "Open every day, 7:00 to 19:00", 51.5155, -0.1419)
        )
    }
}
