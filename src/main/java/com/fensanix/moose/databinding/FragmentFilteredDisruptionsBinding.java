/*
 * Binds the views of the fragment_filtered_disruptions layout to six typed final fields beneath a
 * ConstraintLayout root. The inflate overloads build the hierarchy and hand its root to bind. bind
 * looks up each ID in order and throws, naming the first one it cannot find. Only when every
 * lookup succeeds does it call the private constructor, so a built instance holds no null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class FragmentFilteredDisruptionsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout disruptionsFeedbackContainer;

  @NonNull
  public final ImageView disruptionsFeedbackIcon;

  @NonNull
  public final TextView disruptionsFeedbackPrompt;

  /**
   * divider is typed as a plain View, so any view class declared under this ID satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout recyclerContainer;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentFilteredDisruptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout disruptionsFeedbackContainer,
      @NonNull ImageView disruptionsFeedbackIcon, @NonNull TextView disruptionsFeedbackPrompt,
      @NonNull View divider, @NonNull RecyclerView recycler,
      @NonNull ConstraintLayout recyclerContainer) {
    this.rootView = rootView;
    this.disruptionsFeedbackContainer = disruptionsFeedbackContainer;
    this.disruptionsFeedbackIcon = disruptionsFeedbackIcon;
    this.disruptionsFeedbackPrompt = disruptionsFeedbackPrompt;
    this.divider = divider;
    this.recycler = recycler;
    this.recyclerContainer = recyclerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilteredDisruptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilteredDisruptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout root itself; a non-null parent
    // still supplies layout params. Attaching is done below with addView only when asked, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_filtered_disruptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilteredDisruptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // On a break, id still holds the ID being searched, which makes it the first missing view;
    // later IDs are never looked up.
    missingId: {
      id = R.id.disruptions_feedback_container;
      ConstraintLayout disruptionsFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.disruptions_feedback_icon;
      ImageView disruptionsFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.disruptions_feedback_prompt;
      TextView disruptionsFeedbackPrompt = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsFeedbackPrompt == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      ConstraintLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      // The root cast happens after all six lookups succeed, so a root that is not a
      // ConstraintLayout passes the checks and then throws ClassCastException.
      return new FragmentFilteredDisruptionsBinding((ConstraintLayout) rootView,
          disruptionsFeedbackContainer, disruptionsFeedbackIcon, disruptionsFeedbackPrompt, divider,
          recycler, recyclerContainer);
    }
    // The stored ID is turned into its resource name for the message, so a missing divider gives a
    // message ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
