/*
 * Gives typed access to the alert icon and details text of a banner layout whose root is a
 * ConstraintLayout. inflate parses the layout, optionally adds it to a parent, and delegates to
 * bind, which checks that both children exist before calling the private constructor. A missing
 * child ends bind with a NullPointerException carrying that child's resource name, instead of
 * returning a partly filled binding.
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
public final class StubNetworkChangeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView detailsText;

  private StubNetworkChangeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alertIcon, @NonNull TextView detailsText) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.detailsText = detailsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubNetworkChangeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root are not built and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubNetworkChangeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_network_change_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubNetworkChangeBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Checks run in order, alert_icon first and then details_text, and id is updated before each
      // one so the failure message matches the view that was absent.
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      return new StubNetworkChangeBannerBinding((ConstraintLayout) rootView, alertIcon, detailsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
