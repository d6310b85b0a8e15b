/*
 * Keeps the user's favourite lines, stops, journey plans and other links in FavouritesPreference
 * and mirrors them to a server list keyed by prefs.listId. Edits are written to the preferences at
 * once and then post a Store request. Every request passes through one MutableStateFlow whose
 * transformLatest pipeline turns it into a Favourites snapshot read back from the preferences.
 * Server writes go through sync(), which uploads the whole local list with absolute hrefs and
 * replaces the local copy with what the server returns.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.di.ApiModule
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.favourites.FavouritesApiService
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.Timetable
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.core.data.preferences.FavouritesPreference
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.SharedAppScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Wraps the string in a Link only to reuse Link.toAbs, then returns the resulting href.
 */
fun String.toAbsHref(): String = Link(this).toAbs().href
fun Link.toAbs(): Link {
    return if (!"((http[s]?|ftp)://)(.*)".toRegex().matches(this.href)) Link(ApiModule.apiUrl + this.href) else this
}

/**
 * [href] made absolute, as [String.toAbsHref] does.
 */
@JvmName("toAbsHrefOf")
fun toAbsHref(href: String): String = href.toAbsHref()

/**
 * [link] made absolute, as [Link.toAbs] does.
 */
@JvmName("toAbsOf")
fun toAbs(link: Link): Link = link.toAbs()

