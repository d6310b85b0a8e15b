/*
 * Wraps the list_about_item layout, giving typed access to a ConstraintLayout root and two text
 * views: a title and additional info. inflate builds the row, optionally attaches it, and calls
 * bind. bind finds about_additional_info and then about_title by id, and throws a
 * NullPointerException naming the first one it cannot find. bind can also wrap a row inflated
 * elsewhere, as long as its root is a ConstraintLayout.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;

/**
 * A view binding which matches the root element of the layout.
 */
public final class ListAboutItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Resolved once in bind and bound to this tree for the binding's lifetime.
   */
  public final TextView aboutAdditionalInfo;

  public final TextView aboutTitle;

  private ListAboutItemBinding(ConstraintLayout rootView,
      TextView aboutAdditionalInfo, TextView aboutTitle) {
    this.rootView = rootView;
    this.aboutAdditionalInfo = aboutAdditionalInfo;
    this.aboutTitle = aboutTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListAboutItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListAboutItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the row itself. With attachToParent true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.list_about_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListAboutItemBinding bind(View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // The labeled block funnels both lookup failures to one error path after it.
    missingId: {
      TextView aboutAdditionalInfo = ViewBindings.findChildViewById(rootView, id = R.id.about_additional_info);
      if (aboutAdditionalInfo == null) {
        break missingId;
      }

      // Checked second, so if both views are absent the error names about_additional_info, since
      // that lookup fails first.
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id = R.id.about_title);
      if (aboutTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException
      // instead of the missing-view error.
      return new ListAboutItemBinding((ConstraintLayout) rootView, aboutAdditionalInfo,
          aboutTitle);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
