/*
 * Exposes the details text and chevron image of a service-disruption banner rooted in a
 * ConstraintLayout. The two inflate overloads differ only in whether a parent is supplied, and
 * both end in bind, which validates the children before constructing. Callers holding an instance
 * can rely on getRoot and both fields being non-null, because bind throws rather than returns when
 * a lookup fails.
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
public final class StubServiceDisruptionBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDetailsText;

  @NonNull
  public final ImageView chevron;

  private StubServiceDisruptionBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertDetailsText, @NonNull ImageView chevron) {
    this.rootView = rootView;
    this.alertDetailsText = alertDetailsText;
    this.chevron = chevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubServiceDisruptionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubServiceDisruptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_service_disruption_banner, parent, false);
    // Adding after inflation keeps the return value as the banner root; with a null parent this
    // branch throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubServiceDisruptionBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block turns each failed lookup into a jump past the return to the shared throw
    // below, with id recording which lookup failed.
    missingId: {
      id = R.id.alert_details_text;
      TextView alertDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsText == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new StubServiceDisruptionBannerBinding((ConstraintLayout) rootView, alertDetailsText, chevron);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
