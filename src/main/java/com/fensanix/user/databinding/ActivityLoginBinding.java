/*
 * Binds the views of the activity_login layout to typed fields, so callers need no findViewById
 * calls. inflate builds the view tree, attaches it to a parent only on request and then hands it
 * to bind. bind looks up each required child by id and either returns a binding holding them all
 * or throws, naming the first id it could not find. The root is a ScrollView, and getRoot and
 * scrollContainer both return that same view.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.PassengerEditText;
import com.fensanix.user.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout entryLayout;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final PassengerEditText password;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final PassengerEditText username;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull LinearLayout entryLayout,
      @NonNull MaterialButton forgotPasswordButton, @NonNull MaterialButton loginButton,
      @NonNull PassengerEditText password, @NonNull MaterialButton registerButton,
      @NonNull ScrollView scrollContainer, @NonNull PassengerEditText username) {
    this.rootView = rootView;
    this.entryLayout = entryLayout;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.password = password;
    this.registerButton = registerButton;
    this.scrollContainer = scrollContainer;
    this.username = username;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than the parent,
    // while still letting the parent supply its layout params before the manual addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.entry_layout;
      LinearLayout entryLayout = ViewBindings.findChildViewById(rootView, id);
      if (entryLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      PassengerEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // The scroll container needs no lookup because it is the root view itself, so id keeps the
      // register_button value; the cast throws ClassCastException if the layout root is some other
      // type.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.username;
      PassengerEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ScrollView) rootView, entryLayout, forgotPasswordButton,
          loginButton, password, registerButton, scrollContainer, username);
    }
    // Reached only by a break, when id still holds the lookup that returned null; for example,
    // username is reported if every other child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
