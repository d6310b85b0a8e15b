/*
 * Binds the views of the fragment_account_register layout to typed fields: PassengerEditText
 * inputs for username, password and confirmation, the register and have-account buttons, a policy
 * TextView and the entry layout. inflate builds the tree, adds it to a parent only on request and
 * passes it to bind. bind finds the seven children by id in order, takes the root itself as
 * scrollContainer, and throws naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.PassengerEditText;
import com.fensanix.user.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentAccountRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PassengerEditText confirmPassword;

  @NonNull
  public final LinearLayout entryLayout;

  @NonNull
  public final MaterialButton haveAccountButton;

  @NonNull
  public final PassengerEditText password;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final PassengerEditText username;

  private FragmentAccountRegisterBinding(@NonNull ScrollView rootView,
      @NonNull PassengerEditText confirmPassword, @NonNull LinearLayout entryLayout,
      @NonNull MaterialButton haveAccountButton, @NonNull PassengerEditText password,
      @NonNull TextView policyText, @NonNull MaterialButton registerButton,
      @NonNull ScrollView scrollContainer, @NonNull PassengerEditText username) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.entryLayout = entryLayout;
    this.haveAccountButton = haveAccountButton;
    this.password = password;
    this.policyText = policyText;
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
  public static FragmentAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the result the layout root; any parent only supplies layout
    // params, and attaching happens next.
    View root = inflater.inflate(R.layout.fragment_account_register, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRegisterBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.confirm_password;
      PassengerEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.entry_layout;
      LinearLayout entryLayout = ViewBindings.findChildViewById(rootView, id);
      if (entryLayout == null) {
        break missingId;
      }

      id = R.id.have_account_button;
      MaterialButton haveAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (haveAccountButton == null) {
        break missingId;
      }

      id = R.id.password;
      PassengerEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // The root is the scroll container, so it needs no search. The cast throws
      // ClassCastException for a root that is not a ScrollView, and id stays at register_button
      // until the username lookup sets it.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.username;
      PassengerEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // rootView and scrollContainer end up as the same ScrollView, so getRoot and the
      // scrollContainer field return one object.
      return new FragmentAccountRegisterBinding((ScrollView) rootView, confirmPassword, entryLayout,
          haveAccountButton, password, policyText, registerButton, scrollContainer, username);
    }
    // id names the lookup that failed; if only username is missing, the message carries the full
    // resource name of R.id.username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
