/*
 * Turns search results and recent queries into one flat list of rows and shows them in a
 * RecyclerView. setResults builds the rows, adds a section header before each non-empty group,
 * swaps in the new list and refreshes every row. When results are not shown, the list holds a
 * location header, recent queries and attractions. When results are shown, it holds places,
 * attractions, timetable lines and an optional feedback row. The permission and location setters
 * rebind only the header row, and taps are passed to the owner through the callback properties.
 */
package com.fensanix.features.omni_search.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.search.SearchPlace
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.feature.IAttractionsUiModule
import com.fensanix.features.omni_search.R
import com.fensanix.features.omni_search.api.SearchRepository.SearchResult
import com.fensanix.features.omni_search.ui.adapter.viewholder.AttractionViewHolder
import com.fensanix.features.omni_search.ui.adapter.viewholder.FeedbackViewHolder
import com.fensanix.features.omni_search.ui.adapter.viewholder.HeaderViewHolder
import com.fensanix.features.omni_search.ui.adapter.viewholder.LineViewHolder
import com.fensanix.features.omni_search.ui.adapter.viewholder.PlaceViewHolder
import com.fensanix.features.omni_search.ui.adapter.viewholder.RecentViewHolder
import com.fensanix.framework.framework
import com.fensanix.framework.util.codeOf
import com.fensanix.framework.util.launch
import com.fensanix.framework.view.holder.TitleViewHolder
import com.fensanix.locales.str
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject

