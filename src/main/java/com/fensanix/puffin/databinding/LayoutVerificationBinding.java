/*
 * Gives typed access to the layout_verification views under a LinearLayout root: a status image,
 * name and description texts, an expiry group with its text, and a type container. inflate
 * produces the root, and bind resolves the six children in a fixed order, stopping at the first
 * one that is missing. Only when all six resolve is the immutable holder built.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;

/**
 * Binding for layout_verification.
 */
public final class LayoutVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout expiresGroup;

  @NonNull
  public final TextView expiresText;

  @NonNull
  public final LinearLayout typeContainer;

  private LayoutVerificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView status, @NonNull TextView name, @NonNull TextView description, @NonNull LinearLayout expiresGroup, @NonNull TextView expiresText, @NonNull LinearLayout typeContainer) {
    this.rootView = rootView;
    this.status = status;
    this.name = name;
    this.description = description;
    this.expiresGroup = expiresGroup;
    this.expiresText = expiresText;
    this.typeContainer = typeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach set to false so that the returned view is the layout root
    // bind expects. The manual addView then gives the same attached result, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerificationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, and breaking out of the block leaves it on the view
    // that failed. For example, if status, name and description are found but expires_group is
    // not, the exception names expires_group. In that case expires_text and type_container are
    // never searched.
    missingId: {
      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expires_group;
      LinearLayout expiresGroup = ViewBindings.findChildViewById(rootView, id);
      if (expiresGroup == null) {
        break missingId;
      }

      // This is looked up from rootView like every other child, not from expiresGroup, so its
      // position in the tree is not checked.
      id = R.id.expires_text;
      TextView expiresText = ViewBindings.findChildViewById(rootView, id);
      if (expiresText == null) {
        break missingId;
      }

      id = R.id.type_container;
      LinearLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      return new LayoutVerificationBinding((LinearLayout) rootView, status, name, description, expiresGroup, expiresText, typeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
