package com.fensanix.events.util

import android.content.Context
import android.location.Location
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.content.Attraction
import com.fensanix.events.R
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.api.helper.AttractionsHelper
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.mapping.ui.util.distanceTo
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The things-to-do advert among search results (the advert_search layout): the attractions that
 * match the search text, nearest to the searched location first. The attractions are fetched once,
 * when the advert is set up, and every later search only filters them; the advert stays hidden
 * while nothing matches.
 */
class AdvertHelper {

    @Inject
    lateinit var attractionsHelper: AttractionsHelper

    private val scope = MainScope()
    private var request: Job? = null

    private var view: View? = null
    private var adapter: WhatsOnAdapter? = null

    private var attractions: List<Attraction> = emptyList()
    private var query: String = ""
    private var location: Location? = null

    /**
     * Binds the advert to its inflated [view] and starts fetching the attractions.
     */
    fun setUp(context: Context, view: View) {
        val component = context.eventsComponent()
        component.inject(this)
        this.view = view
        adapter = WhatsOnAdapter(component.picassoDelegate()).apply { advertMode = true }
        view.findViewById<RecyclerView>(R.id.advert_list)?.let { list ->
            list.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = adapter
        }
        view.visibility = View.GONE
        request = attractionsHelper.getAttractions(scope, retrieved = { retrieved ->
            attractions = retrieved
            show()
        })
    }

    /**
     * Shows the attractions matching [query] (by title, area or category, ignoring case), nearest
     * to [location] first, at most [MAX_ADVERTS] of them.
     */
    fun search(query: String, location: Location) {
        this.query = query.trim()
        this.location = location
        show()
    }

    /**
     * Stops the fetch and lets go of the view; the helper is not used again after this.
     */
    fun destroy() {
        request?.cancel()
        scope.cancel()
        adapter?.setItems(emptyList())
        adapter = null
        view = null
    }

    private fun show() {
        val view = view ?: return
        val adapter = adapter ?: return
        val term = query
        val matches = if (term.isEmpty()) emptyList() else attractions.filter { attraction ->
            attraction.title.contains(term, ignoreCase = true) ||
                attraction.areas.any { it.value.contains(term, ignoreCase = true) } ||
                attraction.types.any { it.value.contains(term, ignoreCase = true) }
        }
        val from = location
        val nearest = if (from == null) matches else matches.sortedBy { it.location?.distanceTo(from) ?: Float.MAX_VALUE }
        adapter.setUserLocation(from)
        adapter.setItems(nearest.take(MAX_ADVERTS))
        view.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
    }

    private companion object {
        const val MAX_ADVERTS = 3
    }
}
