/*
 * Binds list_user, a FrameLayout root holding a LinearLayout, a TextView, a MaterialButton and a
 * RelativeLayout, into typed final fields. bind looks up the four children in declaration order
 * and aborts with an exception naming the first one it cannot find; both inflate overloads feed
 * their freshly inflated tree into that same check.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for list_user.
 */
public final class ListUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All four fields are non-null once constructed; the binding holds references only and does not
   * change the visibility or content of these views.
   */
  @NonNull
  public final LinearLayout noUser;

  @NonNull
  public final TextView noTickets;

  @NonNull
  public final MaterialButton buttonExistingUser;

  @NonNull
  public final RelativeLayout userLoggedIn;

  private ListUserBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout noUser, @NonNull TextView noTickets, @NonNull MaterialButton buttonExistingUser, @NonNull RelativeLayout userLoggedIn) {
    this.rootView = rootView;
    this.noUser = noUser;
    this.noTickets = noTickets;
    this.buttonExistingUser = buttonExistingUser;
    this.userLoggedIn = userLoggedIn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_user, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps one code path: bind
    // always receives the layout's own root view, never the parent that the inflater would
    // otherwise return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: in a layout that has no_user and no_tickets but lacks button_existing_user, the
      // first two checks pass, id is left as R.id.button_existing_user, and the thrown message
      // names that entry.
      id = R.id.no_user;
      LinearLayout noUser = ViewBindings.findChildViewById(rootView, id);
      if (noUser == null) {
        break missingId;
      }

      id = R.id.no_tickets;
      TextView noTickets = ViewBindings.findChildViewById(rootView, id);
      if (noTickets == null) {
        break missingId;
      }

      id = R.id.button_existing_user;
      MaterialButton buttonExistingUser = ViewBindings.findChildViewById(rootView, id);
      if (buttonExistingUser == null) {
        break missingId;
      }

      id = R.id.user_logged_in;
      RelativeLayout userLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (userLoggedIn == null) {
        break missingId;
      }

      return new ListUserBinding((FrameLayout) rootView, noUser, noTickets, buttonExistingUser, userLoggedIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
