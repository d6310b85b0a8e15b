package com.fensanix.features.verification.ui.adapter.viewholder

import android.net.Uri
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListVerificationPictureBinding

/**
 * The user's verification photo, loaded from the API ([apiUrl] plus the photo's href) with the
 * user's [accessToken], as every authorised request is; with the state of the user's
 * verifications and, while the photo can be changed, the button that changes it.
 */
class VerificationPictureViewHolder(
    private val apiUrl: String,
    private val accessToken: String?,
    private val picassoDelegate: PicassoDelegate,
    parent: ViewGroup
) : BindingViewHolder<ListVerificationPictureBinding>(
    ListVerificationPictureBinding::inflate,
    ListVerificationPictureBinding::bind,
    parent
) {

    /**
     * [photoUrl] is the photo's href (null while the user has none); [onClick] is null while the
     * photo can't be changed.
     */
    fun bind(photoUrl: String?, hasVerifications: Boolean, onClick: (() -> Unit)?) = with(binding) {
        picassoDelegate.cancel(picture)
        if (photoUrl.isNullOrEmpty()) {
            picture.setImageResource(R.drawable.placeholder_verification_picture)
        } else {
            picassoDelegate.loadImage(
                photoHref(photoUrl),
                picture,
                placeholder = R.drawable.placeholder_verification_picture,
                fallback = R.drawable.placeholder_verification_picture
            )
        }
        pictureTitle.text = str(R.string.verification_picture_title)
        pictureStatus.text = str(
            if (hasVerifications) R.string.verification_verified
            else R.string.verification_picture_unverified
        )
        actionPicture.isVisible = onClick != null
        actionPicture.text = str(
            if (photoUrl.isNullOrEmpty()) R.string.verification_picture_add
            else R.string.verification_picture_change
        )
        actionPicture.setOnClickListener { onClick?.invoke() }
        picture.setOnClickListener { onClick?.invoke() }
    }

    private fun photoHref(photoUrl: String): String {
        val absolute = if (photoUrl.startsWith("http")) photoUrl else apiUrl.trimEnd('/') + "/" + photoUrl.trimStart('/')
        val token = accessToken?.takeIf { isApiUrl(absolute) } ?: return absolute
        val separator = if (absolute.contains('?')) '&' else '?'
        return "$absolute${separator}access_token=$token"
    }

    private fun isApiUrl(url: String): Boolean {
        val api = Uri.parse(apiUrl)
        val target = Uri.parse(url)
        return target.scheme.equals(api.scheme, ignoreCase = true) &&
            target.host.equals(api.host, ignoreCase = true) &&
            target.port == api.port
    }
}
