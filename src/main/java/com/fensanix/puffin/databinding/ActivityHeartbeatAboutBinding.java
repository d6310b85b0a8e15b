/*
 * Binds the views of the activity_heartbeat_about layout to typed fields. inflate creates the
 * layout without attaching it, adds it to a parent on request and passes the root to bind. bind
 * looks up six required children by ID and throws a NullPointerException that names the first one
 * absent. The root must be a ScrollView and is exposed twice, as getRoot and as ticketScrollView.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityHeartbeatAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout heartbeatLayout;

  @NonNull
  public final ProgressBar heartbeatProgressBar;

  @NonNull
  public final ImageView heartbeatStatusIcon;

  @NonNull
  public final TextView heartbeatText;

  @NonNull
  public final TextView heartbeatTitle;

  @NonNull
  public final MaterialButton refreshHeartbeatButton;

  /**
   * The same object as rootView; bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final ScrollView ticketScrollView;

  private ActivityHeartbeatAboutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout heartbeatLayout, @NonNull ProgressBar heartbeatProgressBar,
      @NonNull ImageView heartbeatStatusIcon, @NonNull TextView heartbeatText,
      @NonNull TextView heartbeatTitle, @NonNull MaterialButton refreshHeartbeatButton,
      @NonNull ScrollView ticketScrollView) {
    this.rootView = rootView;
    this.heartbeatLayout = heartbeatLayout;
    this.heartbeatProgressBar = heartbeatProgressBar;
    this.heartbeatStatusIcon = heartbeatStatusIcon;
    this.heartbeatText = heartbeatText;
    this.heartbeatTitle = heartbeatTitle;
    this.refreshHeartbeatButton = refreshHeartbeatButton;
    this.ticketScrollView = ticketScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartbeatAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place the returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartbeatAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the root view comes back instead
    // of the parent; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_heartbeat_about, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartbeatAboutBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup, so after a break it identifies the child that was missing.
    int id;
    // Every lookup sets id and breaks out on null, so the code after this block runs only when
    // some child was absent; a full set of children reaches the return.
    missingId: {
      id = R.id.heartbeat_layout;
      // findChildViewById searches the descendants of rootView; a matching ID on a view of another
      // class fails at this assignment with a ClassCastException, not the missing-ID error.
      LinearLayout heartbeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatLayout == null) {
        break missingId;
      }

      id = R.id.heartbeat_progress_bar;
      ProgressBar heartbeatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatProgressBar == null) {
        break missingId;
      }

      id = R.id.heartbeat_status_icon;
      ImageView heartbeatStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatStatusIcon == null) {
        break missingId;
      }

      id = R.id.heartbeat_text;
      TextView heartbeatText = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatText == null) {
        break missingId;
      }

      id = R.id.heartbeat_title;
      TextView heartbeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatTitle == null) {
        break missingId;
      }

      id = R.id.refresh_heartbeat_button;
      MaterialButton refreshHeartbeatButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeartbeatButton == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so a root that is not a ScrollView throws
      // ClassCastException here, after all six children were found.
      ScrollView ticketScrollView = (ScrollView) rootView;

      return new ActivityHeartbeatAboutBinding((ScrollView) rootView, heartbeatLayout,
          heartbeatProgressBar, heartbeatStatusIcon, heartbeatText, heartbeatTitle,
          refreshHeartbeatButton, ticketScrollView);
    }
    // Turns the saved ID into its resource name, so a missing heartbeat_text child produces a
    // message that ends in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
