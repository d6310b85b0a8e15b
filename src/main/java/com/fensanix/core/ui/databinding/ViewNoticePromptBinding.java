/*
 * Binds the prompt notice layout, which has a label, a body, an icon and two action buttons.
 * inflate builds the tree from R.layout.view_notice_prompt, and bind resolves each child by ID
 * into a final field. bind checks the seven IDs in a fixed order and stops at the first one
 * missing, so a layout missing several views reports only the earliest of them. The root is cast
 * to ConstraintLayout rather than looked up.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds typed references to the views of R.layout.view_notice_prompt. Each action button sits in
 * its own FrameLayout container, which is the button's parent.
 */
public final class ViewNoticePromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button and its FrameLayout container are separate fields, so the container's visibility
   * and the button's state can be set on their own.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final FrameLayout actionButtonContainer;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton secondaryActionButton;

  @NonNull
  public final FrameLayout secondaryActionButtonContainer;

  private ViewNoticePromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull FrameLayout actionButtonContainer,
      @NonNull TextView body, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull MaterialButton secondaryActionButton,
      @NonNull FrameLayout secondaryActionButtonContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonContainer = actionButtonContainer;
    this.body = body;
    this.icon = icon;
    this.label = label;
    this.secondaryActionButton = secondaryActionButton;
    this.secondaryActionButtonContainer = secondaryActionButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoticePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoticePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching layout params. The root is attached
    // below, and only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.view_notice_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoticePromptBinding bind(@NonNull View rootView) {
    int id;
    // This is a labelled block. Each failed lookup breaks out to the throw after it and skips the
    // constructor, so only a full set of views reaches the return.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_button_container;
      FrameLayout actionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonContainer == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.secondary_action_button;
      MaterialButton secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.secondary_action_button_container;
      FrameLayout secondaryActionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButtonContainer == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the inflated root is not a
      // ConstraintLayout, even when every child was found.
      return new ViewNoticePromptBinding((ConstraintLayout) rootView, actionButton,
          actionButtonContainer, body, icon, label, secondaryActionButton,
          secondaryActionButtonContainer);
    }
    // id still holds the ID from the lookup that broke out. For example, it holds
    // secondary_action_button when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
