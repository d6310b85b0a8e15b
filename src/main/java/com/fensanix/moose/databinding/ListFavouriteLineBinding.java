/*
 * Binds the list_favourite_line layout: an icon, three text views and a LineTextView, under a
 * ConstraintLayout root. inflate loads the layout and passes it to bind. bind resolves the five
 * children in order and throws naming the first missing one. No instance exists unless every
 * lookup succeeds, so all public fields are always non-null.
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

import com.fensanix.core.ui.view.LineTextView;
import com.fensanix.moose.R;

public final class ListFavouriteLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final TextView lineDetail;

  @NonNull
  public final TextView lineOperator;

  @NonNull
  public final TextView lineRoutes;

  /**
   * bind assigns the generic lookup result to this type, so a view of another class under
   * line_text raises ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LineTextView lineText;

  private ListFavouriteLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favouriteIcon, @NonNull TextView lineDetail,
      @NonNull TextView lineOperator, @NonNull TextView lineRoutes,
      @NonNull LineTextView lineText) {
    this.rootView = rootView;
    this.favouriteIcon = favouriteIcon;
    this.lineDetail = lineDetail;
    this.lineOperator = lineOperator;
    this.lineRoutes = lineRoutes;
    this.lineText = lineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFavouriteLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFavouriteLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; the manual addView below needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.list_favourite_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFavouriteLineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the missing view. Example: if
    // line_operator is absent, favourite_icon and line_detail are found, and id ends as
    // R.id.line_operator.
    missingId: {
      id = R.id.favourite_icon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.line_detail;
      TextView lineDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineDetail == null) {
        break missingId;
      }

      id = R.id.line_operator;
      TextView lineOperator = ViewBindings.findChildViewById(rootView, id);
      if (lineOperator == null) {
        break missingId;
      }

      id = R.id.line_routes;
      TextView lineRoutes = ViewBindings.findChildViewById(rootView, id);
      if (lineRoutes == null) {
        break missingId;
      }

      id = R.id.line_text;
      LineTextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's outer element to be that class.
      return new ListFavouriteLineBinding((ConstraintLayout) rootView, favouriteIcon, lineDetail,
          lineOperator, lineRoutes, lineText);
    }
    // The numeric id is resolved to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