class SearchAdapter @Inject constructor(
  val favouritesRepository: FavouritesRepository,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var hasDeniedPermission = false
    set(value) {
      field = value
      // Finds the header row so its bind can read the new permission flag. The row exists only
      // when setResults was called with showingResults false.
      val i = _items.indexOfFirst { it is ItemWrapper.HeaderItem }
      notifyItemChanged(i)
    }

  var hasLocationPermission = false
    set(value) {
      field = value
      val i = _items.indexOfFirst { it is ItemWrapper.HeaderItem }
      notifyItemChanged(i)
    }
  var showFeedback: Boolean = false
  var userLocation: LatLng? = null
    set(value) {
      // Rebinds only when the location appears or disappears. A new fix while one is already set
      // replaces the stored fix without a rebind.
      if (field == null && value == null) return
      if (field != null && value != null) { field = value; return }
      field = value

      val i = _items.indexOfFirst { it is ItemWrapper.HeaderItem }
      notifyItemChanged(i)
    }
  /**
   * Passed to the header row's bind so it can tell whether a location is set.
   */
  val isUserLocationSet get() = userLocation != null

  /**
   * Replaced as a whole by setResults and never changed in place, so the positions captured by
   * click listeners stay valid until the next refresh.
   */
  private var _items = emptyList<ItemWrapper>()
  val items: List<ItemWrapper> get() = _items

  var feedbackClick: (View) -> Unit = {}
  var locationPermissionClick: (View) -> Unit = {}
  /**
   * Receives the tapped row's data and its adapter position: a String for a recent query, a LatLng
   * from the header, a SearchPlace, a Line or an Attraction.
   */
  var resultClick: (Any, Int) -> Unit = { _, _ -> }
  var clearRecentClick: () -> Unit = {}

  /**
   * Rows are added in a fixed order: header, recents, places, attractions, lines, then feedback.
   * Each group is added only when its mode matches and it has entries.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun setResults(items: List<SearchResult>, recents: List<String>, showingResults: Boolean) {
    val wrappedItems = mutableListOf<ItemWrapper>()

    if (!showingResults) {
      // The header comes first when results are not shown, so the setters above can find it by
      // type.
      wrappedItems += ItemWrapper.HeaderItem
    }

    // Recent
    if (recents.isNotEmpty() && !showingResults) {
      wrappedItems += ItemWrapper.SectionHeader(
        title = str(R.string.search_recents),
        action = str(R.string.button_clear),
        actionCallback = { clearRecentClick() }
      )
      wrappedItems += recents.map { ItemWrapper.RecentItem(it) }
    }

    // Places
    if (showingResults) {
      val places = items.filterIsInstance<SearchResult.Place>()
      if (places.isNotEmpty()) {
        wrappedItems += ItemWrapper.SectionHeader(title = str(R.string.search_places))
        wrappedItems += places.map { result ->
          val isFavourite = result.place.links.stop?.let { favouritesRepository.isFavourite(it) }
          ItemWrapper.PlaceItem(data = result.place, isFavourite = isFavourite ?: false)
        }
      }
    }

    // Attractions
    val attractions = items.filterIsInstance<SearchResult.AttractionResult>()
    // Attractions are listed in both modes. Only the mode without results gets the view-all action
    // on the header.
    if (attractions.isNotEmpty()) {
      if (showingResults) {
        wrappedItems += ItemWrapper.SectionHeader(str(R.string.events_and_attractions_title))
      } else {
        wrappedItems += ItemWrapper.SectionHeader(
          str(R.string.events_and_attractions_title),
          str(R.string.button_view_all),
          {
            // Uses the first registered attractions UI module. If none is registered, the chain
            // stops at null and the tap does nothing.
            framework()
              .uiModules()
              .filterIsInstance<IAttractionsUiModule>()
              .firstOrNull()
              ?.createEventsIntent(it.context, 1)
              ?.launch(it.context)
          }
        )
      }
      wrappedItems += attractions.map { ItemWrapper.AttractionItem(it.attraction) }
    }

    // Lines
    if (showingResults) {
      val lines = items.filterIsInstance<SearchResult.NetworkLine>()
      if (lines.isNotEmpty()) {
        wrappedItems += ItemWrapper.SectionHeader(title = str(R.string.favourites_timetables))
        wrappedItems += lines.map { result ->
          val isFavourite = favouritesRepository.isFavourite(result.line)
          ItemWrapper.LineItem(data = result.line, isFavourite = isFavourite)
        }
      }

      // The feedback row is added only when some rows already exist. For example, a search with no
      // places, attractions or lines leaves the list empty, with no feedback row.
      if (showFeedback && wrappedItems.isNotEmpty()) {
        wrappedItems += ItemWrapper.Feedback
      }
    }

    _items = wrappedItems
    // A full refresh, because the whole list is replaced rather than edited.
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      // Each branch expects getItemViewType to return the class hashCode of the row's ItemWrapper
      // subtype. Any other value throws below.
      ItemWrapper.SectionHeader::class.hashCode() -> TitleViewHolder(parent)
      ItemWrapper.RecentItem::class.hashCode() -> RecentViewHolder(parent)
      ItemWrapper.HeaderItem::class.hashCode() -> HeaderViewHolder(parent)
      ItemWrapper.PlaceItem::class.hashCode() -> PlaceViewHolder(parent)
      ItemWrapper.LineItem::class.hashCode() -> LineViewHolder(parent)
      ItemWrapper.AttractionItem::class.hashCode() -> AttractionViewHolder(parent)
      ItemWrapper.Feedback::class.hashCode() -> FeedbackViewHolder(parent)
      else -> throw IllegalArgumentException("Unhandled view type $viewType in ${javaClass.simpleName}")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is RecentViewHolder -> {
        val item = (_items[position] as ItemWrapper.RecentItem)
        holder.bind(item.data)
        // The position is fixed when the row is bound. This relies on the list being rebuilt only
        // through setResults, which rebinds every row.
        holder.itemView.setOnClickListener { resultClick(item.data, position) }
      }

      is TitleViewHolder -> {
        val item = (_items[position] as ItemWrapper.SectionHeader)
        holder.bind(item.title, item.action, item.actionCallback)
      }

      is HeaderViewHolder -> holder.bind(hasLocationPermission, isUserLocationSet, hasDeniedPermission, locationPermissionClick) {
        // A tap on the header reports the stored location only when one is set. Otherwise it does
        // nothing.
        userLocation?.let { resultClick(it, position) }
      }

      is FeedbackViewHolder -> {
        holder.bind()
        holder.itemView.setOnClickListener { feedbackClick(it) }
      }

      is PlaceViewHolder -> {
        val item = (_items[position] as ItemWrapper.PlaceItem).data
        val isFavourite = (_items[position] as ItemWrapper.PlaceItem).isFavourite
        holder.bind(item, isFavourite)
        holder.itemView.setOnClickListener { resultClick(item, position) }
      }

      is LineViewHolder -> {
        val item = (_items[position] as ItemWrapper.LineItem).data
        val isFavourite = (_items[position] as ItemWrapper.LineItem).isFavourite
        holder.bind(item, isFavourite)
        holder.itemView.setOnClickListener { resultClick(item, position) }
      }

      is AttractionViewHolder -> {
        val item = (_items[position] as ItemWrapper.AttractionItem).data
        holder.bind(item, userLocation)
        holder.itemView.setOnClickListener { resultClick(item, position) }
      }
    }
  }

  /**
   * The value returned here must match one of the hashCode cases in onCreateViewHolder.
   */
  override fun getItemViewType(position: Int) = codeOf(_items[position])

  override fun getItemCount() = _items.size

  sealed class ItemWrapper {

    data class SectionHeader(
      val title: String,
      val action: String? = null,
      val actionCallback: (View) -> Unit = {},
    ) : ItemWrapper()

    /**
     * Gives the singleton header row a fixed readable name.
     */
    data object HeaderItem : ItemWrapper() {
      override fun toString(): String {
        return "HeaderItem"
      }
    }

    data object Feedback : ItemWrapper() {
      override fun toString(): String {
        return "Feedback"
      }
    }

    data class PlaceItem(val data: SearchPlace, val isFavourite: Boolean) : ItemWrapper()
    data class RecentItem(val data: String) : ItemWrapper()
    data class LineItem(val data: Line, val isFavourite: Boolean) : ItemWrapper()
    data class AttractionItem(val data: Attraction) : ItemWrapper()

    data class ActionItem(
      val title: String,
      val callback: (View) -> Unit
    ) : ItemWrapper()


  }
}
