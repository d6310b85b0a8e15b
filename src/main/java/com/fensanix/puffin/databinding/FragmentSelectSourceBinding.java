/*
 * Binds the fragment_select_source layout, whose root is a LinearLayout holding a cards container
 * and a FAQ button, to typed fields. bind looks up the two children by id and takes
 * contentContainer straight from the root, so contentContainer and getRoot are the same view. A
 * missing child ends in a NullPointerException that names its id.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSelectSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardsContainer;

  /**
   * Refers to the root itself, not to a child.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final MaterialButton linkFaq;

  private FragmentSelectSourceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardsContainer, @NonNull LinearLayout contentContainer,
      @NonNull MaterialButton linkFaq) {
    this.rootView = rootView;
    this.cardsContainer = cardsContainer;
    this.contentContainer = contentContainer;
    this.linkFaq = linkFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to that parent
    // while still returning the root; attaching, when asked, happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_select_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cards_container;
      LinearLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      // Taken by cast because child lookups never return rootView itself; this assumes the layout
      // root is a LinearLayout.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.link_faq;
      MaterialButton linkFaq = ViewBindings.findChildViewById(rootView, id);
      if (linkFaq == null) {
        break missingId;
      }

      return new FragmentSelectSourceBinding((LinearLayout) rootView, cardsContainer,
          contentContainer, linkFaq);
    }
    // id names the lookup that returned null, which can only be cards_container or link_faq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
