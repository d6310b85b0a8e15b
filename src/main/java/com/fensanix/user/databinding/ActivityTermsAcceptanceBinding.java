/*
 * Gives typed access to the checkbox, container, continue button and prompt of
 * activity_terms_acceptance under its ConstraintLayout root. Both inflate overloads inflate the
 * layout and hand the root to bind, which looks each child up by id and builds the binding only
 * when all four are found.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.user.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_terms_acceptance; all public fields are non-null after a successful bind.
 */
public final class ActivityTermsAcceptanceBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CheckedTextView keeps its own checked state, read with isChecked().
   */
  @NonNull
  public final CheckedTextView termsCheckbox;

  @NonNull
  public final LinearLayout termsContainer;

  @NonNull
  public final MaterialButton termsContinue;

  @NonNull
  public final TextView termsPrompt;

  /**
   * Private: instances come only from bind, after every view was found.
   */
  private ActivityTermsAcceptanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView termsCheckbox, @NonNull LinearLayout termsContainer,
      @NonNull MaterialButton termsContinue, @NonNull TextView termsPrompt) {
    this.rootView = rootView;
    this.termsCheckbox = termsCheckbox;
    this.termsContainer = termsContainer;
    this.termsContinue = termsContinue;
    this.termsPrompt = termsPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand only when asked. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_terms_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws even though the root was already
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAcceptanceBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break, id names the view that was missing.
      id = R.id.terms_checkbox;
      CheckedTextView termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_container;
      LinearLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.terms_continue;
      MaterialButton termsContinue = ViewBindings.findChildViewById(rootView, id);
      if (termsContinue == null) {
        break missingId;
      }

      id = R.id.terms_prompt;
      TextView termsPrompt = ViewBindings.findChildViewById(rootView, id);
      if (termsPrompt == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout, passed to bind directly, throws ClassCastException
      // here.
      return new ActivityTermsAcceptanceBinding((ConstraintLayout) rootView, termsCheckbox,
          termsContainer, termsContinue, termsPrompt);
    }
    // getResourceName gives the full name in the form package:id/entry, e.g. ending in
    // id/terms_prompt.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
