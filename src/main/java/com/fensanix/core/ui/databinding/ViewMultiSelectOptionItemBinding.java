/*
 * Binds a multi-select option row from view_multi_select_option_item: a MaterialCheckBox, an icon
 * and a label under a CheckableConstraintLayout root. Both inflate overloads end in bind, which
 * requires all three children and throws a NullPointerException naming the first absent ID.
 * getRoot returns the root with its own type.
 */
package com.fensanix.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.R;
import com.fensanix.core.ui.view.CheckableConstraintLayout;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ViewMultiSelectOptionItemBinding implements ViewBinding {
  @NonNull
  private final CheckableConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private ViewMultiSelectOptionItemBinding(@NonNull CheckableConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public CheckableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiSelectOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and has only the layout's own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiSelectOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching is a separate step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_multi_select_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiSelectOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order checkbox, icon, label, and that order decides which ID is
      // reported when several are missing.
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      // The cast requires a CheckableConstraintLayout root and throws a ClassCastException
      // otherwise.
      return new ViewMultiSelectOptionItemBinding((CheckableConstraintLayout) rootView, checkbox,
          icon, label);
    }
    // id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
