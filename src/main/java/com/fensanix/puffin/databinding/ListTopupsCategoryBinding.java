/*
 * Binds the list_topups_category layout, a FrameLayout root with one RelativeLayout, three
 * ImageViews and two TextViews, into typed final fields. inflate creates the view tree and hands
 * it to bind, and bind can also wrap a tree inflated by other code. Lookups run in a fixed order
 * and stop at the first missing ID, so an instance only exists when all six children were found.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;

/**
 * Binding for list_topups_category.
 */
public final class ListTopupsCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView topupCategoryLogo;

  @NonNull
  public final ImageView ticketLogo;

  @NonNull
  public final TextView topupCategoryName;

  @NonNull
  public final TextView topupCategoryDescription;

  @NonNull
  public final ImageView topupCategoryArrow;

  private ListTopupsCategoryBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout background, @NonNull ImageView topupCategoryLogo, @NonNull ImageView ticketLogo, @NonNull TextView topupCategoryName, @NonNull TextView topupCategoryDescription, @NonNull ImageView topupCategoryArrow) {
    this.rootView = rootView;
    this.background = background;
    this.topupCategoryLogo = topupCategoryLogo;
    this.ticketLogo = ticketLogo;
    this.topupCategoryName = topupCategoryName;
    this.topupCategoryDescription = topupCategoryDescription;
    this.topupCategoryArrow = topupCategoryArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_topups_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupsCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single error exit: any null lookup breaks out to the exception
    // below instead of repeating the throw six times.
    missingId: {
      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.topup_category_logo;
      ImageView topupCategoryLogo = ViewBindings.findChildViewById(rootView, id);
      if (topupCategoryLogo == null) {
        break missingId;
      }

      id = R.id.ticket_logo;
      ImageView ticketLogo = ViewBindings.findChildViewById(rootView, id);
      if (ticketLogo == null) {
        break missingId;
      }

      id = R.id.topup_category_name;
      TextView topupCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (topupCategoryName == null) {
        break missingId;
      }

      id = R.id.topup_category_description;
      TextView topupCategoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (topupCategoryDescription == null) {
        break missingId;
      }

      id = R.id.topup_category_arrow;
      ImageView topupCategoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (topupCategoryArrow == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout requires the layout's top element to be a FrameLayout; a
      // tree with another root type throws ClassCastException here.
      return new ListTopupsCategoryBinding((FrameLayout) rootView, background, topupCategoryLogo, ticketLogo, topupCategoryName, topupCategoryDescription, topupCategoryArrow);
    }
    // getResourceName turns the integer ID into its full resource name, in package:type/entry
    // form, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
