/*
 * Binds the three MaterialButtons of the include_stop_modal_buttons layout and its LinearLayout
 * root, which is exposed both by getRoot and as searchResultButtons. bind finds the buttons in
 * order and throws a NullPointerException naming the first one missing. Both inflate overloads end
 * in bind.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

public final class IncludeStopModalButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonDepartures;

  @NonNull
  public final MaterialButton buttonDestinations;

  @NonNull
  public final MaterialButton buttonGetMeHere;

  /**
   * Same object as the root view returned by getRoot.
   */
  @NonNull
  public final LinearLayout searchResultButtons;

  private IncludeStopModalButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonDepartures, @NonNull MaterialButton buttonDestinations,
      @NonNull MaterialButton buttonGetMeHere, @NonNull LinearLayout searchResultButtons) {
    this.rootView = rootView;
    this.buttonDepartures = buttonDepartures;
    this.buttonDestinations = buttonDestinations;
    this.buttonGetMeHere = buttonGetMeHere;
    this.searchResultButtons = searchResultButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container
   * and the view is left unattached.
   */
  @NonNull
  public static IncludeStopModalButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStopModalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps root as the layout's own top view for
    // bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_stop_modal_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStopModalButtonsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups run departures, then destinations, then get-me-here; the first null breaks out with
    // id naming that button.
    missingId: {
      id = R.id.button_departures;
      MaterialButton buttonDepartures = ViewBindings.findChildViewById(rootView, id);
      if (buttonDepartures == null) {
        break missingId;
      }

      id = R.id.button_destinations;
      MaterialButton buttonDestinations = ViewBindings.findChildViewById(rootView, id);
      if (buttonDestinations == null) {
        break missingId;
      }

      id = R.id.button_get_me_here;
      MaterialButton buttonGetMeHere = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetMeHere == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, so it can never be reported missing. A root of
      // another type throws ClassCastException here.
      LinearLayout searchResultButtons = (LinearLayout) rootView;

      return new IncludeStopModalButtonsBinding((LinearLayout) rootView, buttonDepartures,
          buttonDestinations, buttonGetMeHere, searchResultButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
