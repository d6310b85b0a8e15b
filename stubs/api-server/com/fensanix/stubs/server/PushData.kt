// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: push message categories, the devices registered for
// them and the opened messages they reported, kept in memory.
package com.fensanix.stubs.server

import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Push registration as a plain stand-in: the categories a device may subscribe to, each device
 * known by its token id (the first [TOKEN_ID_LENGTH] characters of its push token), and every
 * opened message a device reported. A test may change [categories] before the app asks for them.
 */
class PushData {
    data class Category(val id: String, val label: String, val description: String)

    data class Device(
        val tokenId: String,
        val token: String,
        val categories: List<String>,
        val locale: String?,
        val userId: String?
    )

    data class OpenedMessage(
        val tokenId: String,
        val targetUri: String,
        val offerData: Map<String, Any?>,
        val userData: Map<String, Any?>,
        val at: Instant
    )

    val categories: MutableList<Category> = CopyOnWriteArrayList(
        listOf(
            Category(TRAVEL_UPDATES, "Travel updates", "Disruptions to the stops and lines you have saved"),
            Category("service_news", "Service news", "Timetable changes and news about our services"),
            Category("offers", "Offers", "Ticket offers and events near you")
        )
    )

    private val devices = ConcurrentHashMap<String, Device>()

    /** Every opened message reported, oldest first. */
    val openedMessages: MutableList<OpenedMessage> = CopyOnWriteArrayList()

    fun device(tokenId: String): Device? = devices[tokenId]

    /**
     * Registers the device of [token], or replaces its registration; a 422 problem for a token
     * too short to name a device or for an unknown category. Returns the device and whether it
     * is new.
     */
    fun register(token: String, categories: List<String>, locale: String?, userId: String?): Pair<Device, Boolean> {
        if (token.length < TOKEN_ID_LENGTH) {
            throw ApiProblem(422, "Invalid token", "A push token has at least $TOKEN_ID_LENGTH characters")
        }
        checkCategories(categories)
        val device = Device(token.take(TOKEN_ID_LENGTH), token, categories.distinct(), locale, userId)
        val previous = devices.put(device.tokenId, device)
        return device to (previous == null)
    }

    /**
     * Changes the registration of [tokenId]; a 404 problem for an unknown device, a 422 one for a
     * token of another device or an unknown category. The device keeps its owner when the update
     * is sent without one.
     */
    fun update(tokenId: String, token: String, categories: List<String>, locale: String?, userId: String?): Device {
        val current = devices[tokenId] ?: throw unknownDevice(tokenId)
        if (token.take(TOKEN_ID_LENGTH) != tokenId) {
            throw ApiProblem(422, "Invalid token", "The token is not the one of device $tokenId")
        }
        checkCategories(categories)
        return Device(tokenId, token, categories.distinct(), locale ?: current.locale, userId ?: current.userId)
            .also { devices[tokenId] = it }
    }

    /** Records that the device [tokenId] opened a message; a 404 problem for an unknown device. */
    fun opened(tokenId: String, targetUri: String, offerData: Map<String, Any?>, userData: Map<String, Any?>, at: Instant): OpenedMessage {
        if (devices[tokenId] == null) throw unknownDevice(tokenId)
        return OpenedMessage(tokenId, targetUri, offerData, userData, at).also { openedMessages += it }
    }

    private fun checkCategories(ids: List<String>) {
        val known = categories.map { it.id }.toSet()
        val unknown = ids.filterNot { it in known }
        if (unknown.isNotEmpty()) {
            throw ApiProblem(422, "Unknown category", "No push category ${unknown.joinToString()}")
        }
    }

    private fun unknownDevice(tokenId: String) =
        ApiProblem(404, "Not found", "No device is registered as $tokenId")

    companion object {
        const val TOKEN_ID_LENGTH = 16
        const val TRAVEL_UPDATES = "travel_updates"
    }
}
