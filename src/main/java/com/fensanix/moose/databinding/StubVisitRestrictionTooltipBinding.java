/*
 * Binds a visit-restriction tooltip layout, rooted in a ConstraintLayout, to an info image and two
 * text views named pickupIcon and setdownIcon. Inflation goes through bind, which looks up
 * info_icon, pickup_icon and setdown_icon in that order and constructs the binding only when all
 * three resolve. The first lookup that returns null stops binding with a NullPointerException
 * naming that resource.
 */
package com.fensanix.moose.databinding;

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

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class StubVisitRestrictionTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  /**
   * bind assigns the pickup_icon lookup to a TextView, so that view must be a TextView or a
   * subclass, or ClassCastException follows.
   */
  @NonNull
  public final TextView pickupIcon;

  @NonNull
  public final TextView setdownIcon;

  private StubVisitRestrictionTooltipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView infoIcon, @NonNull TextView pickupIcon, @NonNull TextView setdownIcon) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.pickupIcon = pickupIcon;
    this.setdownIcon = setdownIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubVisitRestrictionTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubVisitRestrictionTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_visit_restriction_tooltip, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation, so this method still returns the tooltip
      // binding and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubVisitRestrictionTooltipBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.pickup_icon;
      TextView pickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupIcon == null) {
        break missingId;
      }

      id = R.id.setdown_icon;
      TextView setdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (setdownIcon == null) {
        break missingId;
      }

      return new StubVisitRestrictionTooltipBinding((ConstraintLayout) rootView, infoIcon, pickupIcon, setdownIcon);
    }
    // If info_icon and pickup_icon resolve but setdown_icon does not, id is R.id.setdown_icon here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
