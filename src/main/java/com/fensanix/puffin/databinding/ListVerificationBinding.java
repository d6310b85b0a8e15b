/*
 * Binds list_verification, a FrameLayout root with one VerificationView child, so callers can
 * reach that custom view through a typed field after bind has confirmed it is present.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.features.verification.ui.view.VerificationView;
import com.fensanix.puffin.R;

/**
 * Binding for list_verification.
 */
public final class ListVerificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as VerificationView; the generic lookup result is cast on assignment, so a view with
   * this ID but another class fails with ClassCastException in bind.
   */
  @NonNull
  public final VerificationView verificationView;

  private ListVerificationBinding(@NonNull FrameLayout rootView, @NonNull VerificationView verificationView) {
    this.rootView = rootView;
    this.verificationView = verificationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for when no parent is known yet, leaving the caller to add the root to
    // a container by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.verification_view;
      VerificationView verificationView = ViewBindings.findChildViewById(rootView, id);
      if (verificationView == null) {
        break missingId;
      }

      return new ListVerificationBinding((FrameLayout) rootView, verificationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
