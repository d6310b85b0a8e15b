/*
 * Fills an ActivityOperatorDetailsBinding from a DetailsModel in one pass through invoke. The logo
 * loads asynchronously behind a spinner, text fields go through setOptional, and each contact row
 * goes through bindAction, which also sets the row's tap to open an intent or URL. The contact
 * section's visibility is worked out last from the rows' visibility, so it has to follow the row
 * bindings.
 */
package com.fensanix.features.common.operator.ui.presenter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.fensanix.R
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.features.common.databinding.ActivityOperatorDetailsBinding
import com.fensanix.features.common.operator.ui.activity.OperatorDetailsActivity.DetailsModel
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.openUrl
import com.squareup.picasso.Callback

/**
 * Fills the operator details screen: banner logo, blurb, address, opening times and the contact
 * rows. A row whose value is missing is hidden, and the contact section goes when every row has.
 */
class OperatorDetailsPresenter(private val picassoDelegate: PicassoDelegate) {

    operator fun invoke(binding: ActivityOperatorDetailsBinding, details: DetailsModel) = with(binding) {
        val context = root.context

        val logo = details.logoHref
        if (logo.isNullOrBlank()) {
            bannerContainer.visibility = View.GONE
            progress.visibility = View.GONE
        } else {
            bannerContainer.visibility = View.VISIBLE
            progress.visibility = View.VISIBLE
            // Both callbacks hide the spinner. On error the whole banner is hidden as well, so a
            // logo that fails to load leaves no empty space.
            picassoDelegate.loadImage(logo, operatorBanner, centerCrop = false, callback = object : Callback {
                override fun onSuccess() {
                    progress.visibility = View.GONE
                }

                override fun onError(e: Exception?) {
                    progress.visibility = View.GONE
                    bannerContainer.visibility = View.GONE
                }
            })
        }

        operatorDescription.setOptional(details.body)

        // setOptional hides the title view itself and returns its visibility, and the container
        // copies that value, so a blank address hides the whole row.
        contactAddressContainer.visibility = contactAddressTitle.setOptional(details.address)
        openhoursContainer.visibility = openhoursTitle.setOptional(details.openTimes)

        contactEmailContainer.bindAction(contactEmailTitle, details.email) {
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$it")).launch(context)
        }
        contactNumberContainer.bindAction(contactNumberTitle, details.phone) {
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it")).launch(context)
        }
        contactTwitterContainer.bindAction(contactTwitterTitle, details.twitter) {
            val handle = it.removePrefix("@")
            (if (handle.startsWith("http")) handle else "https://twitter.com/$handle").openUrl(context, external = true)
        }
        contactWebsiteContainer.bindAction(contactWebsiteTitle, details.website) {
            (if (it.startsWith("http")) it else "https://$it").openUrl(context)
        }

        // Reads the visibility bindAction has just set on each row; when all four values are
        // blank, the container and its section title are both GONE.
        val anyContact = listOf(contactEmailContainer, contactNumberContainer, contactTwitterContainer, contactWebsiteContainer)
            .any { it.visibility == View.VISIBLE }
        contactContainer.visibility = if (anyContact) View.VISIBLE else View.GONE
        sectionTitle.setText(R.string.operator_details_contact)
        sectionTitle.visibility = contactContainer.visibility
    }

    /** Shows [value] in the text view, or hides it when blank; returns the visibility used. */
    private fun TextView.setOptional(value: String?): Int {
        // The text is set even when blank, so a view never keeps an older value.
        text = value
        visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        return visibility
    }

    private fun View.bindAction(title: TextView, value: String?, action: (String) -> Unit) {
        visibility = title.setOptional(value)
        if (value.isNullOrBlank()) {
            setOnClickListener(null)
        } else {
            // The text view shows the value untrimmed, but the action receives it trimmed, so "
            // 0123 " dials tel:0123.
            setOnClickListener { action(value.trim()) }
        }
    }
}
