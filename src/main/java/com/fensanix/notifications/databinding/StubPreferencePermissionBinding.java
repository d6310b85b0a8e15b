/*
 * Wraps the permission notice so its root and its action button are reachable as fields. inflate
 * inflates the layout and hands the root to bind, which has a single required child to find; the
 * binding is returned only once that button is found, otherwise an exception names it.
 */
package com.fensanix.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.notifications.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for stub_preference_permission: the notice shown while notifications are not allowed,
 * with the button that asks for the permission.
 */
public final class StubPreferencePermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  private StubPreferencePermissionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the view is neither attached nor sized by a parent's layout parameters
   * until the caller adds getRoot somewhere.
   */
  @NonNull
  public static StubPreferencePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubPreferencePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_preference_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubPreferencePermissionBinding bind(@NonNull View rootView) {
    int id;
    // This block holds one lookup, so breaking out of it can only mean action_button was not
    // found.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new StubPreferencePermissionBinding((LinearLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
