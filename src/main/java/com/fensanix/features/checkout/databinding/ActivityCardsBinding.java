/*
 * Binds the activity_cards layout to typed fields. inflate builds the view tree and then calls
 * bind. bind looks up the error wall and the nav host fragment container by id and either returns
 * a binding that holds them or throws if one cannot be found. The layout's top view must be a
 * ConstraintLayout, because bind casts it to one, and getRoot hands that same view back.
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

public final class ActivityCardsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ErrorWallView fatalError;

  public final FragmentContainerView navHostFragment;

  private ActivityCardsBinding(ConstraintLayout rootView, ErrorWallView fatalError,
      FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.fatalError = fatalError;
    this.navHostFragment = navHostFragment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root therefore gets no layout params from a parent and is
   * not attached.
   */
  public static ActivityCardsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCardsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params here. Attaching is done by addView below, and with a null parent that call
    // throws.
    View root = inflater.inflate(R.layout.activity_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCardsBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Any failed lookup breaks out of this labelled block to the shared error path below. Only the
    // return inside the block avoids that path.
    missingId: {
      id = R.id.fatal_error;
      ErrorWallView fatalError = ViewBindings.findChildViewById(rootView, id);
      if (fatalError == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCardsBinding((ConstraintLayout) rootView, fatalError, navHostFragment);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, so the message
    // names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
