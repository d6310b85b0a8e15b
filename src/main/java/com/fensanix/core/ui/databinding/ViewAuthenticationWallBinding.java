/*
 * Binds the view_authentication_wall layout, holding its sign-in button, body text and a
 * LottieAnimationView icon. The inflate overloads create the layout and hand its root to bind;
 * bind may also be called on an already inflated tree. bind checks the three views in order and,
 * on the first absent one, throws a NullPointerException naming that ID, so no instance exists
 * with a missing view.
 */
package com.fensanix.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanix.core.ui.R;
import com.google.android.material.button.MaterialButton;

public final class ViewAuthenticationWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionSignin;

  @NonNull
  public final TextView body;

  @NonNull
  public final LottieAnimationView icon;

  private ViewAuthenticationWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionSignin, @NonNull TextView body,
      @NonNull LottieAnimationView icon) {
    this.rootView = rootView;
    this.actionSignin = actionSignin;
    this.body = body;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthenticationWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthenticationWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_authentication_wall, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthenticationWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_signin;
      MaterialButton actionSignin = ViewBindings.findChildViewById(rootView, id);
      if (actionSignin == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.icon;
      // The result is assigned to a LottieAnimationView, so a view with this ID of another class
      // fails with a ClassCastException rather than producing null.
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws a ClassCastException if the layout's root is a different
      // type.
      return new ViewAuthenticationWallBinding((ConstraintLayout) rootView, actionSignin, body,
          icon);
    }
    // Reports the first missing ID in the order action_signin, body, icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
