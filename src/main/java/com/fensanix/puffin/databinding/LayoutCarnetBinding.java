/*
 * Gives typed access to the layout_carnet views: a prompt TextView and a FlexboxLayout under a
 * LinearLayout root. inflate creates the views and hands the root to bind, which finds both
 * children in order and fails fast with the first missing ID.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding for layout_carnet.
 */
public final class LayoutCarnetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carnetPrompt;

  @NonNull
  public final FlexboxLayout carnetLayout;

  private LayoutCarnetBinding(@NonNull LinearLayout rootView, @NonNull TextView carnetPrompt, @NonNull FlexboxLayout carnetLayout) {
    this.rootView = rootView;
    this.carnetPrompt = carnetPrompt;
    this.carnetLayout = carnetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarnetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root. Its XML layout_
    // attributes are therefore dropped, and the container that later adds it uses default ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_carnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarnetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carnet_prompt;
      TextView carnetPrompt = ViewBindings.findChildViewById(rootView, id);
      if (carnetPrompt == null) {
        break missingId;
      }

      id = R.id.carnet_layout;
      FlexboxLayout carnetLayout = ViewBindings.findChildViewById(rootView, id);
      if (carnetLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout. Both
      // children have been found by this point, so the holder gets no nulls.
      return new LayoutCarnetBinding((LinearLayout) rootView, carnetPrompt, carnetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
