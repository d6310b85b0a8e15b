/*
 * Binds the advert_ticket layout's icon, label, chevron and divider after inflating the layout
 * straight into a parent supplied by the caller. The binding's root is that parent rather than a
 * view of the layout, so getRoot returns the container the caller passed in. bind then looks up
 * each required child under that parent and throws if any is missing.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class AdvertTicketBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private AdvertTicketBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull View divider, @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.divider = divider;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form, and parent is required. inflate(resource, root) attaches the
   * layout directly into the parent, and bind then searches the parent's descendants.
   */
  @NonNull
  public static AdvertTicketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException naming the parameter, before
    // the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.advert_ticket, parent);
    return bind(parent);
  }

  @NonNull
  public static AdvertTicketBinding bind(@NonNull View rootView) {
    // id is the id being checked, so after a break it names the first missing child: chevron, then
    // divider, icon and label, in that order.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root, unlike the
      // other bindings, which require a specific layout class.
      return new AdvertTicketBinding(rootView, chevron, divider, icon, label);
    }
    // getResourceName converts the failing int id into a package:id/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
