/*
 * Keeps the user's favourite stops, lines, saved journeys and other links in shared preferences as
 * four string sets of absolute hrefs, together with a list id and a list user id. Each change runs
 * the same cycle: retrieve builds mutable lists from the stored sets, addToList or removeFromList
 * edits them in place, and store writes every set back. Hrefs pass through toAbs before they are
 * stored or compared, so relative and absolute forms of the same link match. The class is a
 * singleton, but each call reads preferences again, so there is no cached state.
 */
package com.fensanix.core.data.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.favourites.FavouritesApiLinks
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.Timetable
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.core.data.di.FavouriteSharedPreferences
import com.fensanix.core.data.repository.toAbs
import com.fensanix.framework.util.toLink
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class FavouritesPreference @Inject constructor(@FavouriteSharedPreferences val preferences: SharedPreferences) {
    /**
     * All six keys live in the same preferences file, so clearing that file drops the favourites
     * and both ids together.
     */
    companion object {
        private const val KEY_LISTDATAONLY_LINES = "lines"
        private const val KEY_LISTDATAONLY_STOPS = "stops"
        private const val KEY_LISTDATAONLY_PLANS = "plans"
        private const val KEY_LISTDATAONLY_UNKNOWN = "unknown"
        private const val KEY_LIST_ID = "list_id"
        private const val KEY_LIST_USER_ID = "list_user_id"
    }

    /**
     * The next read of listId after this returns a new random id, because the stored one is gone.
     */
    fun clear() {
        preferences.edit {
            clear()
        }
    }

    /**
     * When obj is not a supported type, the data is stored back unchanged, which still persists
     * listId and listUserId.
     */
    fun favourite(obj: Any) {
        val data: FavouritesApiLinks = retrieve()
        val favouriteSingle = favouriteSingle(
            obj, data
        )

        if (favouriteSingle != null) {
            store(favouriteSingle)
        } else {
            store(data)
        }
    }

    private fun favouriteSingle(
        link: Any,
        data: FavouritesApiLinks
    ): FavouritesApiLinks? {
        // Each branch fills the category for its own type, and a null return marks an unsupported
        // type.
        when (link) {
            is Stop -> return addToList(link.href,Stop::class.java, data)
            is Line -> return addToList(link.href,
                Line::class.java, data)
            is SavedJourney -> return addToList(link.href, SavedJourney::class.java, data)
            is String -> return addToList(link, String::class.java, data)
            is Link -> return addToList(link.href, Link::class.java, data)
            is Timetable -> {
                // The lines are added to data in place and the return values are ignored. A
                // timetable with no embedded lines leaves data as it was.
                link.embeds.lines.forEach {
                    addToList(it.href, Line::class.java, data)
                }
                return data
            }
            else -> return null
        }
    }

    fun unfavourite(obj: Any) {
        val data: FavouritesApiLinks = retrieve()
        val favouriteSingle = unfavouriteSingle(
            obj, data
        )

        if (favouriteSingle != null) {
            store(favouriteSingle)
        } else {
            store(data)
        }
    }

    private fun unfavouriteSingle(
        link: Any,
        data: FavouritesApiLinks
    ): FavouritesApiLinks? {
        // Removal ignores the category: the normalised href is removed from all four lists,
        // whatever type obj has.
        when (link) {
            is Stop -> return removeFromList(toAbs(link.href.toLink()), data)
            is Line -> return removeFromList(toAbs(link.href.toLink()), data)
            is SavedJourney -> return removeFromList(toAbs(link.href.toLink()), data)
            is String -> return removeFromList(toAbs(link.toLink()), data)
            is Link -> return removeFromList(toAbs(link), data)
            is Timetable -> {
                link.embeds.lines.forEach {
                    removeFromList(
                        toAbs(it.href.toLink()), data
                    )
                }
                return data
            }
            else -> return null
        }
    }

    /**
     * The category is picked with type.isAssignableFrom, so it matches when type equals a class or
     * is a supertype of it. The checks run in the order Stop, Line, SavedJourney, String, so
     * Any::class.java lands in stops, and a type that matches none of them adds nothing. The same
     * href can be added twice, and store's sets then collapse the duplicates. With the default
     * argument, the change exists only in the returned object until it is passed to store.
     */
    fun addToList(href: String,type:Class<out Any>, favouriteLinks: FavouritesApiLinks = retrieve()): FavouritesApiLinks {
        if (type.isAssignableFrom(Stop::class.java)) {
            favouriteLinks.stops.add(toAbs(href.toLink()))
        } else if (type.isAssignableFrom(
                Line::class.java
            )) {
            favouriteLinks.lines.add(toAbs(href.toLink()))
        } else if (type.isAssignableFrom(
                SavedJourney::class.java
            )) {
            favouriteLinks.plans.add(toAbs(href.toLink()))
        } else if (type.isAssignableFrom(
                String::class.java
            )) {
            favouriteLinks.unknown.add(toAbs(href.toLink()))
        }
        return favouriteLinks
    }

    fun removeFromList(
        link: Link,
        favouriteLinks: FavouritesApiLinks = retrieve()
    ): FavouritesApiLinks {
        // Entries are compared by normalised href, so every copy of the link is removed from every
        // category, and a link that is absent changes nothing.
        favouriteLinks.lines.removeAll { it.href == toAbs(link).href }
        favouriteLinks.stops.removeAll { it.href == toAbs(link).href }
        favouriteLinks.plans.removeAll { it.href == toAbs(link).href }
        favouriteLinks.unknown.removeAll { it.href == toAbs(link).href }
        return favouriteLinks
    }

    fun isFavourite(
        link: String
    ): Boolean {
        return isFavourite(link.toLink())
    }

    /**
     * The categories are searched in order and the first match returns true. A link that matches
     * none of them returns false.
     */
    fun isFavourite(
        link: Link
    ): Boolean {
        val retrieve = retrieve()
        retrieve.lines.forEach {
            if (it.href == toAbs(link).href) {
                return true
            }
        }
        retrieve.stops.forEach {
            if (it.href == toAbs(link).href) {
                return true
            }
        }
        retrieve.plans.forEach {
            if (it.href == toAbs(link).href) {
                return true
            }
        }
        retrieve.unknown.forEach {
            if (it.href == toAbs(link).href) {
                return true
            }
        }
        return false
    }

    // Falls back to a fresh random id while none has been stored yet.
    var listId: String = ""
        get() = preferences.getString(
            KEY_LIST_ID,
            UUID.randomUUID().toString()
        )!!
        set(value) {
            // The getter reads preferences and not this field, so the value written below is the
            // one later reads return.
            field = value
            preferences.edit {
                putString(KEY_LIST_ID, value)
            }
        }

    /**
     * The getter returns an empty string until a user id has been stored.
     */
    var listUserId: String = ""
        get() = preferences.getString(KEY_LIST_USER_ID, "")!!
        set(value) {
            field = value
            preferences.edit {
                putString(KEY_LIST_USER_ID, value)
            }
        }

    /**
     * Each category set is replaced as a whole, and building the sets drops duplicates and list
     * order.
     */
    fun store(favourites: FavouritesApiLinks) {
        preferences.edit {
            putStringSet(KEY_LISTDATAONLY_LINES, favourites.lines.map { toAbs(it).href }.toSet())
            putStringSet(
                KEY_LISTDATAONLY_STOPS,
                favourites.stops.map { toAbs(it).href }.toSet()
            )
            putStringSet(
                KEY_LISTDATAONLY_PLANS,
                favourites.plans.map {
                    // Plan hrefs are rebuilt as a SavedJourney before the href is taken from it.
                    SavedJourney(toAbs(it).href).href
                }.toSet()
            )
            putStringSet(
                KEY_LISTDATAONLY_UNKNOWN,
                favourites.unknown.map { toAbs(it).href }.toSet()
            )
            // When no list id is stored yet, the getter hands over a fresh random id, and this
            // line persists it, so the first store fixes the list id.
            putString(KEY_LIST_ID, listId)
            putString(KEY_LIST_USER_ID, listUserId)
        }
    }

    /**
     * A missing key yields an empty list. The lists are fresh mutable ArrayLists, so callers can
     * edit them and then pass them to store.
     */
    fun retrieve(): FavouritesApiLinks {
        val linesSet = preferences.getStringSet(KEY_LISTDATAONLY_LINES, emptySet()) ?: emptySet()
        val stopsSet = preferences.getStringSet(KEY_LISTDATAONLY_STOPS, emptySet()) ?: emptySet()
        val plansSet = preferences.getStringSet(KEY_LISTDATAONLY_PLANS, emptySet()) ?: emptySet()
        val unknownSet =
            preferences.getStringSet(KEY_LISTDATAONLY_UNKNOWN, emptySet()) ?: emptySet()

        return FavouritesApiLinks(
            lines = ArrayList(linesSet.map { Link(it!!) }),
            stops = ArrayList(stopsSet.map { Link(it!!) }),
            plans = ArrayList(plansSet.map { Link(it!!) }),
            unknown = ArrayList(unknownSet.map { Link(it!!) })
        )
    }
}
