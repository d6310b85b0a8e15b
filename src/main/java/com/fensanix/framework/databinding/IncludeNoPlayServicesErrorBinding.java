package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;

/**
 * A view binding which matches the root element of the layout.
 */
public final class IncludeNoPlayServicesErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button googlePlayServicesErrorButton;

  private IncludeNoPlayServicesErrorBinding(LinearLayout rootView,
      Button googlePlayServicesErrorButton) {
    this.rootView = rootView;
    this.googlePlayServicesErrorButton = googlePlayServicesErrorButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludeNoPlayServicesErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeNoPlayServicesErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself for bind(). Attaching by hand
    // follows.
    View root = inflater.inflate(R.layout.include_no_play_services_error, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeNoPlayServicesErrorBinding bind(View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      Button googlePlayServicesErrorButton = ViewBindings.findChildViewById(rootView, id = R.id.google_play_services_error_button);
      if (googlePlayServicesErrorButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new IncludeNoPlayServicesErrorBinding((LinearLayout) rootView, googlePlayServicesErrorButton);
    }
    // Reached only by a break, so id names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
