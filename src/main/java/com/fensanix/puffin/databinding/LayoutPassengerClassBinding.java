/*
 * Gives typed access to the single passenger_class_name TextView of layout_passenger_class, under
 * a LinearLayout root. It inflates the layout detached and optionally adds it to the parent. It
 * then looks the child up and, if it is absent, fails with that view's resource name.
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

/**
 * Binding for layout_passenger_class.
 */
public final class LayoutPassengerClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView passengerClassName;

  private LayoutPassengerClassBinding(@NonNull LinearLayout rootView, @NonNull TextView passengerClassName) {
    this.rootView = rootView;
    this.passengerClassName = passengerClassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassengerClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassengerClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get layout parameters derived from the
    // parent. The call still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.layout_passenger_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassengerClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.passenger_class_name;
      TextView passengerClassName = ViewBindings.findChildViewById(rootView, id);
      if (passengerClassName == null) {
        break missingId;
      }

      return new LayoutPassengerClassBinding((LinearLayout) rootView, passengerClassName);
    }
    // This is reached only when passenger_class_name was not found. getResourceName turns the
    // integer id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
