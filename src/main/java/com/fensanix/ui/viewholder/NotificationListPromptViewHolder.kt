package com.fensanix.ui.viewholder

import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.notifications.databinding.ListNotificationListPromptBinding
import com.fensanix.notifications.di.NotificationUiModule

/**
 * The travel-alert prompt as a list row or as part of a screen's layout. Its action opens the
 * notification settings at the travel updates row; its secondary action dismisses it.
 */
class NotificationListPromptViewHolder(
    val binding: ListNotificationListPromptBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * [onDismiss] runs when the user dismisses the prompt. [padding], when given, is the space
     * kept around the prompt's card, in pixels.
     */
    fun bind(onDismiss: () -> Unit, padding: Rect? = null) {
        padding?.let { space ->
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.setMargins(space.left, space.top, space.right, space.bottom)
                itemView.layoutParams = params
            }
        }

        binding.noticePrompt.setActionClick { view ->
            // With no NotificationUiModule registered the action opens nothing.
            framework().uiModules().filterIsInstance<NotificationUiModule>().firstOrNull()
                ?.createRootIntent(view.context, TRAVEL_UPDATES)
                ?.launch(view.context)
        }
        binding.noticePrompt.secondaryActionClick = { onDismiss() }
    }

    companion object {
        const val TRAVEL_UPDATES = "travel_updates"
    }
}
