/*
 * Binds the list_navigation_user layout to typed fields: a ConstraintLayout root holding an icon,
 * an item container and an email text. inflate builds the tree and passes its root to bind, which
 * finds the three children by id in turn. It returns them with the root, or throws naming the
 * first child it could not find.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.user.R;

/**
 * Holds only final view references, so one instance stays tied to the tree it was bound to.
 */
public final class ListNavigationUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView testerIcon;

  @NonNull
  public final ConstraintLayout testerItem;

  @NonNull
  public final TextView userEmail;

  private ListNavigationUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView testerIcon, @NonNull ConstraintLayout testerItem,
      @NonNull TextView userEmail) {
    this.rootView = rootView;
    this.testerIcon = testerIcon;
    this.testerItem = testerItem;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNavigationUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNavigationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind expects; when attachToParent is
    // true the root is added by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.list_navigation_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNavigationUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each check sets id first, so a break carries the failing id out. For example, if tester_icon
    // and tester_item are found but user_email is not, the message names user_email.
    missingId: {
      id = R.id.tester_icon;
      AppCompatImageView testerIcon = ViewBindings.findChildViewById(rootView, id);
      if (testerIcon == null) {
        break missingId;
      }

      id = R.id.tester_item;
      ConstraintLayout testerItem = ViewBindings.findChildViewById(rootView, id);
      if (testerItem == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // after all three lookups pass.
      return new ListNavigationUserBinding((ConstraintLayout) rootView, testerIcon, testerItem,
          userEmail);
    }
    // getResourceName converts the kept int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
