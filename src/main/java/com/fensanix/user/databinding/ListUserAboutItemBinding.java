/*
 * Binds the list_user_about_item layout to typed fields: a title, an icon with its label, and a
 * ConstraintLayout Group. inflate builds the view tree and passes its root to bind, which finds
 * the four children by id in order. It returns them with the ConstraintLayout root, or throws
 * naming the first id not found.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.user.R;

public final class ListUserAboutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutTitle;

  /**
   * Group is a ConstraintLayout helper that applies properties such as visibility to the views it
   * references. It is looked up like any other child and is just as required.
   */
  @NonNull
  public final Group testerGroup;

  @NonNull
  public final AppCompatImageView testerIcon;

  @NonNull
  public final TextView testerLabel;

  private ListUserAboutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutTitle, @NonNull Group testerGroup,
      @NonNull AppCompatImageView testerIcon, @NonNull TextView testerLabel) {
    this.rootView = rootView;
    this.aboutTitle = aboutTitle;
    this.testerGroup = testerGroup;
    this.testerIcon = testerIcon;
    this.testerLabel = testerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUserAboutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUserAboutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root, not the parent;
    // attaching by hand means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_user_about_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUserAboutItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run title, group, icon, label; the first null breaks out with its id. For example, a
    // layout lacking tester_group fails naming tester_group, and icon and label are never
    // searched.
    missingId: {
      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.tester_group;
      Group testerGroup = ViewBindings.findChildViewById(rootView, id);
      if (testerGroup == null) {
        break missingId;
      }

      id = R.id.tester_icon;
      AppCompatImageView testerIcon = ViewBindings.findChildViewById(rootView, id);
      if (testerIcon == null) {
        break missingId;
      }

      id = R.id.tester_label;
      TextView testerLabel = ViewBindings.findChildViewById(rootView, id);
      if (testerLabel == null) {
        break missingId;
      }

      // Casting the root happens last, so a non-ConstraintLayout root surfaces as
      // ClassCastException only when all four children exist.
      return new ListUserAboutItemBinding((ConstraintLayout) rootView, aboutTitle, testerGroup,
          testerIcon, testerLabel);
    }
    // id still holds the failing view's resource id, which getResourceName turns into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
