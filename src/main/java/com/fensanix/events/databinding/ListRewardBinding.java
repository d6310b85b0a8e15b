/*
 * Binds one reward row's LinearLayout root to its image, title, summary and distance, along with
 * the business text and the container that holds it. The inflate methods build the row from the
 * layout and pass its root to bind. bind looks up all six ids in order and throws on the first one
 * missing, so every binding it returns has all fields set.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;

/**
 * One reward row of the list_reward layout: image, title, summary, and the business and distance
 * line.
 */
public final class ListRewardBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind; reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required as well as rewardBusiness, so the container and the text inside it are two separate
   * lookups, and each must succeed.
   */
  @NonNull
  public final LinearLayout businessContainer;

  @NonNull
  public final TextView rewardBusiness;

  @NonNull
  public final TextView rewardDistance;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final TextView rewardSummary;

  @NonNull
  public final TextView rewardTitle;

  /**
   * Private, so only a fully successful bind creates an instance.
   */
  private ListRewardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout businessContainer, @NonNull TextView rewardBusiness,
      @NonNull TextView rewardDistance, @NonNull ImageView rewardImage,
      @NonNull TextView rewardSummary, @NonNull TextView rewardTitle) {
    this.rootView = rootView;
    this.businessContainer = businessContainer;
    this.rewardBusiness = rewardBusiness;
    this.rewardDistance = rewardDistance;
    this.rewardImage = rewardImage;
    this.rewardSummary = rewardSummary;
    this.rewardTitle = rewardTitle;
  }

  /**
   * The override returns LinearLayout, which spares callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the row gets no layout params from the XML until it is added to a container.
   */
  @NonNull
  public static ListRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; otherwise the parent, when given, only
   * supplies layout params.
   */
  @NonNull
  public static ListRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching is done by hand,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.list_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast after the six lookups throws ClassCastException.
   */
  @NonNull
  public static ListRewardBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child view with the current id is missing.
    int id;
    missingId: {
      // Checked first, so a row missing both business_container and reward_title reports
      // business_container.
      id = R.id.business_container;
      LinearLayout businessContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessContainer == null) {
        break missingId;
      }

      id = R.id.reward_business;
      TextView rewardBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rewardBusiness == null) {
        break missingId;
      }

      id = R.id.reward_distance;
      TextView rewardDistance = ViewBindings.findChildViewById(rootView, id);
      if (rewardDistance == null) {
        break missingId;
      }

      id = R.id.reward_image;
      // A view with this id that is not an ImageView fails on assignment, not with the
      // missing-view exception.
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.reward_summary;
      TextView rewardSummary = ViewBindings.findChildViewById(rootView, id);
      if (rewardSummary == null) {
        break missingId;
      }

      id = R.id.reward_title;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      return new ListRewardBinding((LinearLayout) rootView,
          businessContainer, rewardBusiness, rewardDistance, rewardImage, rewardSummary, rewardTitle);
    }
    // Reached only by a break, with id holding the id that was not found, named in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