/*
 * Provides favourites via a SharedFlow with a replay of 1. Each Request posted to the
 * trigger either fetches the remote list (Retrieve), schedules a delayed refresh and
 * sync (Store), or simply re-emits the locally stored favourites (Refresh).
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Singleton
class FavouritesRepository @Inject constructor(
    val userRepository: UserRepository,
    @HalApi val api: FavouritesApiService,
    val prefs: FavouritesPreference,
    @SharedAppScope val scope: CoroutineScope
) {

    // Starts as an idle placeholder so the first Store has something to cancel; afterwards it
    // holds the pending delayed refresh-and-sync job.
    private var timedTask: Job = Job()

    // Each request carries a nonce from Nonce, and when the nonces differ, two requests of the
    // same kind compare unequal; MutableStateFlow drops a value equal to its current one, so this
    // is what lets a repeated Store or Refresh get through.
    sealed class Request {
        data class Retrieve(val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce())) : Request()
        data class Store(val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce())) : Request()
        data class Refresh(val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce())) : Request()
    }

    // Starts as Retrieve, so the first subscriber triggers a server fetch when the user is logged
    // in.
    private val requestTrigger: MutableStateFlow<Request> = MutableStateFlow(Request.Retrieve())
    data class Favourites(
        val lines: List<Link> = mutableListOf(),
        val stops: List<Link> = mutableListOf(),
        val plans: List<Link> = mutableListOf(),
        val unknown: List<Link> = mutableListOf(),
    ) {
        // Stored hrefs are compared as they are, while the argument is made absolute first, so a
        // stop with href "/s/1" matches a stored apiUrl + "/s/1".
        fun isFavourite(stop: Stop) = stops.any { it.href == stop.href.toAbsHref() }
        fun isFavourite(line: Line) = lines.any { it.href == line.href.toAbsHref() }
        fun isFavourite(href: String) = (lines+stops+plans+unknown).any { it.href == href.toAbsHref() }
        fun isFavourite(href: Link) = isFavourite(href.href)
        fun isNotEmpty() = lines.isNotEmpty() || stops.isNotEmpty() || plans.isNotEmpty() || unknown.isNotEmpty()

        fun isEmpty() = lines.isEmpty() && stops.isEmpty() && plans.isEmpty() && unknown.isEmpty()
    }

    private val favourites: SharedFlow<Favourites> =requestTrigger
        .transformLatest {
            emitAll( flow {
                if (userRepository.isLoggedIn()) {
                    when (it) {
                        is Request.Store -> {
                            timedTask.cancel() // Cancel the pending refresh and sync
                            // The job runs in the shared scope, outside this flow, so it survives
                            // the cancellation that its own Refresh causes in transformLatest.
                            // Each Store within the 2250 ms window restarts it, so only the last
                            // edit leads to sync.
                            timedTask = scope.launch {
                                delay(250L)
                                requestTrigger.emit(Request.Refresh())
                                delay(2000L)
                                sync()
                            }
                            // Returns without emitting, and the Refresh posted 250 ms later
                            // produces the next snapshot; a Store while logged out skips this
                            // branch and emits at once.
                            return@flow
                        }
                        is Request.Retrieve -> {
                            // An error response or null links leaves the preferences unchanged;
                            // the local list is emitted either way.
                            val favouritesResponse = api.getUserFavourites(prefs.listId)
                            if (favouritesResponse is ApiResponse.Success) {
                                favouritesResponse.data.links?.let { links ->
                                    prefs.store(links)
                                }
                            }
                        }
                        else -> {}
                    }
                }
                emit(getFavourites())
            })
        }
        .shareIn(scope, SharingStarted.Lazily, 1)

    init {
        userRepository.userFlow()
            .onEach {
                // For each user emission with a non-blank access token, the local list is uploaded
                // first and the Refresh follows, so the emitted snapshot reflects what the server
                // returned.
                if (it?.accessToken?.isNotBlank() == true) {
                    sync()
                    requestTrigger.emit(Request.Refresh())
                }
                it?.userId?.let { id ->
                    if  (id.isNotEmpty()) {
                        // Saves the signed-in user's id against the stored list when the id is
                        // non-empty and differs from the saved one.
                        if (prefs.listUserId.isEmpty() || prefs.listUserId != id)
                            prefs.listUserId = id
                    }
                }
            }
            .launchIn(scope)
    }

    fun refresh() {
        scope.launch { requestTrigger.emit(Request.Retrieve()) }
    }

    fun favouritesFlow(): Flow<Favourites> = favourites

    // Builds the snapshot from the preferences on every call; it reads neither the server nor the
    // shared flow.
    fun getFavourites(): Favourites {
        prefs.retrieve().let {
            return Favourites(it::lines.get(), it::stops.get(), it::plans.get(), it::unknown.get())
        }
    }

    fun isFavourite(stop: Stop) = prefs.isFavourite(stop.href)
    fun isFavourite(line: Line) = prefs.isFavourite(line.href)
    fun isFavourite(href: String) = prefs.isFavourite(href)
    fun isFavourite(href: Link) = prefs.isFavourite(href)
    // True if any line embedded in the timetable is a favourite.
    fun isFavourite(timetable: Timetable) =
        timetable.embeds.lines.any { prefs.isFavourite(it.href) }

    // Each favourite and unfavourite writes the preferences synchronously, then posts Store from a
    // coroutine so callers need not suspend.
    fun favourite(stop: Stop) {
        prefs.favourite(stop)
        scope.launch { requestTrigger.emit(Request.Store()) }
    }
    fun favourite(line: Line) {
        prefs.favourite(line)
        scope.launch { requestTrigger.emit(Request.Store()) }
    }
    fun favourite(journey: SavedJourney) {
        prefs.favourite(journey)
        scope.launch { requestTrigger.emit(Request.Store()) }
    }
    fun favourite(timetable: Timetable) {
        prefs.favourite(timetable)
        scope.launch { requestTrigger.emit(Request.Store()) }
    }
    fun unfavourite(stop: Stop) {
        prefs.unfavourite(stop)
        scope.launch { requestTrigger.emit(Request.Store()) }
    }
    fun unfavourite(line: Line) {
        prefs.unfavourite(line)
        scope.launch { requestTrigger.emit(Request.Store()) }
    }
    fun unfavourite(journey: SavedJourney) {
        prefs.unfavourite(journey)
        scope.launch { requestTrigger.emit(Request.Store()) }
    }
    fun unfavourite(timetable: Timetable) {
        prefs.unfavourite(timetable)
        scope.launch { requestTrigger.emit(Request.Store()) }
    }

    suspend fun sync() {
        // For a logged-out user, favourites stay local only and no request is sent.
        if (!userRepository.isLoggedIn()) return

        val favourites = mutableListOf<Link>()
        // The uploaded list keeps this order: lines, stops, plans, then unknown.
        with(prefs.retrieve()) {
            favourites.addAll(lines)
            favourites.addAll(stops)
            favourites.addAll(plans)
            favourites.addAll(unknown)
        }
        // Make every relative href absolute before uploading
        favourites.forEachIndexed { index, link ->
            if (!link.href.matches(Regex("((http[s]?|ftp)://)(.*)"))) {
                favourites[index] = link.toAbs()
            }
        }

        // On success, the server's returned links overwrite the local store; on error, the local
        // list stays as it is and nothing here retries.
        api.putUserFavourites(prefs.listId, favourites)
            .let { response ->
                if (response is ApiResponse.Success) {
                    response.data.links?.let { links ->
                        prefs.store(links)
                    }
                }
            }
    }

    // Exposes the mutable trigger so callers can post requests directly.
    fun testRequestTrigger(): MutableStateFlow<Request> = requestTrigger
}
