// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the favourites lists users keep with the server.
package com.fensanix.stubs.server

import java.net.URI
import java.util.concurrent.ConcurrentHashMap

/**
 * Each user's favourites lists, by the list id the app picks, as the hrefs it sent in their
 * order. A list never stored is empty. Kept in memory for the server's life.
 */
class FavouritesData {
    private val lists = ConcurrentHashMap<Pair<String, String>, List<String>>()

    fun list(userId: String, listId: String): List<String> = lists[userId to listId].orEmpty()

    /** Replaces the list with [hrefs], each once, in their order. */
    fun store(userId: String, listId: String, hrefs: List<String>): List<String> =
        hrefs.distinct().also { lists[userId to listId] = it }

    /** Drops all of the user's lists (their account was deleted). */
    fun forget(userId: String) {
        lists.keys.removeIf { it.first == userId }
    }

    companion object {
        private val LINE = Regex("/network/(operators/[^/]+/)?lines/[^/]+/?")
        private val STOP = Regex("/network/stops/[^/]+/?")

        /**
         * The kind of favourite an href names, as the list's `_links` group it: a line, a stop, a
         * saved journey (a plan, or the app's saved journey: an href whose query has an origin and
         * a destination), or unknown.
         */
        fun kindOf(href: String): String {
            val uri = runCatching { URI(href) }.getOrNull()
            val path = uri?.path ?: href.substringBefore('?')
            val query = uri?.rawQuery ?: href.substringAfter('?', "")
            val parameters = query.split('&').map { it.substringBefore('=') }
            return when {
                LINE.matches(path) -> "lines"
                STOP.matches(path) -> "stops"
                path.startsWith("/plan") || ("origin" in parameters && "destination" in parameters) -> "plans"
                else -> "unknown"
            }
        }
    }
}
