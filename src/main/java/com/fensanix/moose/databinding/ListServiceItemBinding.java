/*
 * Binds the list_service_item layout, whose root is a MaterialCardView, and exposes seven required
 * descendant views as typed fields. Both inflate overloads lead into bind, which resolves
 * alert_container through service_container in order and throws a NullPointerException naming the
 * first missing id. getRoot returns the card typed as MaterialCardView.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.LineTextView;
import com.fensanix.moose.R;
import com.google.android.material.card.MaterialCardView;

public final class ListServiceItemBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot offers card methods without a cast; bind's cast requires
   * the layout root to be of that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout alertContainer;

  /**
   * Found by id beneath the card, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final LineTextView line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView operator;

  @NonNull
  public final ConstraintLayout serviceContainer;

  private ListServiceItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout alertContainer, @NonNull LinearLayout container,
      @NonNull TextView description, @NonNull LineTextView line, @NonNull TextView name,
      @NonNull TextView operator, @NonNull ConstraintLayout serviceContainer) {
    this.rootView = rootView;
    this.alertContainer = alertContainer;
    this.container = container;
    this.description = description;
    this.line = line;
    this.name = name;
    this.operator = operator;
    this.serviceContainer = serviceContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the card itself, not parent, is returned and bound; attaching
    // happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListServiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alert_container;
      LinearLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      // If more than one descendant carries R.id.container, findChildViewById binds the first one
      // it reaches.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.line;
      // The view found under line must be a LineTextView, or this assignment throws
      // ClassCastException.
      LineTextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.service_container;
      ConstraintLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceContainer == null) {
        break missingId;
      }

      // The card is cast only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ListServiceItemBinding((MaterialCardView) rootView, alertContainer, container,
          description, line, name, operator, serviceContainer);
    }
    // Reached only by break; id still holds the lookup that failed and is turned into its resource
    // name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
