/*
 * Binds the list_permit layout: a LinearLayout root holding three TextViews and one
 * PassengerClassesView, reached through final public fields. Instances come only from bind, called
 * directly or through inflate. bind fails with NullPointerException unless all four children are
 * present, so the fields can be used without null checks.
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
import com.fensanix.puffin.ui.view.PassengerClassesView;

/**
 * Binding for list_permit.
 */
public final class ListPermitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coverage;

  @NonNull
  public final PassengerClassesView passengerClasses;

  @NonNull
  public final TextView activation;

  @NonNull
  public final TextView expiry;

  private ListPermitBinding(@NonNull LinearLayout rootView, @NonNull TextView coverage, @NonNull PassengerClassesView passengerClasses, @NonNull TextView activation, @NonNull TextView expiry) {
    this.rootView = rootView;
    this.coverage = coverage;
    this.passengerClasses = passengerClasses;
    this.activation = activation;
    this.expiry = expiry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPermitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the result is detached and its root layout
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPermitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_permit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPermitBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure path below can report which ID was not found.
    int id;
    missingId: {
      id = R.id.coverage;
      TextView coverage = ViewBindings.findChildViewById(rootView, id);
      if (coverage == null) {
        break missingId;
      }

      id = R.id.passenger_classes;
      // If the view with this ID is not a PassengerClassesView, the implicit generic cast throws
      // ClassCastException instead of breaking out of the block.
      PassengerClassesView passengerClasses = ViewBindings.findChildViewById(rootView, id);
      if (passengerClasses == null) {
        break missingId;
      }

      id = R.id.activation;
      TextView activation = ViewBindings.findChildViewById(rootView, id);
      if (activation == null) {
        break missingId;
      }

      id = R.id.expiry;
      TextView expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      return new ListPermitBinding((LinearLayout) rootView, coverage, passengerClasses, activation, expiry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
