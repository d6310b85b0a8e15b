/*
 * Fills the active-ticket screen from a UserTicket. It first hides every optional section, then
 * turns each one back on only when the ticket carries its data, so a repeat call never leaves
 * stale content showing. The user picture URL gets the user's access token from the injected
 * UserRepository and is loaded through the Picasso delegate. The URL last requested is kept in the
 * image view's tag, so binding the same ticket again does not reload the picture.
 */
package com.fensanix.features.tickets.ui.view.presenter

import android.graphics.Bitmap
import androidx.core.view.isVisible
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.core.ui.view.CircleTransformation
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.locales.str
import com.fensanix.moose.util.toAbsHref
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentTicketActiveBinding
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import javax.inject.Inject

@FeatureScope
class ActiveTicketPresenter @Inject constructor(
    val userRepository: UserRepository,
    val picassoDelegate: PicassoDelegate,
) : (FragmentTicketActiveBinding, UserTicket) -> Unit {

    override operator fun invoke(view: FragmentTicketActiveBinding, ticket: UserTicket) {
        // Without a word of the day the call returns before touching the view, so the progress
        // indicator and everything else keep their previous state.
        val word = ticket.word ?: return

        view.progress.isVisible = false
        view.scrollContainer.isVisible = true

        // These resets come before the per-field checks below, which reopen only the sections
        // whose data is present.
        view.qrCode.isVisible = false
        view.barcodeContainer.isVisible = false
        view.userPictureContainer.isVisible = false
        view.passengerClassPassengers.isVisible = false
        view.passengerClassesDivider.isVisible = true
        view.currentTime.isVisible = true

        //Set wotd
        view.wordContainer.setWordOfTheDay(word)
        //Set count down
        view.countdown.setExpiryDate(ticket.expiry)
        //Set barcode and QR Code
        if (ticket.activationDate != null && ticket.barcode != null) {
            view.qrCode.isVisible = true
            view.barcodeContainer.isVisible = true
            // The non-null assertions rely on the enclosing condition, which checked that both
            // fields are non-null.
            view.qrCode.activationDate = ticket.activationDate!!
            view.qrCode.barcode = ticket.barcode!!
        }

        // Set image
        val imageUrl = ticket.links.imageLink.href
        if (imageUrl.isNotEmpty()) {
            view.userPictureContainer.isVisible = true
            // The URL is compared with the tag and stored before the load starts, so a second call
            // with the same URL skips a new request. The picture container stays visible either
            // way.
            if (view.userPicture.tag as? String != imageUrl) {
                view.userPicture.tag = imageUrl
                // The relative href is made absolute and the token is passed as a query parameter,
                // giving a URL of the form absolute-href?access_token=token.
                val fullImageUrl =
                    "${imageUrl.toAbsHref()}?access_token=${userRepository.getToken()}"
                // The circle transformation rounds the picture.
                picassoDelegate.loadImage(
                    href = fullImageUrl,
                    into = view.userPicture,
                    centerCrop = true,
                    transform = CircleTransformation(),
                    config = Bitmap.Config.ARGB_8888,
                )
            }
        }
        // Passengers
        if (
            ticket.embeds.passengerClasses.isNotEmpty() &&
            !ticket.passengers.isNullOrEmpty()
        ) {
            view.passengerClassPassengers.text = ticket.passengers
            view.passengerClassPassengers.isVisible = true
        }
        // The passenger text is set above before the classes are bound, so the visibility check
        // below can still hide it.
        view.passengerClasses.setPassengerClasses(ticket.embeds.passengerClasses, false)
        // Passenger classes
        if (!view.passengerClasses.isVisible) {
            // If setPassengerClasses left the class list hidden, the passenger line and divider
            // are hidden as well, even when passenger text was set above.
            view.passengerClassPassengers.isVisible = false
            view.passengerClassesDivider.isVisible = false
        }
        view.ticketName.text = ticket.topup.title
        view.ticketDescription.setTextWithVisibility(ticket.topup.description)
        // Ticket expiry
        val ticketActiveStatusExpiry = if (ticket.isCarnet) {
            // Carnet tickets use their own expiry wording; every other ticket shares the general
            // string.
            R.string.ticket_carnet_expires
        } else {
            R.string.Ticket_Expires
        }
        // The expiry is moved to the device's default time zone before it is formatted relative to
        // the current time.
        view.ticketActivationStatusExpiry.text =
            ticketActiveStatusExpiry.str(ticket.expiry
                .withZone(DateTimeZone.getDefault())
                .asAbsoluteDisplay(DateTime.now(), false)
            )
        view.ticketActivationStatusExpiry.isVisible = true
    }

}
