/*
 * Binds the views of the activity_password_recovery layout, whose root is a ScrollView, to typed
 * fields. inflate creates the tree, adds it to a parent only when asked and passes it to bind.
 * bind looks up content_container, entry_layout, password_recovery_text, reset_password_button and
 * username in that order, and throws for the first one missing. scrollContainer is not looked up,
 * since it is the root view itself.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.PassengerEditText;
import com.fensanix.user.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityPasswordRecoveryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final LinearLayout entryLayout;

  @NonNull
  public final TextView passwordRecoveryText;

  @NonNull
  public final MaterialButton resetPasswordButton;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final PassengerEditText username;

  private ActivityPasswordRecoveryBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout contentContainer, @NonNull LinearLayout entryLayout,
      @NonNull TextView passwordRecoveryText, @NonNull MaterialButton resetPasswordButton,
      @NonNull ScrollView scrollContainer, @NonNull PassengerEditText username) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.entryLayout = entryLayout;
    this.passwordRecoveryText = passwordRecoveryText;
    this.resetPasswordButton = resetPasswordButton;
    this.scrollContainer = scrollContainer;
    this.username = username;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used here only for layout params; attaching is left to the addView
    // below, so the binding wraps the layout root.
    View root = inflater.inflate(R.layout.activity_password_recovery, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordRecoveryBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.entry_layout;
      LinearLayout entryLayout = ViewBindings.findChildViewById(rootView, id);
      if (entryLayout == null) {
        break missingId;
      }

      id = R.id.password_recovery_text;
      TextView passwordRecoveryText = ViewBindings.findChildViewById(rootView, id);
      if (passwordRecoveryText == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      MaterialButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // Casting the root gives the scroll container without a search; the cast throws
      // ClassCastException if the layout root is not a ScrollView. id is not updated here because
      // no lookup can fail at this step.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.username;
      PassengerEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ActivityPasswordRecoveryBinding((ScrollView) rootView, contentContainer,
          entryLayout, passwordRecoveryText, resetPasswordButton, scrollContainer, username);
    }
    // id is whatever was assigned last before the break, so a missing username reports
    // R.id.username even though the cast sits between it and the previous lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
