/*
 * Binds stub_verification_step_header, a ConstraintLayout root with two ImageViews and a TextView,
 * into typed final fields. Besides its own inflate overloads, its bind is called by
 * StubVerificationCompletedStepBinding.bind on an included header view, so the checks here also
 * run whenever that outer binding is built.
 */
package com.fensanix.puffin.databinding;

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
import com.fensanix.puffin.R;

/**
 * Binding for stub_verification_step_header.
 */
public final class StubVerificationStepHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView expandCollapse;

  private StubVerificationStepHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView status, @NonNull TextView title, @NonNull ImageView expandCollapse) {
    this.rootView = rootView;
    this.status = status;
    this.title = title;
    this.expandCollapse = expandCollapse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubVerificationStepHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubVerificationStepHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_verification_step_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these IDs; when called from the outer binding,
   * rootView is the header child found there, not a freshly inflated layout.
   */
  @NonNull
  public static StubVerificationStepHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // R.id.title is a shared ID, and the search is limited to rootView's descendants, so a title
      // elsewhere in an enclosing layout is not picked up here.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      return new StubVerificationStepHeaderBinding((ConstraintLayout) rootView, status, title, expandCollapse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message shows the header layout's own ID name, so when thrown during the outer bind it
    // points at the header's children rather than the outer layout's.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
