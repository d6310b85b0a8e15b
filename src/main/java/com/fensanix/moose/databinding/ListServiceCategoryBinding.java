/*
 * Inflates or wraps the list_service_category layout, whose root is a MaterialCardView, and keeps
 * typed references to a brand logo image and count, description and name texts. Both inflate
 * overloads pass the root to bind. bind checks the four children in order and builds the binding
 * only when none is missing. A missing child throws with its resource name.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class ListServiceCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  /**
   * Private, so every instance comes from bind with all four children found.
   */
  private ListServiceCategoryBinding(@NonNull MaterialCardView rootView, @NonNull ImageView brandLogo, @NonNull TextView count, @NonNull TextView description, @NonNull TextView name) {
    this.rootView = rootView;
    this.brandLogo = brandLogo;
    this.count = count;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. A true attachToParent adds the root manually and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_service_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListServiceCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each null lookup breaks out here. For example, if brand_logo and count are found but
    // description is not, id stays at description for the error.
    missingId: {
      id = R.id.brand_logo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or the cast throws ClassCastException before any
      // binding is built.
      return new ListServiceCategoryBinding((MaterialCardView) rootView, brandLogo, count, description, name);
    }
    // The id left from the failed lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
