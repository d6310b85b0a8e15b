/*
 * Fills one list row from a Reward: the title with the filter text highlighted, an optional
 * business line, an image loaded through PicassoDelegate, the summary and the distance from the
 * user. The views are read from the binding once, when the holder is created, and bind runs again
 * each time the row is reused. A tap looks up the registered RewardsUiModule at that moment, then
 * builds and launches the details intent.
 */
package com.fensanix.features.rewards.ui.adapter.viewholder

import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fensanix.api.features.content.Reward
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.events.R
import com.fensanix.events.databinding.ListRewardBinding
import com.fensanix.features.rewards.di.RewardsUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.highlight
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.distanceTo

class RewardViewHolder(
        val picassoDelegate: PicassoDelegate,
        parent: ViewGroup
) : BindingViewHolder<ListRewardBinding>(ListRewardBinding::inflate, ListRewardBinding::bind, parent) {

    private val image: ImageView = binding.rewardImage
    private val title: TextView = binding.rewardTitle
    private val business: TextView = binding.rewardBusiness
    private val summary: TextView = binding.rewardSummary
    private val distance: TextView = binding.rewardDistance

    fun bind(reward: Reward, filter: String, userLocation: Location?)
    {
        title.text = reward.title
        business.text = reward.business_2 ?: ""
        // Hidden when business_2 is null or empty. The businessContainer check below reads this
        // visibility.
        business.visibility = if (reward.business_2.isNullOrEmpty()) View.GONE else View.VISIBLE
        title.highlight(filter)

        if (reward.imageUrl.isNotEmpty()) {
            // The same placeholder shows while the image loads and if loading fails.
            picassoDelegate.loadImage(reward.imageUrl, image, R.drawable.placeholder_reward, R.drawable.placeholder_reward, centerCrop = true)
        }

        // A content description set on the reward wins. If it is empty, a generic text is used,
        // and which one depends on whether an image URL exists.
        image.contentDescription = reward.imageContentDescription.ifEmpty {
            str(if (reward.imageUrl.isEmpty()) R.string.content_description_reward_image_unavailable else R.string.content_description_reward_image)
        }

        val eventLocation = reward.location

        summary.setTextWithVisibility(reward.summary)
        // The distance is worked out only when the user location is known. Otherwise null is
        // passed as the text.
        distance.setTextWithVisibility(userLocation?.let { eventLocation.distanceTo(it).asDistanceString() })
        // This must run after the business and distance visibility are set above, because it reads
        // them. The container is hidden only when both are gone.
        binding.businessContainer.visibility = if (distance.visibility == View.VISIBLE || business.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // The module is looked up on every tap. If no RewardsUiModule is registered, or it returns
        // no intent, the tap does nothing.
        itemView.setOnClickListener { clickView ->
            framework().uiModules().filterIsInstance<RewardsUiModule>().firstOrNull()?.createRewardDetailsIntent(clickView.context, reward, userLocation)?.run {
                this.launch(clickView.context)
            }
        }
    }

}
