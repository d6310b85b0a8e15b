/*
 * Binds the fragment_contactless_menu layout, a LinearLayout holding four MaterialButtons with ids
 * action_help, action_linked, action_export and action_delete. bind looks each button up in that
 * order inside one labelled block and constructs the binding only when all four are found. The
 * first missing button ends the search and is named in a NullPointerException.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_contactless_menu.
 */
public final class FragmentContactlessMenuBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, cast to LinearLayout; getRoot returns it with that
   * narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionHelp;

  @NonNull
  public final MaterialButton actionLinked;

  @NonNull
  public final MaterialButton actionExport;

  @NonNull
  public final MaterialButton actionDelete;

  private FragmentContactlessMenuBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionHelp, @NonNull MaterialButton actionLinked, @NonNull MaterialButton actionExport, @NonNull MaterialButton actionDelete) {
    this.rootView = rootView;
    this.actionHelp = actionHelp;
    this.actionLinked = actionLinked;
    this.actionExport = actionExport;
    this.actionDelete = actionDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactlessMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactlessMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contactless_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactlessMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id on the failing one. For example,
    // if action_help and action_linked exist but action_export does not, the message names
    // action_export and action_delete is never searched.
    missingId: {
      id = R.id.action_help;
      MaterialButton actionHelp = ViewBindings.findChildViewById(rootView, id);
      if (actionHelp == null) {
        break missingId;
      }

      id = R.id.action_linked;
      MaterialButton actionLinked = ViewBindings.findChildViewById(rootView, id);
      if (actionLinked == null) {
        break missingId;
      }

      id = R.id.action_export;
      MaterialButton actionExport = ViewBindings.findChildViewById(rootView, id);
      if (actionExport == null) {
        break missingId;
      }

      id = R.id.action_delete;
      MaterialButton actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      return new FragmentContactlessMenuBinding((LinearLayout) rootView, actionHelp, actionLinked, actionExport, actionDelete);
    }
    // getResourceName turns the int in id into the resource's full name so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
