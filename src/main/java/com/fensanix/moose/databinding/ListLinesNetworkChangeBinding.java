/*
 * Inflates or wraps the list_lines_network_change layout and keeps typed references to its six
 * child views: a highlight text, an information image, the change and revert buttons, and the
 * title and description texts. Both inflate overloads hand the root to bind. bind looks up every
 * child in turn and only builds a binding when all are present. A missing child ends in a
 * NullPointerException carrying that child's resource name.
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
import com.google.android.material.button.MaterialButton;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class ListLinesNetworkChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView highlight;

  @NonNull
  public final ImageView information;

  @NonNull
  public final MaterialButton networkChangeButton;

  @NonNull
  public final TextView networkChangeDescription;

  @NonNull
  public final TextView networkChangeTitle;

  @NonNull
  public final MaterialButton networkRevertButton;

  /**
   * Private, so instances are only built by bind once every view has been located.
   */
  private ListLinesNetworkChangeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView highlight, @NonNull ImageView information, @NonNull MaterialButton networkChangeButton, @NonNull TextView networkChangeDescription, @NonNull TextView networkChangeTitle, @NonNull MaterialButton networkRevertButton) {
    this.rootView = rootView;
    this.highlight = highlight;
    this.information = information;
    this.networkChangeButton = networkChangeButton;
    this.networkChangeDescription = networkChangeDescription;
    this.networkChangeTitle = networkChangeTitle;
    this.networkRevertButton = networkRevertButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLinesNetworkChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLinesNetworkChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root. The parent is
    // used only for layout params, and the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_lines_network_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLinesNetworkChangeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block. That skips the constructor call and
    // reaches the error path with id set to the view that failed.
    missingId: {
      id = R.id.highlight;
      TextView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.information;
      ImageView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      // Order of checks decides which view is reported. If the highlight and information views are
      // found but this button is not, the message names network_change_button even when later
      // views are also absent.
      id = R.id.network_change_button;
      MaterialButton networkChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (networkChangeButton == null) {
        break missingId;
      }

      id = R.id.network_change_description;
      TextView networkChangeDescription = ViewBindings.findChildViewById(rootView, id);
      if (networkChangeDescription == null) {
        break missingId;
      }

      id = R.id.network_change_title;
      TextView networkChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkChangeTitle == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all six children exist.
      id = R.id.network_revert_button;
      MaterialButton networkRevertButton = ViewBindings.findChildViewById(rootView, id);
      if (networkRevertButton == null) {
        break missingId;
      }

      // Casting needs the layout root to be a ConstraintLayout. Another root type throws
      // ClassCastException rather than the missing-view error.
      return new ListLinesNetworkChangeBinding((ConstraintLayout) rootView, highlight, information, networkChangeButton, networkChangeDescription, networkChangeTitle, networkRevertButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
