/*
 * Gives typed access to the views of the list_disruption layout: title, dates, description,
 * affected services and stops, and a more-information button. The inflate overloads load the
 * layout and defer to bind. bind resolves all nine children by id in a fixed order and fails with
 * an exception that names the first one absent. The resulting object only holds references, and
 * filling the views is left to callers.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.LineListView;
import com.fensanix.moose.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

public final class ListDisruptionBinding implements ViewBinding {
  /**
   * getRoot exposes this as ConstraintLayout, matching the cast applied in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout affectedContainer;

  @NonNull
  public final TextView affectedServices;

  @NonNull
  public final TextView affectedStops;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton moreInformationLink;

  /**
   * findChildViewById is generic, so the assignment in bind casts to LineListView. A view of
   * another class under services_container fails with ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public final LineListView servicesContainer;

  @NonNull
  public final FlexboxLayout stopsContainer;

  @NonNull
  public final TextView title;

  private ListDisruptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout affectedContainer, @NonNull TextView affectedServices,
      @NonNull TextView affectedStops, @NonNull TextView dates, @NonNull TextView description,
      @NonNull MaterialButton moreInformationLink, @NonNull LineListView servicesContainer,
      @NonNull FlexboxLayout stopsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.affectedContainer = affectedContainer;
    this.affectedServices = affectedServices;
    this.affectedStops = affectedStops;
    this.dates = dates;
    this.description = description;
    this.moreInformationLink = moreInformationLink;
    this.servicesContainer = servicesContainer;
    this.stopsContainer = stopsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDisruptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDisruptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws a NullPointerException. With
    // false, the parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.list_disruption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDisruptionBinding bind(@NonNull View rootView) {
    int id;
    // Example: if dates is the first missing child, the three earlier lookups succeed, id is set
    // to R.id.dates, and the break skips the constructor. The message then names dates even if
    // description is missing too.
    missingId: {
      id = R.id.affected_container;
      ConstraintLayout affectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (affectedContainer == null) {
        break missingId;
      }

      id = R.id.affected_services;
      TextView affectedServices = ViewBindings.findChildViewById(rootView, id);
      if (affectedServices == null) {
        break missingId;
      }

      id = R.id.affected_stops;
      TextView affectedStops = ViewBindings.findChildViewById(rootView, id);
      if (affectedStops == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.more_information_link;
      MaterialButton moreInformationLink = ViewBindings.findChildViewById(rootView, id);
      if (moreInformationLink == null) {
        break missingId;
      }

      id = R.id.services_container;
      LineListView servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.stops_container;
      FlexboxLayout stopsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stopsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ListDisruptionBinding((ConstraintLayout) rootView, affectedContainer,
          affectedServices, affectedStops, dates, description, moreInformationLink,
          servicesContainer, stopsContainer, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
