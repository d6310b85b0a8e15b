package com.fensanix.features.rewards.ui.view.presenter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.events.databinding.ActivityWhatsOnRewardsBinding
import com.fensanix.features.common.adapter.WhatsOnAdapter

/**
 * Sets up the rewards list once: a single column of reward rows shown by the adapter.
 */
class RewardsUiPresenter : Function2<ActivityWhatsOnRewardsBinding, WhatsOnAdapter, Unit> {

    override fun invoke(binding: ActivityWhatsOnRewardsBinding, adapter: WhatsOnAdapter): Unit = with(binding) {
        rewards.adapter = adapter
        rewards.itemAnimator = DefaultItemAnimator()
        rewards.layoutManager = LinearLayoutManager(root.context)
    }
}
