/*
 * Binds stub_verification_completed_step, a LinearLayout root holding an included header, an
 * ExpandableLayout, two TextViews and two MaterialButtons. The header child is not stored as a
 * plain view: bind passes it to StubVerificationStepHeaderBinding.bind, so this binding owns a
 * nested binding whose own checks run in the middle of this one. Any missing view, at either
 * level, ends in a NullPointerException naming it.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;
import com.github.chuross.library.ExpandableLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for stub_verification_completed_step.
 */
public final class StubVerificationCompletedStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot gives the header's ConstraintLayout root, and
   * its fields give the header's children.
   */
  @NonNull
  public final StubVerificationStepHeaderBinding header;

  @NonNull
  public final ExpandableLayout expander;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView additional;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final MaterialButton actionBordered;

  private StubVerificationCompletedStepBinding(@NonNull LinearLayout rootView, @NonNull StubVerificationStepHeaderBinding header, @NonNull ExpandableLayout expander, @NonNull TextView description, @NonNull TextView additional, @NonNull MaterialButton action, @NonNull MaterialButton actionBordered) {
    this.rootView = rootView;
    this.header = header;
    this.expander = expander;
    this.description = description;
    this.additional = additional;
    this.action = action;
    this.actionBordered = actionBordered;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubVerificationCompletedStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubVerificationCompletedStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_verification_completed_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubVerificationCompletedStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain View because the nested bind does its own typing; the header's root
      // must be a ConstraintLayout or that bind throws ClassCastException.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the expander check, so if the header lacks one of its own children the
      // exception comes from the nested bind and names that child, even when expander is missing
      // too; the id variable here plays no part in that message.
      StubVerificationStepHeaderBinding binding_header = StubVerificationStepHeaderBinding.bind(header);

      id = R.id.expander;
      ExpandableLayout expander = ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.additional;
      TextView additional = ViewBindings.findChildViewById(rootView, id);
      if (additional == null) {
        break missingId;
      }

      id = R.id.action;
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_bordered;
      MaterialButton actionBordered = ViewBindings.findChildViewById(rootView, id);
      if (actionBordered == null) {
        break missingId;
      }

      // Passes binding_header, not the header view, so the field exposes the typed header
      // children.
      return new StubVerificationCompletedStepBinding((LinearLayout) rootView, binding_header, expander, description, additional, action, actionBordered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
