/*
 * Binds the view_chip layout into a container that supplies the root: the chip, label and two
 * icons are inflated directly into parent, and parent itself becomes the root. Unlike the bindings
 * that have their own root, there is only one inflate overload and it always attaches. bind then
 * finds the four children under whatever view it is given.
 */
package com.fensanix.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.R;

public final class ViewChipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout chip;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView leadIcon;

  @NonNull
  public final ImageView trailIcon;

  private ViewChipBinding(@NonNull View rootView, @NonNull ConstraintLayout chip,
      @NonNull TextView label, @NonNull ImageView leadIcon, @NonNull ImageView trailIcon) {
    this.rootView = rootView;
    this.chip = chip;
    this.label = label;
    this.leadIcon = leadIcon;
    this.trailIcon = trailIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChipBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail here, with the message parent, instead of
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the chip's views become part of parent's
    // tree. Calling this again on the same parent adds another set of views.
    inflater.inflate(R.layout.view_chip, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip;
      ConstraintLayout chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.lead_icon;
      ImageView leadIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadIcon == null) {
        break missingId;
      }

      id = R.id.trail_icon;
      ImageView trailIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailIcon == null) {
        break missingId;
      }

      // No cast is made: the root is stored as the given View, so any container type works.
      return new ViewChipBinding(rootView, chip, label, leadIcon, trailIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
