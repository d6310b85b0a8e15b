/*
 * Holds references to the two child views of the list_heartbeat_status layout, a help icon and a
 * status text, under a ConstraintLayout root. bind looks them up in order and throws a
 * NullPointerException naming the first absent ID; both inflate overloads end in bind, so every
 * instance has passed that check.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class ListHeartbeatStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconHelp;

  @NonNull
  public final TextView statusText;

  private ListHeartbeatStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconHelp, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.iconHelp = iconHelp;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeartbeatStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeartbeatStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_heartbeat_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeartbeatStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_help;
      ImageView iconHelp = ViewBindings.findChildViewById(rootView, id);
      if (iconHelp == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a wrong root type surfaces as
      // ClassCastException rather than a missing-view error.
      return new ListHeartbeatStatusBinding((ConstraintLayout) rootView, iconHelp, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
