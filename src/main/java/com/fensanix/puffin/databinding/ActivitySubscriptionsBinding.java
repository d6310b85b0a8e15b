/*
 * Gives typed access to the views of the activity_subscriptions layout: a FrameLayout root and the
 * fragment container with id manage_fragment. Both inflate overloads end in bind, which looks the
 * container up below the root and either builds the binding or throws a NullPointerException
 * naming the id it could not find.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;

/**
 * Binding for activity_subscriptions.
 */
public final class ActivitySubscriptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView manageFragment;

  private ActivitySubscriptionsBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView manageFragment) {
    this.rootView = rootView;
    this.manageFragment = manageFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root can take the parent's layout params.
    // Attaching is done by hand below, so passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was missing.
    missingId: {
      id = R.id.manage_fragment;
      FragmentContainerView manageFragment = ViewBindings.findChildViewById(rootView, id);
      if (manageFragment == null) {
        break missingId;
      }

      return new ActivitySubscriptionsBinding((FrameLayout) rootView, manageFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
