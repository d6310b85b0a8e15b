/*
 * Exposes the list_topup_action_expand layout: a LinearLayout root containing a TextView and an
 * arrow ImageView. Construction goes through bind, called directly or via inflate. bind requires
 * both child IDs to resolve under the root and throws NullPointerException naming the first that
 * does not.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;

/**
 * Binding for list_topup_action_expand.
 */
public final class ListTopupActionExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionExpand;

  @NonNull
  public final ImageView topupCategoryArrow;

  private ListTopupActionExpandBinding(@NonNull LinearLayout rootView, @NonNull TextView actionExpand, @NonNull ImageView topupCategoryArrow) {
    this.rootView = rootView;
    this.actionExpand = actionExpand;
    this.topupCategoryArrow = topupCategoryArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupActionExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupActionExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root, and attachment is handled separately,
    // so bind receives that root whether or not it is attached.
    View root = inflater.inflate(R.layout.list_topup_action_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupActionExpandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are checked in declaration order, with action_expand tried first, so if both are
      // absent the error names action_expand.
      id = R.id.action_expand;
      TextView actionExpand = ViewBindings.findChildViewById(rootView, id);
      if (actionExpand == null) {
        break missingId;
      }

      id = R.id.topup_category_arrow;
      ImageView topupCategoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (topupCategoryArrow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ListTopupActionExpandBinding((LinearLayout) rootView, actionExpand, topupCategoryArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
