/*
 * Binds the activity_omni_search layout to typed fields. inflate() builds the view tree and hands
 * its root to bind(), which finds the two required children by id and wraps them together with the
 * root. A missing child ends in a NullPointerException naming that id, so a caller gets either a
 * complete binding or none.
 */
package com.fensanix.features.omni_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.features.omni_search.R;

/**
 * A view binding for activity_omni_search.
 */
public final class ActivityOmniSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * Both child fields are set once in the constructor and are never null after bind() returns.
   */
  @NonNull
  public final ErrorWallView fatalError;

  @NonNull
  public final FragmentContainerView fragmentHolder;

  private ActivityOmniSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorWallView fatalError, @NonNull FragmentContainerView fragmentHolder) {
    this.rootView = rootView;
    this.fatalError = fatalError;
    this.fragmentHolder = fragmentHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOmniSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOmniSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // the parent, which is what bind() needs, while the parent still supplies layout parameters.
    // If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_omni_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOmniSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.fatal_error;
      ErrorWallView fatalError = ViewBindings.findChildViewById(rootView, id);
      if (fatalError == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityOmniSearchBinding((ConstraintLayout) rootView, fatalError, fragmentHolder);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
