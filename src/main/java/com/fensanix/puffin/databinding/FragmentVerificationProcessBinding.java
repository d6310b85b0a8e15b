/*
 * Looks up every view the fragment_verification_process layout needs and keeps typed references to
 * them in one immutable object. Callers enter through inflate, which builds the view tree and
 * passes its root to bind, or they call bind directly on a tree they already hold. bind checks
 * each required ID in a fixed sequence and throws on the first one it cannot find, so a returned
 * binding has a non-null reference in every field. Two fields hold nested bindings for included
 * list layouts instead of plain views, and refreshContainer is the root itself.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentVerificationProcessBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ProgressBar actionProgress;

  @NonNull
  public final MaterialButton actionStart;

  @NonNull
  public final Group beginGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final TextView infoNote;

  @NonNull
  public final TextView infoStepsBullet1;

  @NonNull
  public final TextView infoStepsBullet2;

  @NonNull
  public final TextView infoStepsBullet3;

  @NonNull
  public final TextView infoStepsLabel1;

  @NonNull
  public final TextView infoStepsLabel2;

  @NonNull
  public final TextView infoStepsLabel3;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final ConstraintLayout informationContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView: bind takes it by casting the root rather than by a child lookup, so
   * it is never searched for and can never be reported missing.
   */
  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  @NonNull
  public final NestedScrollView rootScrollContainer;

  @NonNull
  public final ConstraintLayout scrollContainer;

  @NonNull
  public final MaterialCardView verificationContainer;

  /**
   * Holds a nested binding built from the view with ID verification_picture, so that layout's
   * child views are reached through this object rather than through direct fields here.
   */
  @NonNull
  public final ListVerificationPictureBinding verificationPicture;

  @NonNull
  public final ListVerificationBinding verificationRequirement;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentVerificationProcessBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ProgressBar actionProgress, @NonNull MaterialButton actionStart,
      @NonNull Group beginGroup, @NonNull View divider, @NonNull ErrorWallView errorView,
      @NonNull TextView infoNote, @NonNull TextView infoStepsBullet1,
      @NonNull TextView infoStepsBullet2, @NonNull TextView infoStepsBullet3,
      @NonNull TextView infoStepsLabel1, @NonNull TextView infoStepsLabel2,
      @NonNull TextView infoStepsLabel3, @NonNull TextView infoTitle,
      @NonNull ConstraintLayout informationContainer, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshContainer, @NonNull NestedScrollView rootScrollContainer,
      @NonNull ConstraintLayout scrollContainer, @NonNull MaterialCardView verificationContainer,
      @NonNull ListVerificationPictureBinding verificationPicture,
      @NonNull ListVerificationBinding verificationRequirement) {
    this.rootView = rootView;
    this.actionProgress = actionProgress;
    this.actionStart = actionStart;
    this.beginGroup = beginGroup;
    this.divider = divider;
    this.errorView = errorView;
    this.infoNote = infoNote;
    this.infoStepsBullet1 = infoStepsBullet1;
    this.infoStepsBullet2 = infoStepsBullet2;
    this.infoStepsBullet3 = infoStepsBullet3;
    this.infoStepsLabel1 = infoStepsLabel1;
    this.infoStepsLabel2 = infoStepsLabel2;
    this.infoStepsLabel3 = infoStepsLabel3;
    this.infoTitle = infoTitle;
    this.informationContainer = informationContainer;
    this.progressBar = progressBar;
    this.refreshContainer = refreshContainer;
    this.rootScrollContainer = rootScrollContainer;
    this.scrollContainer = scrollContainer;
    this.verificationContainer = verificationContainer;
    this.verificationPicture = verificationPicture;
    this.verificationRequirement = verificationRequirement;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verification_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationProcessBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the view that was
    // absent, which is what the error message reports.
    int id;
    missingId: {
      id = R.id.action_progress;
      ProgressBar actionProgress = ViewBindings.findChildViewById(rootView, id);
      if (actionProgress == null) {
        break missingId;
      }

      id = R.id.action_start;
      MaterialButton actionStart = ViewBindings.findChildViewById(rootView, id);
      if (actionStart == null) {
        break missingId;
      }

      id = R.id.begin_group;
      Group beginGroup = ViewBindings.findChildViewById(rootView, id);
      if (beginGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.info_note;
      TextView infoNote = ViewBindings.findChildViewById(rootView, id);
      if (infoNote == null) {
        break missingId;
      }

      id = R.id.info_steps_bullet1;
      TextView infoStepsBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (infoStepsBullet1 == null) {
        break missingId;
      }

      id = R.id.info_steps_bullet2;
      TextView infoStepsBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (infoStepsBullet2 == null) {
        break missingId;
      }

      id = R.id.info_steps_bullet3;
      TextView infoStepsBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (infoStepsBullet3 == null) {
        break missingId;
      }

      id = R.id.info_steps_label1;
      TextView infoStepsLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (infoStepsLabel1 == null) {
        break missingId;
      }

      id = R.id.info_steps_label2;
      TextView infoStepsLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (infoStepsLabel2 == null) {
        break missingId;
      }

      id = R.id.info_steps_label3;
      TextView infoStepsLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (infoStepsLabel3 == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.information_container;
      ConstraintLayout informationContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup is done here; a root of another type throws ClassCastException rather than the
      // missing-view NullPointerException below.
      SwipeRefreshLayout refreshContainer = (SwipeRefreshLayout) rootView;

      id = R.id.root_scroll_container;
      NestedScrollView rootScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ConstraintLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.verification_container;
      MaterialCardView verificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationContainer == null) {
        break missingId;
      }

      id = R.id.verification_picture;
      View verificationPicture = ViewBindings.findChildViewById(rootView, id);
      if (verificationPicture == null) {
        break missingId;
      }
      // Only reached once the included view has been found; the raw View is not kept, only the
      // binding wrapped around it.
      ListVerificationPictureBinding binding_verificationPicture = ListVerificationPictureBinding.bind(verificationPicture);

      id = R.id.verification_requirement;
      View verificationRequirement = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirement == null) {
        break missingId;
      }
      ListVerificationBinding binding_verificationRequirement = ListVerificationBinding.bind(verificationRequirement);

      // The root is cast again for the rootView field, giving two references to one object.
      return new FragmentVerificationProcessBinding((SwipeRefreshLayout) rootView, actionProgress,
          actionStart, beginGroup, divider, errorView, infoNote, infoStepsBullet1, infoStepsBullet2,
          infoStepsBullet3, infoStepsLabel1, infoStepsLabel2, infoStepsLabel3, infoTitle,
          informationContainer, progressBar, refreshContainer, rootScrollContainer, scrollContainer,
          verificationContainer, binding_verificationPicture, binding_verificationRequirement);
    }
    // getResourceName gives the full package:type/entry form, so an absent info_note view yields a
    // message ending in ":id/info_note" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout mismatch as a NullPointerException, the same exception type for every
    // missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
