/*
 * Gives typed access to the views of the stub_attraction_category layout, whose root is a
 * LinearLayout holding an icon and a label. Both inflate overloads inflate the layout unattached,
 * add it to the parent themselves when asked, and pass the root to bind. bind looks up each
 * required child by id and fails on the first one it cannot find. The root is exposed twice,
 * through getRoot and through the category field.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;

public final class StubAttractionCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout category;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  private StubAttractionCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout category, @NonNull AppCompatImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.category = category;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubAttractionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated on its own and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubAttractionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps root pointing at the inflated
    // layout rather than the parent. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.stub_attraction_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubAttractionCategoryBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child view with the current id is missing.
    int id;
    missingId: {
      // The root itself serves as the category view, so rootView must be a LinearLayout or this
      // cast throws a ClassCastException.
      LinearLayout category = (LinearLayout) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new StubAttractionCategoryBinding((LinearLayout) rootView, category, icon, label);
    }
    // id still holds the last id tried, so if the icon is found but the label is not, the message
    // carries the resource name of R.id.label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
