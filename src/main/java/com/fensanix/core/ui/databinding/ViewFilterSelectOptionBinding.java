/*
 * Binds the single label of the view_filter_select_option layout, inflating the layout's views
 * into a caller-supplied parent that then serves as the root. With only one view to find, bind
 * checks it directly instead of using a labeled block.
 */
package com.fensanix.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.R;

public final class ViewFilterSelectOptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  private ViewFilterSelectOptionBinding(@NonNull View rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, not inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so getRoot later returns parent rather than a newly created view.
    inflater.inflate(R.layout.view_filter_select_option, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFilterSelectOptionBinding bind(@NonNull View rootView) {
    int id = R.id.label;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      // Raised when no label is found under rootView, naming R.id.label by its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewFilterSelectOptionBinding(rootView, label);
  }
}
