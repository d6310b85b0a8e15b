package com.fensanix.core.data.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.ApiResponse.ClientError
import com.fensanix.api.ApiResponse.Error
import com.fensanix.api.ApiResponse.Success
import com.fensanix.api.HalApi
import com.fensanix.api.features.common.ApiGroup
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.common.Operator
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.TopupCategory
import com.fensanix.api.features.ticketing.tickets.TopupFilter
import com.fensanix.api.features.ticketing.tickets.TopupsApiService
import com.fensanix.core.data.util.filterSupported
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, every caller shares the topup cache below.
 */
@Singleton
class TopupsRepository @Inject constructor(
    private val userRepository: UserRepository,
    @HalApi private val apiService: TopupsApiService,
) {

    /**
     * Cache of all previously retrieved top-up details (id to Topup)
     */
    private var topupCache = mapOf<String, Topup>()

    /**
     * Class returned from [TopupsRepository.getTopups].
     *
     * @param parent optional link to the parent topups URI ('top-level')
     * @param category current category / display text for parent topups page
     * @param favourites optional favourited topups for the current user
     * @param topups the topups available for the current operator, location & category of travel
     * @param categories optional child topup categories
     * @param categoryGroups optional grouping of child topup category links by property
     * @param operator optional operator
     * @param coverage optional coverage
     * @param filters optional topup filters
     */
    class Topups(
        var parent: Link? = null,
        var category: String = "",
        val favourites: ArrayList<Topup> = ArrayList(),
        val topups: ArrayList<Topup> = ArrayList(),
        val categories: ArrayList<TopupCategory> = ArrayList(),
        var categoryGroups: List<Pair<ApiGroup, List<String>>>? = null,
        var operator: Operator? = null,
        var coverage: Coverage? = null,
        var filters: List<TopupFilter>? = null
    )

    /**
     * Retrieves the topup details.
     *
     * @param id of the top-up to retrieve
     * @param searchCache whether to search the topup cache first
     * @return a topup details result
     */
    suspend fun getTopupById(id: String, searchCache: Boolean = false): ApiResponse<Topup> {
        // Only getTopups fills the cache. Topups fetched here are never stored, so with
        // searchCache false every call goes to the API.
        if (searchCache && topupCache.containsKey(id)) {
            return Success(topupCache.getValue(id))
        }

        // Logged-in users get the user-specific details endpoint for the same id.
        val topupsResponse =
            if (userRepository.isLoggedIn()) apiService.getUserTopupDetails(id) else apiService.getTopupDetails(
                id
            )
        when (topupsResponse) {
            is Error -> return topupsResponse
            is Success -> {
                // Only the first embedded topup is used, and any others are ignored.
                topupsResponse.data.embeds?.topups?.firstOrNull().let {
                    if (it != null) return Success(it)
                }
            }
        }

        // A successful response with no embedded topup is reported as a 404 client error.
        return ClientError(null, 404)
    }

    /**
     * Retrieves topups
     *
     * @param href optional link to the category of topups available.  If not provided the root topups are requested (the user's topups when logged in)
     * @return a topups response
     */
    suspend fun getTopups(href: String? = null): ApiResponse<Topups> {
        val result = Topups()
        // A given href is always fetched with getTopups(href), even when logged in. The user
        // endpoint is used only for the root.
        val topupsResponse = if (userRepository.isLoggedIn() && href == null)
            apiService.getUserTopups() else
            if (href == null)
                apiService.getTopups() else
                apiService.getTopups(href)

        when (topupsResponse) {
            is Error -> return topupsResponse
            is Success -> {
                // "Root" is used when the response has no title.
                result.category = topupsResponse.data.title ?: "Root"

                // Category groups are built only when the response has both embeds and links.
                // Otherwise categoryGroups stays null.
                topupsResponse.data.embeds?.let { topupsEmbeds ->
                    topupsResponse.data.links?.let { topupsLinks ->
                        val categoryGroups = ArrayList<Pair<ApiGroup, List<String>>>()
                        topupsEmbeds.render?.groupBy?.forEach {
                            val linkMap = mutableListOf<String>()

                            // A group with a blank property gets an empty link list. It is removed
                            // below, as is any group whose property and value match no category
                            // link.
                            if (!it.property.isNullOrBlank()) {
                                // using filtered links to create a map to the embedded categories
                                linkMap.addAll(topupsLinks
                                    .categories
                                    .filter { link -> link.jsonMap()[it.property ?: ""] == it.value }
                                    .map { link -> link.href })
                            }

                            categoryGroups.add(Pair(it, linkMap))
                        }

                        // removing categoryGroups without at least one href
                        categoryGroups.removeAll { pair -> pair.second.isEmpty() }

                        // This is null rather than an empty list when no group has a link.
                        result.categoryGroups = if (categoryGroups.isEmpty()) null else categoryGroups
                    }

                    topupsEmbeds.operator.let { result.operator = it }
                    topupsEmbeds.coverage.let { result.coverage = it }
                    topupsEmbeds.filter.let { result.filters = it }
                    result.topups.addAll(filterSupported(topupsEmbeds.topups))
                }

                topupsResponse.data.links?.let { topupsLinks ->
                    result.categories.addAll(topupsLinks.categories)

                    topupsLinks.parent.let {
                        result.parent = it
                    }

                    topupsLinks.favourites?.href.let { favouritesHref ->
                        if (topupsLinks.favourites != null && favouritesHref != null) {
                            // A failed favourites request is ignored, so the result is still
                            // Success with favourites left empty.
                            val favouritesResponse = apiService.getUserTopups(favouritesHref)
                            when (favouritesResponse) {
                                is Success -> {
                                    favouritesResponse.data.embeds?.let { topupsEmbeds ->
                                        topupsEmbeds.topups?.let { topups ->
                                            result.favourites.addAll(filterSupported(topups))
                                        }
                                    }
                                }
                                else -> { /* No-op */ }
                            }
                        }
                    }
                }
            }
        }

        // Only the main topup list is cached, not favourites, and a repeated id takes the topup
        // from this response. The map is replaced rather than mutated.
        topupCache = topupCache + result.topups.associateBy { it.id }
        return Success(result)
    }
}
