/*
 * A clickable banner that advertises tickets: a logged-in user with at least one ticket gets the
 * My Tickets style, and anyone else is prompted to get a ticket. populate works out the advert
 * type from the user repository and the tickets data source. renderAdvert then sets the colours,
 * icon, divider, label, background and click handler. populate runs once at construction and again
 * on each user-flow emission while the view tree's lifecycle is at least RESUMED. setType skips
 * that check and renders the chosen type directly.
 */
package com.fensanix.features.tickets.ui.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.doOnAttach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.framework.framework
import com.fensanix.framework.util.bolden
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.resolveRes
import com.fensanix.framework.util.setImageResource
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.AdvertTicketBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TicketAdvertView : ConstraintLayout {
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  private val binding = AdvertTicketBinding.inflate(layoutInflater, this)

  private var type: AdvertType = AdvertType.NoTickets

  /**
   * Passed along when the ticketing intent is launched on click.
   */
  var extras: Bundle = bundleOf()

  enum class AdvertType {
    HasTickets,
    NoTickets,
  }

  init {
    populate()
    // The view tree lifecycle owner can only be found once the view is attached; if there is none,
    // no updates are collected.
    doOnAttach { view ->
      view.findViewTreeLifecycleOwner()?.let {
        val userRepository = coreDataComponent().userRepository()
        // Each emission re-reads login state and tickets; collection pauses below RESUMED and
        // stops when the lifecycle's coroutine scope ends.
        userRepository.userFlow()
          .flowWithLifecycle(it.lifecycle, Lifecycle.State.RESUMED)
          .onEach { populate() }
          .launchIn(it.lifecycle.coroutineScope)
      }
    }
  }

  private fun populate() {
    // Reset first, so a logged-out user always ends up with NoTickets.
    type = AdvertType.NoTickets
    val userRepository = coreDataComponent().userRepository()
    val ticketsDataSource = coreDataComponent().ticketsDataSource()

    if (userRepository.isLoggedIn()) {
      val tickets = ticketsDataSource.getTickets()
      type = if (tickets.isNotEmpty()) {
        AdvertType.HasTickets
      } else {
        AdvertType.NoTickets
      }
    }
    renderAdvert()
  }

  fun setType(type: AdvertType) {
    this.type = type
    renderAdvert()
  }

  private fun renderAdvert() {
    val textResId = if (type == AdvertType.NoTickets) {
      R.attr.text_accent_primary
    } else {
      R.attr.alt_accent_primary
    }

    val textColor = textResId.resolveColor(context)
    val drawable = com.fensanix.puffin.R.drawable.ic_ticket_advert

    binding.divider.visibility = if (type == AdvertType.HasTickets) VISIBLE else GONE
    binding.icon.setImageResource(drawable, textColor)
    binding.chevron.setImageResource(com.fensanix.puffin.R.drawable.ic_chevron_right, textColor)
    binding.label.setTextColor(textColor)
    binding.label.text = when (type) {
      AdvertType.NoTickets -> str(R.string.advert_need_ticket).bolden(
        str(R.string.advert_bold_need)
      )
      else -> str(R.string.Menu_My_Tickets).uppercase().bolden()
    }
    binding.root.apply {
      val bg = when (type) {
        AdvertType.NoTickets -> R.attr.accent
        else -> R.attr.base2
      }
      background = bg.resolveRes(context).resolveDrawable(context)
      // Reads the label text back, so accessibility services announce the same words the banner
      // shows.
      contentDescription = binding.label.text
      setOnClickListener {
        Tracker.tracker.tappedTicketAdvert(context)
        // Uses the first registered ITicketsUiModule; if there is none or it returns no intent,
        // the click only records the tracking event.
        val intent = framework()
          .uiModules()
          .filterIsInstance<ITicketsUiModule>()
          .firstOrNull()
          ?.createTicketingIntent(context)
        intent?.let {
          it.launch(context, extras)
        }
      }
    }
  }
}
