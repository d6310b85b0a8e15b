/*
 * Holds direct references to the icon and name views of a pill layout whose root is a
 * LinearLayout. Both inflate overloads parse the layout and hand its root to bind, which is the
 * only path to an instance because the constructor is private. bind resolves each child by ID and
 * throws on the first one that is absent, so every public field is non-null once an instance
 * exists.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class StubLegPillViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pillDetailsIcon;

  @NonNull
  public final TextView pillName;

  private StubLegPillViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView pillDetailsIcon, @NonNull TextView pillName) {
    this.rootView = rootView;
    this.pillDetailsIcon = pillDetailsIcon;
    this.pillName = pillName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubLegPillViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubLegPillViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // it while still returning the inflated root rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.stub_leg_pill_view, parent, false);
    // attachToParent true needs a non-null parent; the inflated root is added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubLegPillViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pill_details_icon;
      ImageView pillDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pillDetailsIcon == null) {
        break missingId;
      }

      id = R.id.pill_name;
      TextView pillName = ViewBindings.findChildViewById(rootView, id);
      if (pillName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new StubLegPillViewBinding((LinearLayout) rootView, pillDetailsIcon, pillName);
    }
    // id still holds the last ID tried, so if pill_name alone is absent the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
