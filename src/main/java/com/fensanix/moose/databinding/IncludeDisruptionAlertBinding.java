/*
 * Binds the include_disruption_alert layout to a holder for its ConstraintLayout root and one
 * TextView. The alertContainer field is the root view itself, cast rather than searched for, so
 * alertContainer and getRoot return the same object. Only alert_details_text is looked up, in
 * bind, before the private constructor runs.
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

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class IncludeDisruptionAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes through either reference affect the one view.
   */
  @NonNull
  public final ConstraintLayout alertContainer;

  @NonNull
  public final TextView alertDetailsText;

  private IncludeDisruptionAlertBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout alertContainer, @NonNull TextView alertDetailsText) {
    this.rootView = rootView;
    this.alertContainer = alertContainer;
    this.alertDetailsText = alertDetailsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDisruptionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDisruptionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root is returned; addView attaches it when asked.
    View root = inflater.inflate(R.layout.include_disruption_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDisruptionAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The root has no lookup that can fail. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout alertContainer = (ConstraintLayout) rootView;

      id = R.id.alert_details_text;
      TextView alertDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsText == null) {
        break missingId;
      }

      return new IncludeDisruptionAlertBinding((ConstraintLayout) rootView, alertContainer, alertDetailsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
