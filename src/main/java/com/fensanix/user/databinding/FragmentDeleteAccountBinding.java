/*
 * Binds the delete-account layout to typed fields. inflate builds the view tree from
 * fragment_delete_account and hands its root to bind, which looks up eight required child views by
 * id and returns a binding holding them together with the ScrollView root. Callers either inflate
 * a fresh tree or bind a view they already have; the binding only stores references and does not
 * change the views. A missing child stops binding with an exception naming its id.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Every field is final and set once in the private constructor, which only bind reaches, so each
 * field points at the same view for the binding's whole lifetime.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton actionSave;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView deleteConfirmTitle;

  @NonNull
  public final PassengerEditText password;

  @NonNull
  public final TextView passwordConfirmTitle;

  @NonNull
  public final TextView verificationRequirementText;

  @NonNull
  public final ConstraintLayout warningContainer;

  @NonNull
  public final ImageView warningIcon;

  private FragmentDeleteAccountBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton actionSave, @NonNull LinearLayout contentContainer,
      @NonNull TextView deleteConfirmTitle, @NonNull PassengerEditText password,
      @NonNull TextView passwordConfirmTitle, @NonNull TextView verificationRequirementText,
      @NonNull ConstraintLayout warningContainer, @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.contentContainer = contentContainer;
    this.deleteConfirmTitle = deleteConfirmTitle;
    this.password = password;
    this.passwordConfirmTitle = passwordConfirmTitle;
    this.verificationRequirementText = verificationRequirementText;
    this.warningContainer = warningContainer;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no container to apply to and the root stays
   * detached, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that inflate returns the layout's own root rather
    // than the parent, which is what bind needs; the parent still supplies layout params.
    // Attaching is then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and id is overwritten before each one, so the first absent view
    // decides the message. For example, with action_save present but content_container absent, the
    // block exits holding R.id.content_container.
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

      id = R.id.delete_confirm_title;
      TextView deleteConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteConfirmTitle == null) {
        break missingId;
      }

      id = R.id.password;
      PassengerEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm_title;
      TextView passwordConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTitle == null) {
        break missingId;
      }

      id = R.id.verification_requirement_text;
      TextView verificationRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementText == null) {
        break missingId;
      }

      id = R.id.warning_container;
      ConstraintLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every child lookup succeeds, so a root of
      // another type fails here with ClassCastException rather than the missing-view error.
      return new FragmentDeleteAccountBinding((ScrollView) rootView, actionSave, contentContainer,
          deleteConfirmTitle, password, passwordConfirmTitle, verificationRequirementText,
          warningContainer, warningIcon);
    }
    // Reached only through a break; getResourceName turns the kept int id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
