/*
 * Shows search results as a flat list of rows: an optional current-location row, one row per
 * place, an optional feedback row and an optional advert row. Setting items, or toggling
 * userLocation between unset and set, rebuilds that list and redraws everything.
 * onCreateViewHolder picks a holder per row kind, and onBindViewHolder routes clicks to
 * feedbackClick or resultClick.
 */
package com.fensanix.features.search.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fensanix.api.features.search.SearchPlace
import com.fensanix.features.search.ui.adapter.viewholder.AdvertViewHolder
import com.fensanix.features.search.ui.adapter.viewholder.FeedbackViewHolder
import com.fensanix.features.search.ui.adapter.viewholder.LocationViewHolder
import com.fensanix.features.search.ui.adapter.viewholder.ResultViewHolder
import com.fensanix.framework.util.codeOf
import com.fensanix.framework.util.inflate
import com.fensanix.moose.di.MooseConstants
import com.google.android.gms.maps.model.LatLng

class SearchAdapter() : RecyclerView.Adapter<ViewHolder>() {

	private var viewItems: List<ItemWrapper> = emptyList()

	/**
	 * A move from one non-null location to another is stored without rebuilding or notifying, so
	 * rows already bound keep the earlier location.
	 */
	var userLocation: LatLng? = null
		set(value) {

			// Only refresh when the location goes from unset to set or back
			if((field == null && value == null) || (field != null && value != null)) {
				field = value
				return
			}

			field = value
			refreshViewItems()
		}

	var items: List<SearchPlace> = emptyList()
		set(value) {
			field = value
			refreshViewItems()
		}

	/**
	 * Setting this, showFeedback or searchTerm triggers no refresh; they take effect at the next
	 * rebuild or bind.
	 */
	var showSearchAdvert: Boolean = true

	var showFeedback: Boolean = false

	var searchTerm: String = ""

	var feedbackClick: (View) -> Unit = { }
	/**
	 * The index is the adapter position, so with the location row shown the first result reports
	 * 1, not 0.
	 */
	var resultClick: (isLocation: Boolean, result: SearchPlace?, index: Int) -> Unit = { _,_,_ -> }

	val isUserLocationSet: Boolean
		get() = userLocation != null


	/**
	 * viewItems points at the new list before it is filled, so the filled list is what
	 * getItemCount sees. Example: location set, three results, feedback and advert on with a
	 * non-zero layout gives six rows, results at positions 1 to 3.
	 */
	private fun refreshViewItems() {

		val newViewItems = ArrayList<ItemWrapper>()

		viewItems = newViewItems

		if(isUserLocationSet) {
			newViewItems.add(ItemWrapper.UserLocation)
		}

		newViewItems.addAll(items.map { item -> ItemWrapper.Result(item) })

		if(showFeedback) {
			newViewItems.add(ItemWrapper.Feedback)
		}

		if(showSearchAdvert && MooseConstants.searchAdvertLayout != 0) {
			newViewItems.add(ItemWrapper.Advert)
		}

		notifyDataSetChanged()
	}


	/**
	 * View types are the row classes' hash codes, so codeOf must yield the same values or this
	 * throws; all results share one type.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when(viewType) {

		ItemWrapper.UserLocation::class.java.hashCode() -> LocationViewHolder(parent)
		ItemWrapper.Result::class.java.hashCode() -> ResultViewHolder(parent)
		ItemWrapper.Feedback::class.java.hashCode() -> FeedbackViewHolder(parent)
		ItemWrapper.Advert::class.java.hashCode() -> {

			AdvertViewHolder(MooseConstants.searchAdvertLayout.inflate(parent, false))
		}
		else -> throw IllegalArgumentException("Unhandled view type $viewType in ${this.javaClass.simpleName}")
	}


	override fun onBindViewHolder(holder: ViewHolder, position: Int) {

		when(holder) {

			is LocationViewHolder -> {

				holder.bind()
				holder.itemView.setOnClickListener {

					resultClick.invoke(true, null, -1)
				}
			}

			is FeedbackViewHolder -> {

				holder.bind()
				holder.itemView.setOnClickListener {

					feedbackClick.invoke(it)
				}
			}

			is ResultViewHolder -> {

				holder.bind((viewItems[position] as ItemWrapper.Result).data)
				holder.itemView.setOnClickListener {

					// Position is captured when the row is bound, not read again at click time.
					resultClick.invoke(false, (viewItems[position] as ItemWrapper.Result).data, position)
				}
			}

			is AdvertViewHolder -> {

				holder.bind(searchTerm, userLocation)
			}
		}
	}


	override fun getItemViewType(position: Int): Int {

		return codeOf(viewItems[position])
	}


	override fun getItemCount(): Int {

		return viewItems.size
	}


	sealed class ItemWrapper {

		data object UserLocation: ItemWrapper()

		data class Result(val data: SearchPlace): ItemWrapper()

		data object Advert: ItemWrapper()

		data object Feedback: ItemWrapper()
	}
}
