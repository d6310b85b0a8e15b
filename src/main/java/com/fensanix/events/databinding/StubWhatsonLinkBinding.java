/*
 * Gives typed access to the views of the stub_whatson_link layout, a ConstraintLayout root with a
 * link icon and a link title. inflate inflates the layout unattached, adds it to the parent only
 * on request, then calls bind. bind looks up the icon and then the title, and when either is
 * absent it throws an exception naming the first id it could not find.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;

public final class StubWhatsonLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView linkIcon;

  @NonNull
  public final TextView linkTitle;

  private StubWhatsonLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView linkIcon, @NonNull TextView linkTitle) {
    this.rootView = rootView;
    this.linkIcon = linkIcon;
    this.linkTitle = linkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubWhatsonLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated on its own and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubWhatsonLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand returns the layout root rather than the parent.
    // Passing attachToParent as true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.stub_whatson_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubWhatsonLinkBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child view with the current id is missing.
    int id;
    missingId: {
      id = R.id.link_icon;
      AppCompatImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      // Both children were found, so only the root's type is left to check: a root that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new StubWhatsonLinkBinding((ConstraintLayout) rootView, linkIcon, linkTitle);
    }
    // id is the id whose lookup failed; for example, a missing title leaves it at R.id.link_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
