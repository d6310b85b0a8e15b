/*
 * Binds the list_feedback layout. inflate() builds the view tree detached, optionally adds it to a
 * parent, and passes the root to bind(). bind() looks up eight required child views by id in a
 * fixed order, stops at the first one that is absent, and otherwise wraps them with the
 * LinearLayout root in one holder whose fields never change. Callers read the public fields
 * directly and take the view to display from getRoot().
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding which matches the root element of the layout.
 */
public final class ListFeedbackBinding implements ViewBinding {
  /**
   * The same view that was passed to bind(), kept under its LinearLayout type so getRoot() needs
   * no cast.
   */
  private final LinearLayout rootView;

  public final MaterialButton feedbackActionButton;

  /**
   * The two button rows are held only as containers: bind() checks that they exist, but the
   * binding never reaches into them.
   */
  public final LinearLayout feedbackButtonLayout1;

  public final LinearLayout feedbackButtonLayout2;

  public final MaterialButton feedbackNegativeButton;

  public final MaterialButton feedbackNeutralButton;

  public final MaterialButton feedbackNotNowButton;

  public final MaterialButton feedbackPositiveButton;

  public final TextView feedbackPrompt;

  private ListFeedbackBinding(LinearLayout rootView,
      MaterialButton feedbackActionButton,
      LinearLayout feedbackButtonLayout1,
      LinearLayout feedbackButtonLayout2,
      MaterialButton feedbackNegativeButton,
      MaterialButton feedbackNeutralButton,
      MaterialButton feedbackNotNowButton,
      MaterialButton feedbackPositiveButton,
      TextView feedbackPrompt) {
    this.rootView = rootView;
    this.feedbackActionButton = feedbackActionButton;
    this.feedbackButtonLayout1 = feedbackButtonLayout1;
    this.feedbackButtonLayout2 = feedbackButtonLayout2;
    this.feedbackNegativeButton = feedbackNegativeButton;
    this.feedbackNeutralButton = feedbackNeutralButton;
    this.feedbackNotNowButton = feedbackNotNowButton;
    this.feedbackPositiveButton = feedbackPositiveButton;
    this.feedbackPrompt = feedbackPrompt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot build layout params for the root, so the root's
   * layout_* attributes from the XML are dropped until it is added somewhere.
   */
  public static ListFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's layout params from the XML, even when
   * attachToParent is false.
   */
  public static ListFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself for bind(). Attaching by hand
    // follows.
    View root = inflater.inflate(R.layout.list_feedback, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must hold all eight ids beneath it. Any view tree that carries these ids binds, not
   * only one made by inflate().
   */
  public static ListFeedbackBinding bind(View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names. For example, if the action
      // button exists but feedback_button_layout_1 does not, id holds feedback_button_layout_1
      // when the break runs, so that is the name reported.
      MaterialButton feedbackActionButton = ViewBindings.findChildViewById(rootView, id = R.id.feedback_action_button);
      if (feedbackActionButton == null) {
        break missingId;
      }

      LinearLayout feedbackButtonLayout1 = ViewBindings.findChildViewById(rootView, id = R.id.feedback_button_layout_1);
      if (feedbackButtonLayout1 == null) {
        break missingId;
      }

      LinearLayout feedbackButtonLayout2 = ViewBindings.findChildViewById(rootView, id = R.id.feedback_button_layout_2);
      if (feedbackButtonLayout2 == null) {
        break missingId;
      }

      MaterialButton feedbackNegativeButton = ViewBindings.findChildViewById(rootView, id = R.id.feedback_negative_button);
      if (feedbackNegativeButton == null) {
        break missingId;
      }

      MaterialButton feedbackNeutralButton = ViewBindings.findChildViewById(rootView, id = R.id.feedback_neutral_button);
      if (feedbackNeutralButton == null) {
        break missingId;
      }

      MaterialButton feedbackNotNowButton = ViewBindings.findChildViewById(rootView, id = R.id.feedback_not_now_button);
      if (feedbackNotNowButton == null) {
        break missingId;
      }

      MaterialButton feedbackPositiveButton = ViewBindings.findChildViewById(rootView, id = R.id.feedback_positive_button);
      if (feedbackPositiveButton == null) {
        break missingId;
      }

      TextView feedbackPrompt = ViewBindings.findChildViewById(rootView, id = R.id.feedback_prompt);
      if (feedbackPrompt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ListFeedbackBinding((LinearLayout) rootView, feedbackActionButton, feedbackButtonLayout1, feedbackButtonLayout2, feedbackNegativeButton, feedbackNeutralButton, feedbackNotNowButton, feedbackPositiveButton, feedbackPrompt);
    }
    // Reached only by a break, so id names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form, so the message names the package as
    // well as the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
