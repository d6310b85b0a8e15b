/*
 * Binds the notice layout to typed fields. inflate builds the view tree from R.layout.view_notice
 * and passes its root to bind. bind finds each required child by ID, then either returns a binding
 * that holds them all or throws, naming the first ID it could not find. The binding only holds
 * references and sets no text, listener or visibility, so callers fill in the views themselves.
 */
package com.fensanix.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.R;

/**
 * Holds typed references to the views of R.layout.view_notice. rootContainer and the private root
 * are the same FrameLayout.
 */
public final class ViewNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references at once, so changing
   * this one view shows or hides the whole set.
   */
  @NonNull
  public final Group actionButtonGroup;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nvActionButton;

  @NonNull
  public final ImageView nvActionIcon;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView title;

  private ViewNoticeBinding(@NonNull FrameLayout rootView, @NonNull Group actionButtonGroup,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull TextView nvActionButton,
      @NonNull ImageView nvActionIcon, @NonNull FrameLayout rootContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButtonGroup = actionButtonGroup;
    this.description = description;
    this.icon = icon;
    this.nvActionButton = nvActionButton;
    this.nvActionIcon = nvActionIcon;
    this.rootContainer = rootContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater builds layout params from the
    // parent but does not add the root. The next line does the adding, so the root is attached at
    // most once.
    View root = inflater.inflate(R.layout.view_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoticeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the ID that was not found, and the
    // exception names that view.
    int id;
    missingId: {
      id = R.id.action_button_group;
      Group actionButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonGroup == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nv_action_button;
      TextView nvActionButton = ViewBindings.findChildViewById(rootView, id);
      if (nvActionButton == null) {
        break missingId;
      }

      id = R.id.nv_action_icon;
      ImageView nvActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (nvActionIcon == null) {
        break missingId;
      }

      // The root itself serves as rootContainer. findChildViewById searches only below rootView,
      // so the root is cast rather than looked up. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // title is looked up last, so a missing title is reported only after the root cast above has
      // succeeded.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewNoticeBinding((FrameLayout) rootView, actionButtonGroup, description, icon,
          nvActionButton, nvActionIcon, rootContainer, title);
    }
    // getResourceName turns the int ID into its resource name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
