/*
 * Binds the off-boarding screen's button, body text and heading to fields, so callers skip
 * findViewById. inflate loads activity_decommissioned unattached, adds it to parent only on
 * request, and hands the root to bind. bind looks up each id in turn and either builds the binding
 * from all three views or throws, naming the first one it could not find.
 */
package com.fensanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.R;
import com.google.android.material.button.MaterialButton;

/**
 * The activity_decommissioned layout: heading, body and the website button.
 */
public final class ActivityDecommissionedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView heading;

  private ActivityDecommissionedBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton action, @NonNull TextView body, @NonNull TextView heading) {
    this.rootView = rootView;
    this.action = action;
    this.body = body;
    this.heading = heading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecommissionedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecommissionedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, root is the layout root whether or not a parent is given; parent is needed only
    // so the root's layout attributes resolve against it.
    View root = inflater.inflate(R.layout.activity_decommissioned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecommissionedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order action, body, heading, and id is set before each one. For
    // example, if body is absent, action is found, id becomes R.id.body, the null check breaks
    // out, and the exception names body even when heading is missing too.
    missingId: {
      id = R.id.action;
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here.
      return new ActivityDecommissionedBinding((LinearLayout) rootView, action, body, heading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means every binding that is returned has all
    // three fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
