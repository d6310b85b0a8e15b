/*
 * Binds the single MaterialButton of the list_journey_planner_action layout. inflate loads the
 * layout and hands it to bind. bind finds the button with id action and throws, naming that id, if
 * it is absent.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

public final class ListJourneyPlannerActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton action;

  private ListJourneyPlannerActionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton action) {
    this.rootView = rootView;
    this.action = action;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyPlannerActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyPlannerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only on request, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.list_journey_planner_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyPlannerActionBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block: the null check and the exception sit
    // inline, with the same message format.
    int id = R.id.action;
    MaterialButton action = ViewBindings.findChildViewById(rootView, id);
    if (action == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a FrameLayout.
    return new ListJourneyPlannerActionBinding((FrameLayout) rootView, action);
  }
}
