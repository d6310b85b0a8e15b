/*
 * Wraps the activity_nav_holder layout, giving typed access to its ConstraintLayout root and its
 * nav_host_fragment container. inflate builds the view tree, optionally attaches it to a parent,
 * and then calls bind. bind looks up the container by id and throws a NullPointerException naming
 * that id if it is absent. bind also works on a view tree inflated elsewhere, provided its root is
 * a ConstraintLayout.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;

/**
 * A view binding which matches the root element of the layout.
 */
public final class ActivityNavHolderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Resolved once in bind and never refreshed, so it stays tied to the tree that was bound.
   */
  public final FragmentContainerView navHostFragment;

  private ActivityNavHolderBinding(ConstraintLayout rootView,
      FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNavHolderBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityNavHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so root is the layout's own root
    // rather than the parent. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_nav_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNavHolderBinding bind(View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path. Reaching the return
    // skips that path entirely.
    missingId: {
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id = R.id.nav_host_fragment);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Binding any other root view throws
      // ClassCastException.
      return new ActivityNavHolderBinding((ConstraintLayout) rootView, navHostFragment);
    }
    // id still holds the value assigned by the failed lookup, so its resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
