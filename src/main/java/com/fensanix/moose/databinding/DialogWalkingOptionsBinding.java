/*
 * Binds the walking options dialog layout to typed fields for its buttons, checkbox, labels,
 * dividers and speed choices. Callers either inflate the layout through one of the inflate methods
 * or pass an existing root to bind. bind resolves the twelve required children by id in a fixed
 * order and stops at the first one it cannot find. In that case it throws NullPointerException
 * with that id's resource name. A binding is returned only when all the lookups succeed and the
 * root is a ConstraintLayout.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

/**
 * Generated binding for dialog_walking_options.xml
 */
public final class DialogWalkingOptionsBinding implements ViewBinding {
  /**
   * Root of the dialog; bind casts the view it is given to ConstraintLayout once every child is
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under button_divider satisfies the lookup;
   * minimiseDivider is handled the same way.
   */
  @NonNull
  public final View buttonDivider;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final AppCompatCheckBox minimiseCheckbox;

  @NonNull
  public final ConstraintLayout minimiseContainer;

  @NonNull
  public final View minimiseDivider;

  @NonNull
  public final TextView minimiseLabel;

  @NonNull
  public final ConstraintLayout speedContainer;

  /**
   * The three speed choices speedFast, speedMedium and speedSlow are each a LinearLayout with its
   * own id, and each must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout speedFast;

  @NonNull
  public final TextView speedLabel;

  @NonNull
  public final LinearLayout speedMedium;

  @NonNull
  public final LinearLayout speedSlow;

  /**
   * Reached only from bind, so none of these arguments can be null.
   */
  private DialogWalkingOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonDivider, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton doneButton, @NonNull AppCompatCheckBox minimiseCheckbox,
      @NonNull ConstraintLayout minimiseContainer, @NonNull View minimiseDivider,
      @NonNull TextView minimiseLabel, @NonNull ConstraintLayout speedContainer,
      @NonNull LinearLayout speedFast, @NonNull TextView speedLabel,
      @NonNull LinearLayout speedMedium, @NonNull LinearLayout speedSlow) {
    this.rootView = rootView;
    this.buttonDivider = buttonDivider;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.minimiseCheckbox = minimiseCheckbox;
    this.minimiseContainer = minimiseContainer;
    this.minimiseDivider = minimiseDivider;
    this.minimiseLabel = minimiseLabel;
    this.speedContainer = speedContainer;
    this.speedFast = speedFast;
    this.speedLabel = speedLabel;
    this.speedMedium = speedMedium;
    this.speedSlow = speedSlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the caller to place getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static DialogWalkingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalkingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below rather than by the inflater, so the inflated dialog root,
    // not the parent, goes to bind.
    View root = inflater.inflate(R.layout.dialog_walking_options, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalkingOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it still identifies the view that was not
    // found; the break skips the remaining lookups and the construction.
    missingId: {
      id = R.id.button_divider;
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // done_button is also used in the favourite lines dialog, but each lookup searches only
      // under the rootView passed in, so the two layouts resolve it independently.
      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.minimise_checkbox;
      AppCompatCheckBox minimiseCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (minimiseCheckbox == null) {
        break missingId;
      }

      id = R.id.minimise_container;
      ConstraintLayout minimiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (minimiseContainer == null) {
        break missingId;
      }

      id = R.id.minimise_divider;
      View minimiseDivider = ViewBindings.findChildViewById(rootView, id);
      if (minimiseDivider == null) {
        break missingId;
      }

      id = R.id.minimise_label;
      TextView minimiseLabel = ViewBindings.findChildViewById(rootView, id);
      if (minimiseLabel == null) {
        break missingId;
      }

      id = R.id.speed_container;
      ConstraintLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedContainer == null) {
        break missingId;
      }

      id = R.id.speed_fast;
      LinearLayout speedFast = ViewBindings.findChildViewById(rootView, id);
      if (speedFast == null) {
        break missingId;
      }

      id = R.id.speed_label;
      TextView speedLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedLabel == null) {
        break missingId;
      }

      id = R.id.speed_medium;
      LinearLayout speedMedium = ViewBindings.findChildViewById(rootView, id);
      if (speedMedium == null) {
        break missingId;
      }

      id = R.id.speed_slow;
      LinearLayout speedSlow = ViewBindings.findChildViewById(rootView, id);
      if (speedSlow == null) {
        break missingId;
      }

      // Every lookup has passed at this point; the cast requires the root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new DialogWalkingOptionsBinding((ConstraintLayout) rootView, buttonDivider,
          cancelButton, doneButton, minimiseCheckbox, minimiseContainer, minimiseDivider,
          minimiseLabel, speedContainer, speedFast, speedLabel, speedMedium, speedSlow);
    }
    // The numeric id is turned into a readable resource name, so if speed_slow is the only absent
    // view, the exception names speed_slow after the other eleven lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
