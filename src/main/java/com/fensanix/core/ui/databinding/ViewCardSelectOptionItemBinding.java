/*
 * Binds one option row of the view_card_select_option_item layout, whose root is a
 * CheckableConstraintLayout holding an icon and a label. inflate creates the row and passes it to
 * bind, which finds the two children and throws a NullPointerException naming the first missing
 * ID. getRoot returns the root with its own type, so callers get that class's API without a cast.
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

public final class ViewCardSelectOptionItemBinding implements ViewBinding {
  @NonNull
  private final CheckableConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private ViewCardSelectOptionItemBinding(@NonNull CheckableConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public CheckableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSelectOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSelectOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false applies the parent's layout params while
    // leaving the adding step optional. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_card_select_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSelectOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The cast requires the root to be a CheckableConstraintLayout; any other root throws a
      // ClassCastException.
      return new ViewCardSelectOptionItemBinding((CheckableConstraintLayout) rootView, icon, label);
    }
    // id still holds icon or label, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
