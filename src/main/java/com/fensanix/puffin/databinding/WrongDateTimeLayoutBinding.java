/*
 * Binds the wrong_date_time_layout layout to typed fields, built either through inflate or by
 * calling bind on an existing tree. bind requires five child IDs and reuses the root as
 * wrongDateTimeContainer, so an instance exists only when all of them were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class WrongDateTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final MaterialButton moreInfoButton;

  @NonNull
  public final MaterialButton settingsButton;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView title;

  /**
   * The same object as rootView, taken from the root in bind instead of being looked up.
   */
  @NonNull
  public final ConstraintLayout wrongDateTimeContainer;

  private WrongDateTimeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull MaterialButton moreInfoButton, @NonNull MaterialButton settingsButton,
      @NonNull ImageView timeIcon, @NonNull TextView title,
      @NonNull ConstraintLayout wrongDateTimeContainer) {
    this.rootView = rootView;
    this.body = body;
    this.moreInfoButton = moreInfoButton;
    this.settingsButton = settingsButton;
    this.timeIcon = timeIcon;
    this.title = title;
    this.wrongDateTimeContainer = wrongDateTimeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view, not parent, is returned and bound; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wrong_date_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongDateTimeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.more_info_button;
      // Both buttons must be MaterialButton; a view of another type under either ID fails the
      // assignment with a ClassCastException instead of the missing-view error.
      MaterialButton moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root assumes it is a ConstraintLayout; any other root type fails here, after
      // all five lookups passed.
      ConstraintLayout wrongDateTimeContainer = (ConstraintLayout) rootView;

      return new WrongDateTimeLayoutBinding((ConstraintLayout) rootView, body, moreInfoButton,
          settingsButton, timeIcon, title, wrongDateTimeContainer);
    }
    // Reached only through a break. For example, with settings_button absent the message names
    // that ID, and the time_icon and title checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
