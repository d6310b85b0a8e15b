/*
 * Binds the activity_checkout2 layout to typed fields for its error wall and nav host fragment
 * container. inflate creates the view tree and passes it to bind. bind looks up the two children
 * by id in order and returns a binding, or throws a NullPointerException naming the first view it
 * could not find. getRoot returns the top view, which bind requires to be a ConstraintLayout.
 */
package com.fensanix.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.features.checkout.R;

public final class ActivityCheckout2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ErrorWallView fatalError;

  public final FragmentContainerView navHostFragment;

  private ActivityCheckout2Binding(ConstraintLayout rootView,
      ErrorWallView fatalError, FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.fatalError = fatalError;
    this.navHostFragment = navHostFragment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCheckout2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCheckout2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that attaching is always done by the separate addView
    // call. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_checkout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCheckout2Binding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // The block ends either by returning a complete binding or by breaking with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.fatal_error;
      ErrorWallView fatalError = ViewBindings.findChildViewById(rootView, id);
      if (fatalError == null) {
        break missingId;
      }

      // Reached only after fatal_error is found. If this lookup fails, the error reports
      // nav_host_fragment.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivityCheckout2Binding((ConstraintLayout) rootView, fatalError, navHostFragment);
    }
    // getResourceName throws if id is not a known resource. Here id always holds one of the two
    // ids set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
