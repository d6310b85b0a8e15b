/*
 * Binds the stub_verification_warning layout, a ConstraintLayout root with an icon, an arrow, a
 * button, a constraint Group and three requirement texts. The root is exposed both through getRoot
 * and as verificationGroup. Both inflate overloads create the root detached, attach it if asked,
 * and pass it to bind. bind resolves seven children one by one and throws, naming the first absent
 * id.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class StubVerificationWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView verificationArrow;

  @NonNull
  public final TextView verificationButton;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to the views it
   * references rather than holding them as children.
   */
  @NonNull
  public final Group verificationButtonGroup;

  /**
   * Same view as rootView; bind assigns it from the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout verificationGroup;

  @NonNull
  public final ImageView verificationIcon;

  @NonNull
  public final TextView verificationRequirementName;

  @NonNull
  public final TextView verificationRequirementText;

  @NonNull
  public final TextView verificationRequirementTitle;

  private StubVerificationWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView verificationArrow, @NonNull TextView verificationButton,
      @NonNull Group verificationButtonGroup, @NonNull ConstraintLayout verificationGroup,
      @NonNull ImageView verificationIcon, @NonNull TextView verificationRequirementName,
      @NonNull TextView verificationRequirementText,
      @NonNull TextView verificationRequirementTitle) {
    this.rootView = rootView;
    this.verificationArrow = verificationArrow;
    this.verificationButton = verificationButton;
    this.verificationButtonGroup = verificationButtonGroup;
    this.verificationGroup = verificationGroup;
    this.verificationIcon = verificationIcon;
    this.verificationRequirementName = verificationRequirementName;
    this.verificationRequirementText = verificationRequirementText;
    this.verificationRequirementTitle = verificationRequirementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubVerificationWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and leaves it unattached, so the caller must add the
    // returned root to a container before it can appear on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubVerificationWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_verification_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubVerificationWarningBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it holds the id of the first child not
    // found. getResourceName then turns that id into the name used in the exception message.
    int id;
    missingId: {
      id = R.id.verification_arrow;
      ImageView verificationArrow = ViewBindings.findChildViewById(rootView, id);
      if (verificationArrow == null) {
        break missingId;
      }

      id = R.id.verification_button;
      TextView verificationButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationButton == null) {
        break missingId;
      }

      id = R.id.verification_button_group;
      Group verificationButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (verificationButtonGroup == null) {
        break missingId;
      }

      // The group is the root itself, and findChildViewById looks only beneath the root, so the
      // group is obtained by cast. Because it sits after three lookups, the cast runs only when
      // the arrow, button and button group exist. A wrongly typed root then throws a
      // ClassCastException, not the missing-view exception.
      ConstraintLayout verificationGroup = (ConstraintLayout) rootView;

      id = R.id.verification_icon;
      ImageView verificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationIcon == null) {
        break missingId;
      }

      id = R.id.verification_requirement_name;
      TextView verificationRequirementName = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementName == null) {
        break missingId;
      }

      id = R.id.verification_requirement_text;
      TextView verificationRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementText == null) {
        break missingId;
      }

      // This is the last required child. If it alone is absent, everything before it has been
      // found, yet the binding still fails with verification_requirement_title in the message.
      id = R.id.verification_requirement_title;
      TextView verificationRequirementTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementTitle == null) {
        break missingId;
      }

      return new StubVerificationWarningBinding((ConstraintLayout) rootView, verificationArrow,
          verificationButton, verificationButtonGroup, verificationGroup, verificationIcon,
          verificationRequirementName, verificationRequirementText, verificationRequirementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
