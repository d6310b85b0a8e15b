/*
 * Wraps the list_separator_title layout: a ConstraintLayout root with a title text and a
 * MaterialButton action. inflate builds the view, optionally attaches it, and calls bind. bind
 * finds action and then title by id, throwing a NullPointerException that names the first one
 * absent. It can also bind a tree inflated elsewhere whose root is a ConstraintLayout.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding which matches the root element of the layout.
 */
public final class ListSeparatorTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Required by bind, so a separator layout without an action button fails to bind instead of
   * leaving this null.
   */
  public final MaterialButton action;

  public final TextView title;

  private ListSeparatorTitleBinding(ConstraintLayout rootView,
      MaterialButton action, TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListSeparatorTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListSeparatorTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent only triggers the manual addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_separator_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListSeparatorTitleBinding bind(View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports action.
      MaterialButton action = ViewBindings.findChildViewById(rootView, id = R.id.action);
      if (action == null) {
        break missingId;
      }

      // Reached only when action was found. A failure here leaves id at the title's value.
      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException rather
      // than the missing-view error.
      return new ListSeparatorTitleBinding((ConstraintLayout) rootView, action, title);
    }
    // Converts the failed id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
