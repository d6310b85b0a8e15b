/*
 * Binds list_verification_picture, a ConstraintLayout root with a MaterialButton, an ImageView and
 * two TextViews, as typed final fields. Both inflate overloads inflate the layout and delegate to
 * bind, which checks action_picture, picture, picture_status and picture_title in that order and
 * throws on the first one absent.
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

/**
 * Binding for list_verification_picture.
 */
public final class ListVerificationPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionPicture;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView pictureStatus;

  @NonNull
  public final TextView pictureTitle;

  /**
   * Parameter order matches the field order and the bind lookup order; swapping the two TextView
   * arguments would still compile but would mix up pictureStatus and pictureTitle.
   */
  private ListVerificationPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionPicture, @NonNull ImageView picture,
      @NonNull TextView pictureStatus, @NonNull TextView pictureTitle) {
    this.rootView = rootView;
    this.actionPicture = actionPicture;
    this.picture = picture;
    this.pictureStatus = pictureStatus;
    this.pictureTitle = pictureTitle;
  }

  /**
   * Returns ConstraintLayout rather than View, so callers can use constraint-specific APIs on the
   * root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVerificationPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVerificationPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_verification_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVerificationPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_picture;
      MaterialButton actionPicture = ViewBindings.findChildViewById(rootView, id);
      if (actionPicture == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById returns null instead of throwing when the ID is absent,
      // which is what lets each check route to the shared error exit.
      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.picture_status;
      TextView pictureStatus = ViewBindings.findChildViewById(rootView, id);
      if (pictureStatus == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null views; the root still has to
      // be a ConstraintLayout for the cast to succeed.
      return new ListVerificationPictureBinding((ConstraintLayout) rootView, actionPicture, picture, pictureStatus, pictureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
