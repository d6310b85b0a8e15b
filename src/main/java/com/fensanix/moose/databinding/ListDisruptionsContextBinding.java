/*
 * Binds the list_disruptions_context layout: two text views and a LineListView, under a
 * ConstraintLayout root. inflate loads the layout and passes its root to bind. bind finds each
 * child by id in a fixed order and throws with the first missing name before any instance is
 * built.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.LineListView;
import com.fensanix.moose.R;

public final class ListDisruptionsContextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contextLabel;

  @NonNull
  public final LineListView contextLines;

  @NonNull
  public final TextView countTitle;

  private ListDisruptionsContextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contextLabel, @NonNull LineListView contextLines,
      @NonNull TextView countTitle) {
    this.rootView = rootView;
    this.contextLabel = contextLabel;
    this.contextLines = contextLines;
    this.countTitle = countTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDisruptionsContextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDisruptionsContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating means a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.list_disruptions_context, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDisruptionsContextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup, leaving id set to that view. For
    // example, a missing count_title leaves id equal to R.id.count_title.
    missingId: {
      id = R.id.context_label;
      TextView contextLabel = ViewBindings.findChildViewById(rootView, id);
      if (contextLabel == null) {
        break missingId;
      }

      id = R.id.context_lines;
      LineListView contextLines = ViewBindings.findChildViewById(rootView, id);
      if (contextLines == null) {
        break missingId;
      }

      id = R.id.count_title;
      TextView countTitle = ViewBindings.findChildViewById(rootView, id);
      if (countTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the layout's root element has that class.
      return new ListDisruptionsContextBinding((ConstraintLayout) rootView, contextLabel,
          contextLines, countTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
