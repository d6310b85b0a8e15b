/*
 * Binds the views of the fragment_account_manage layout to typed fields: three action buttons,
 * three ConstraintLayout containers, and the header and text views that go with them. inflate
 * creates the tree, attaches it to a parent only when asked and passes it to bind. bind searches
 * the root for thirteen child ids in a fixed order and builds the binding from them, or stops at
 * the first id that returns null and throws, naming it. The ScrollView root is exposed only
 * through getRoot.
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

import com.fensanix.user.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentAccountManageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton actionChangeEmail;

  @NonNull
  public final MaterialButton actionDelete;

  @NonNull
  public final MaterialButton actionResetPassword;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView deleteBody;

  @NonNull
  public final ConstraintLayout deleteContainer;

  @NonNull
  public final TextView deleteHeader;

  @NonNull
  public final TextView email;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final TextView emailHeader;

  /**
   * password is a plain TextView in this layout, not the PassengerEditText used under the same id
   * by the login, register and change-email bindings; R.id.password is shared, so its view type
   * depends on which layout is bound.
   */
  @NonNull
  public final TextView password;

  @NonNull
  public final ConstraintLayout resetContainer;

  @NonNull
  public final TextView resetHeader;

  private FragmentAccountManageBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton actionChangeEmail, @NonNull MaterialButton actionDelete,
      @NonNull MaterialButton actionResetPassword, @NonNull LinearLayout contentContainer,
      @NonNull TextView deleteBody, @NonNull ConstraintLayout deleteContainer,
      @NonNull TextView deleteHeader, @NonNull TextView email,
      @NonNull ConstraintLayout emailContainer, @NonNull TextView emailHeader,
      @NonNull TextView password, @NonNull ConstraintLayout resetContainer,
      @NonNull TextView resetHeader) {
    this.rootView = rootView;
    this.actionChangeEmail = actionChangeEmail;
    this.actionDelete = actionDelete;
    this.actionResetPassword = actionResetPassword;
    this.contentContainer = contentContainer;
    this.deleteBody = deleteBody;
    this.deleteContainer = deleteContainer;
    this.deleteHeader = deleteHeader;
    this.email = email;
    this.emailContainer = emailContainer;
    this.emailHeader = emailHeader;
    this.password = password;
    this.resetContainer = resetContainer;
    this.resetHeader = resetHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller wants attaching, so the returned binding
    // wraps the layout root; the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_account_manage, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountManageBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still set,
    // so no flag or nested ifs are needed. The lookup order decides which id is reported: if both
    // delete_body and reset_header are missing, delete_body is named because it is checked first.
    missingId: {
      id = R.id.action_change_email;
      MaterialButton actionChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeEmail == null) {
        break missingId;
      }

      id = R.id.action_delete;
      MaterialButton actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_reset_password;
      MaterialButton actionResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (actionResetPassword == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.delete_body;
      TextView deleteBody = ViewBindings.findChildViewById(rootView, id);
      if (deleteBody == null) {
        break missingId;
      }

      id = R.id.delete_container;
      ConstraintLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.delete_header;
      TextView deleteHeader = ViewBindings.findChildViewById(rootView, id);
      if (deleteHeader == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_container;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_header;
      TextView emailHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailHeader == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.reset_container;
      ConstraintLayout resetContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetContainer == null) {
        break missingId;
      }

      id = R.id.reset_header;
      TextView resetHeader = ViewBindings.findChildViewById(rootView, id);
      if (resetHeader == null) {
        break missingId;
      }

      // The cast to ScrollView comes only after all thirteen lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view error.
      return new FragmentAccountManageBinding((ScrollView) rootView, actionChangeEmail, actionDelete,
          actionResetPassword, contentContainer, deleteBody, deleteContainer, deleteHeader, email,
          emailContainer, emailHeader, password, resetContainer, resetHeader);
    }
    // getResourceName gives the full resource name of the failing id, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
