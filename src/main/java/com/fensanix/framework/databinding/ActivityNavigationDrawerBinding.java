/*
 * Wraps the activity_navigation_drawer layout, whose root is a DrawerLayout exposed both through
 * getRoot and the drawer field. inflate builds the tree, optionally attaches it, and calls bind.
 * bind looks up the children in a fixed order: divider, drawer_linear_layout, drawer_list,
 * inner_drawer_linear_layout, inset, root_view and static_items. It stops at the first one that is
 * missing and throws a NullPointerException naming it. The view with id root_view is itself passed
 * to ActivityBaseBinding.bind, and that nested binding is stored in the public rootView field.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;

/**
 * A view binding which matches the root element of the layout.
 */
public final class ActivityNavigationDrawerBinding implements ViewBinding {
  /**
   * The layout root. The trailing underscore keeps it apart from the public rootView field, which
   * holds a nested binding rather than this view.
   */
  private final DrawerLayout rootView_;

  public final View divider;

  /**
   * Same object as rootView_, because bind casts the root once for each field.
   */
  public final DrawerLayout drawer;

  public final LinearLayout drawerLinearLayout;

  public final RecyclerView drawerList;

  public final LinearLayout innerDrawerLinearLayout;

  public final View inset;

  /**
   * Nested binding for the child with id root_view, not the layout root; call getRoot for the root
   * itself.
   */
  public final ActivityBaseBinding rootView;

  public final LinearLayout staticItems;

  private ActivityNavigationDrawerBinding(DrawerLayout rootView_,
      View divider, DrawerLayout drawer,
      LinearLayout drawerLinearLayout, RecyclerView drawerList,
      LinearLayout innerDrawerLinearLayout, View inset,
      ActivityBaseBinding rootView, LinearLayout staticItems) {
    this.rootView_ = rootView_;
    this.divider = divider;
    this.drawer = drawer;
    this.drawerLinearLayout = drawerLinearLayout;
    this.drawerList = drawerList;
    this.innerDrawerLinearLayout = innerDrawerLinearLayout;
    this.inset = inset;
    this.rootView = rootView;
    this.staticItems = staticItems;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView_;
  }

  public static ActivityNavigationDrawerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNavigationDrawerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually afterwards. A true attachToParent with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNavigationDrawerBinding bind(View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // Every lookup records its id before the null test, so a break always leaves id pointing at
    // the failing view.
    missingId: {
      View divider = ViewBindings.findChildViewById(rootView, id = R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // Not a lookup: the drawer is the root itself. The cast throws ClassCastException for a
      // non-DrawerLayout root before the remaining children are checked.
      DrawerLayout drawer = (DrawerLayout) rootView;

      LinearLayout drawerLinearLayout = ViewBindings.findChildViewById(rootView, id = R.id.drawer_linear_layout);
      if (drawerLinearLayout == null) {
        break missingId;
      }

      RecyclerView drawerList = ViewBindings.findChildViewById(rootView, id = R.id.drawer_list);
      if (drawerList == null) {
        break missingId;
      }

      LinearLayout innerDrawerLinearLayout = ViewBindings.findChildViewById(rootView, id = R.id.inner_drawer_linear_layout);
      if (innerDrawerLinearLayout == null) {
        break missingId;
      }

      View inset = ViewBindings.findChildViewById(rootView, id = R.id.inset);
      if (inset == null) {
        break missingId;
      }

      // This local reuses the field's name but holds the child with id root_view, not the layout
      // root.
      View rootView_ = ViewBindings.findChildViewById(rootView, id = R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }
      // Runs before static_items is looked up. If the nested bind throws, its error surfaces and
      // the static_items check never runs.
      ActivityBaseBinding bindingRootView_ = ActivityBaseBinding.bind(rootView_);

      LinearLayout staticItems = ViewBindings.findChildViewById(rootView, id = R.id.static_items);
      if (staticItems == null) {
        break missingId;
      }

      // The root is cast again here, so getRoot() and drawer return the same DrawerLayout.
      return new ActivityNavigationDrawerBinding((DrawerLayout) rootView, divider, drawer,
          drawerLinearLayout, drawerList, innerDrawerLinearLayout, inset, bindingRootView_,
          staticItems);
    }
    // For example, if drawer_list is absent, id still holds its value, and the message ends with
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
