/*
 * Wraps the activity_disruption_detail layout in typed references to its root ConstraintLayout and
 * fourteen child views. The two inflate overloads build the view tree from the layout resource,
 * optionally add it to a parent, and pass it to bind; bind fetches each child by ID in a fixed
 * order and either builds the binding through the private constructor or throws for the first ID
 * it cannot find. Because the fields are final and bind never passes a null in, every field of a
 * constructed binding is non-null.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.core.ui.view.LineListView;
import com.fensanix.moose.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class ActivityDisruptionDetailBinding implements ViewBinding {
  /**
   * The same view object given to bind, cast to ConstraintLayout.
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
  public final TextView alertDetail;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView associatedLink;

  @NonNull
  public final TextView dates;

  /**
   * Declared as plain View, so the layout may use any view class for this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView resolvedBanner;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final LineListView servicesContainer;

  @NonNull
  public final FlexboxLayout stopsContainer;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityDisruptionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout affectedContainer, @NonNull TextView affectedServices,
      @NonNull TextView affectedStops, @NonNull TextView alertDetail, @NonNull TextView alertTitle,
      @NonNull TextView associatedLink, @NonNull TextView dates, @NonNull View divider,
      @NonNull ErrorWallView errorView, @NonNull ProgressBar progress,
      @NonNull TextView resolvedBanner, @NonNull ScrollView scrollContainer,
      @NonNull LineListView servicesContainer, @NonNull FlexboxLayout stopsContainer) {
    this.rootView = rootView;
    this.affectedContainer = affectedContainer;
    this.affectedServices = affectedServices;
    this.affectedStops = affectedStops;
    this.alertDetail = alertDetail;
    this.alertTitle = alertTitle;
    this.associatedLink = associatedLink;
    this.dates = dates;
    this.divider = divider;
    this.errorView = errorView;
    this.progress = progress;
    this.resolvedBanner = resolvedBanner;
    this.scrollContainer = scrollContainer;
    this.servicesContainer = servicesContainer;
    this.stopsContainer = stopsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisruptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisruptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach the view itself; a given parent is still used to
    // generate the root's layout params.
    View root = inflater.inflate(R.layout.activity_disruption_detail, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's children and their descendants, not the
   * root itself, and returns null when nothing matches.
   */
  @NonNull
  public static ActivityDisruptionDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw below,
    // with id still holding the ID that failed.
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

      id = R.id.alert_detail;
      TextView alertDetail = ViewBindings.findChildViewById(rootView, id);
      if (alertDetail == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.associated_link;
      TextView associatedLink = ViewBindings.findChildViewById(rootView, id);
      if (associatedLink == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.resolved_banner;
      TextView resolvedBanner = ViewBindings.findChildViewById(rootView, id);
      if (resolvedBanner == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.services_container;
      LineListView servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      // Example: if only stops_container is absent, the thirteen earlier lookups succeed, id ends
      // as R.id.stops_container, and the break leads to an exception whose message ends in
      // id/stops_container.
      id = R.id.stops_container;
      FlexboxLayout stopsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stopsContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ActivityDisruptionDetailBinding((ConstraintLayout) rootView, affectedContainer,
          affectedServices, affectedStops, alertDetail, alertTitle, associatedLink, dates, divider,
          errorView, progress, resolvedBanner, scrollContainer, servicesContainer, stopsContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message, and throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
