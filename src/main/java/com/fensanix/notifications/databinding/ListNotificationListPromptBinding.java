/*
 * Binds a list item layout whose root is a material card holding a single notice prompt view.
 * inflate builds the tree and passes it to bind, which finds the prompt by id and pairs it with
 * the root. If the prompt is missing, bind throws a NullPointerException naming its resource id.
 */
package com.fensanix.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.NoticePromptView;
import com.fensanix.notifications.R;
import com.google.android.material.card.MaterialCardView;

public final class ListNotificationListPromptBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final NoticePromptView noticePrompt;

  private ListNotificationListPromptBinding(@NonNull MaterialCardView rootView,
      @NonNull NoticePromptView noticePrompt) {
    this.rootView = rootView;
    this.noticePrompt = noticePrompt;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNotificationListPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNotificationListPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when requested, so the card
    // itself is what bind receives.
    View root = inflater.inflate(R.layout.list_notification_list_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNotificationListPromptBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the block either returns the binding or breaks with id set to the
    // prompt's id for the error message.
    missingId: {
      id = R.id.notice_prompt;
      NoticePromptView noticePrompt = ViewBindings.findChildViewById(rootView, id);
      if (noticePrompt == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ListNotificationListPromptBinding((MaterialCardView) rootView, noticePrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
