/*
 * Gives typed access to the label and switch of the switch option item layout. inflate creates the
 * layout without attaching it, adds it to parent if asked, and passes the root to bind. bind looks
 * up each child by ID, throws NullPointerException naming the first one missing, and casts the
 * root to its layout type.
 */
package com.fensanix.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.R;
import com.fensanix.core.ui.view.CheckableConstraintLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds typed references to R.layout.view_switch_option_item. The root is a
 * CheckableConstraintLayout, and getRoot returns that type.
 */
public final class ViewSwitchOptionItemBinding implements ViewBinding {
  @NonNull
  private final CheckableConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchMaterial switchView;

  private ViewSwitchOptionItemBinding(@NonNull CheckableConstraintLayout rootView,
      @NonNull TextView label, @NonNull SwitchMaterial switchView) {
    this.rootView = rootView;
    this.label = label;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public CheckableConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static ViewSwitchOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwitchOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the item's own root even when parent is given.
    View root = inflater.inflate(R.layout.view_switch_option_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwitchOptionItemBinding bind(@NonNull View rootView) {
    // id is set again before each lookup, so after a break it holds the ID that was not found.
    // label is checked before switch_view.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchMaterial switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CheckableConstraintLayout.
      return new ViewSwitchOptionItemBinding((CheckableConstraintLayout) rootView, label,
          switchView);
    }
    // getResourceName gives the ID in the form package:id/name, which makes the message name the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
