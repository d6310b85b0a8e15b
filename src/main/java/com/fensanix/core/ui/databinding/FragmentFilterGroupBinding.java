/*
 * Holds typed references to the views of the fragment_filter_group layout: an apply and a reset
 * button, the container holding them, a close icon, and an options container inside a scroll view.
 * Callers either inflate the layout through one of the inflate overloads, which both end in bind,
 * or call bind on an existing view tree. bind looks up each required view under the root and
 * throws if any is missing, so a returned instance always has every field set. The root must be a
 * ConstraintLayout because bind casts it to that type.
 */
package com.fensanix.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentFilterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionApply;

  @NonNull
  public final MaterialButton actionReset;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final ScrollView optionsScrollContainer;

  private FragmentFilterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionApply, @NonNull MaterialButton actionReset,
      @NonNull LinearLayout actionsContainer, @NonNull ImageView close,
      @NonNull LinearLayout optionsContainer, @NonNull ScrollView optionsScrollContainer) {
    this.rootView = rootView;
    this.actionApply = actionApply;
    this.actionReset = actionReset;
    this.actionsContainer = actionsContainer;
    this.close = close;
    this.optionsContainer = optionsContainer;
    this.optionsScrollContainer = optionsScrollContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the parent's layout params are not applied and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use the parent's layout
    // params without adding the view; adding happens separately below. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterGroupBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested ID, so when a lookup fails and the block is
    // left, the message below names the view that was missing. For example, a tree without
    // action_reset stops at the second check with id equal to R.id.action_reset.
    int id;
    missingId: {
      id = R.id.action_apply;
      MaterialButton actionApply = ViewBindings.findChildViewById(rootView, id);
      if (actionApply == null) {
        break missingId;
      }

      id = R.id.action_reset;
      MaterialButton actionReset = ViewBindings.findChildViewById(rootView, id);
      if (actionReset == null) {
        break missingId;
      }

      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.options_scroll_container;
      ScrollView optionsScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsScrollContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentFilterGroupBinding((ConstraintLayout) rootView, actionApply, actionReset,
          actionsContainer, close, optionsContainer, optionsScrollContainer);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
