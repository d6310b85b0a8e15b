/*
 * Binds the views of the fragment_change_email layout to typed fields: a save button, username and
 * password inputs, a confirmation TextView and the containers around them. inflate builds the
 * tree, attaches it to a parent only when asked and hands it to bind. bind looks up six children
 * by id in order and either builds the binding or throws, naming the first id it could not find.
 * The ScrollView root has no field of its own besides getRoot.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.PassengerEditText;
import com.fensanix.user.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentChangeEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton actionSave;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView emailConfirmPassword;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final PassengerEditText password;

  @NonNull
  public final PassengerEditText username;

  private FragmentChangeEmailBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton actionSave, @NonNull LinearLayout contentContainer,
      @NonNull TextView emailConfirmPassword, @NonNull ConstraintLayout emailContainer,
      @NonNull PassengerEditText password, @NonNull PassengerEditText username) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.contentContainer = contentContainer;
    this.emailConfirmPassword = emailConfirmPassword;
    this.emailContainer = emailContainer;
    this.password = password;
    this.username = username;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root; attaching, when requested, is done by
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.action_save;
      MaterialButton actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.email_confirm_password;
      TextView emailConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmPassword == null) {
        break missingId;
      }

      id = R.id.email_container;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.password;
      PassengerEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      PassengerEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // ScrollView throws ClassCastException instead of the missing-view error.
      return new FragmentChangeEmailBinding((ScrollView) rootView, actionSave, contentContainer,
          emailConfirmPassword, emailContainer, password, username);
    }
    // id still holds the lookup that returned null; for example, a layout lacking only
    // email_container reports that id, since the three earlier lookups were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
