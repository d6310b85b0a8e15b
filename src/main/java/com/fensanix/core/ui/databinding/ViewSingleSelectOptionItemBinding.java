/*
 * Binds one option row of a single-choice list. inflate builds
 * R.layout.view_single_select_option_item, and bind resolves its label and radio button by ID into
 * final fields, throwing with the first missing ID. The root is cast to CheckableConstraintLayout,
 * so a layout whose root is another type fails only after both children are found.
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
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Holds typed references to R.layout.view_single_select_option_item. The root is a
 * CheckableConstraintLayout, and getRoot returns that type.
 */
public final class ViewSingleSelectOptionItemBinding implements ViewBinding {
  @NonNull
  private final CheckableConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialRadioButton radio;

  private ViewSingleSelectOptionItemBinding(@NonNull CheckableConstraintLayout rootView,
      @NonNull TextView label, @NonNull MaterialRadioButton radio) {
    this.rootView = rootView;
    this.label = label;
    this.radio = radio;
  }

  @Override
  @NonNull
  public CheckableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleSelectOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleSelectOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params, but the root is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_single_select_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleSelectOptionItemBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so the exception names the first missing view:
    // label, then radio.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.radio;
      MaterialRadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new ViewSingleSelectOptionItemBinding((CheckableConstraintLayout) rootView, label,
          radio);
    }
    // The resource name turns the int ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
