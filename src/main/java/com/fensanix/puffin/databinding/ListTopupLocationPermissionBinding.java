/*
 * Binds the list_topup_location_permission layout, whose root is a FrameLayout rather than a
 * LinearLayout and holds a NoticePromptView and a ProgressBar. bind fetches both by ID and throws
 * if either is missing. inflate inflates the layout and hands the root to bind.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.core.ui.view.NoticePromptView;
import com.fensanix.puffin.R;

/**
 * Binding for list_topup_location_permission.
 */
public final class ListTopupLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoticePromptView prompt;

  @NonNull
  public final ProgressBar progress;

  private ListTopupLocationPermissionBinding(@NonNull FrameLayout rootView, @NonNull NoticePromptView prompt, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.prompt = prompt;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_topup_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupLocationPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.prompt;
      NoticePromptView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.progress;
      // The progress lookup runs only when prompt was found, so with both missing the message
      // names prompt.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; binding a tree with another root
      // type throws ClassCastException.
      return new ListTopupLocationPermissionBinding((FrameLayout) rootView, prompt, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
