package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.fensanix.framework.R;

/**
 * A view binding which matches the root element of the layout.
 */
public final class ListProgressBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ListProgressBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ListProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself for bind(). Attaching by hand
    // follows.
    View root = inflater.inflate(R.layout.list_progress, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListProgressBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout has no child with an id, so only the root is bound. The cast assumes it is a
    // FrameLayout.
    return new ListProgressBinding((FrameLayout) rootView);
  }
}
