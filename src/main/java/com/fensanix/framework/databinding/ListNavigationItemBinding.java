/*
 * Wraps the list_navigation_item layout: a FrameLayout root holding an icon, an extra icon and a
 * name label. inflate creates the row, optionally adds it to a parent, and then binds it. bind
 * resolves extra_icon, icon and name in that order and throws a NullPointerException naming the
 * first id it cannot find. bind can also wrap an existing row whose root is a FrameLayout.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;

/**
 * A view binding which matches the root element of the layout.
 */
public final class ListNavigationItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Required like the others: a row without an extra_icon view fails to bind rather than leaving
   * this field null.
   */
  public final AppCompatImageView extraIcon;

  public final AppCompatImageView icon;

  public final TextView name;

  private ListNavigationItemBinding(FrameLayout rootView,
      AppCompatImageView extraIcon, AppCompatImageView icon,
      TextView name) {
    this.rootView = rootView;
    this.extraIcon = extraIcon;
    this.icon = icon;
    this.name = name;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ListNavigationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListNavigationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds manually afterwards, so the returned root is the row rather
    // than the parent. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.list_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListNavigationItemBinding bind(View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // Each break leaves id set to the lookup that just failed, and control continues at the error
    // code after the block.
    missingId: {
      AppCompatImageView extraIcon = ViewBindings.findChildViewById(rootView, id = R.id.extra_icon);
      if (extraIcon == null) {
        break missingId;
      }

      // For example, if icon and name are both missing, this is the first check to fail, so the
      // message names icon and name is never looked up.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id = R.id.icon);
      if (icon == null) {
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, id = R.id.name);
      if (name == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed. A different root type then
      // throws ClassCastException.
      return new ListNavigationItemBinding((FrameLayout) rootView, extraIcon, icon, name);
    }
    // id is always assigned before any break, so it is never read unset here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
