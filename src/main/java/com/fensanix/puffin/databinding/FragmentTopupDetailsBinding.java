/*
 * Gives typed access to fragment_topup_details, a FrameLayout root with twenty-four entries below
 * it. These are a progress bar, a scroll container, title and price texts, an included
 * verification warning kept as its own binding, a TopupPriceOptionsView, LinearLayout groups each
 * looked up just before the text or image views named after them, a coverage link row and a
 * proceed button. bind looks up the ids in field order inside one labelled block. The first
 * missing one stops the search and is named in a NullPointerException, and only a complete set
 * reaches the private constructor.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.features.tickets.ui.view.TopupPriceOptionsView;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_topup_details.
 */
public final class FragmentTopupDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout topupContainer;

  @NonNull
  public final TextView topupTitle;

  @NonNull
  public final TextView topupPrice;

  /**
   * Not a view but the binding built from the view with id verification_group, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final StubVerificationWarningBinding verificationGroup;

  /**
   * Found the same way as the standard widgets; bind checks only that it exists, not its state.
   */
  @NonNull
  public final TopupPriceOptionsView pricingOptions;

  @NonNull
  public final LinearLayout descriptionGroup;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout entitlementGroup;

  @NonNull
  public final TextView entitlement;

  @NonNull
  public final LinearLayout classGroup;

  @NonNull
  public final ImageView classIndicator;

  @NonNull
  public final TextView className;

  @NonNull
  public final LinearLayout quantityGroup;

  @NonNull
  public final TextView quantityName;

  @NonNull
  public final LinearLayout scheduleGroup;

  @NonNull
  public final TextView scheduleName;

  @NonNull
  public final LinearLayout expiryGroup;

  @NonNull
  public final TextView expiryName;

  /**
   * Although this row is named as a link, the binding gives it no behaviour; it holds only the
   * reference.
   */
  @NonNull
  public final LinearLayout coverageLink;

  @NonNull
  public final TextView coverageName;

  @NonNull
  public final ImageView coverageChevron;

  @NonNull
  public final MaterialButton proceed;

  /**
   * Called only from bind with twenty-five non-null references. Many parameters share the TextView
   * or LinearLayout type, so arguments in the wrong order would still compile and silently swap
   * fields.
   */
  private FragmentTopupDetailsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollContainer, @NonNull LinearLayout topupContainer, @NonNull TextView topupTitle, @NonNull TextView topupPrice, @NonNull StubVerificationWarningBinding verificationGroup, @NonNull TopupPriceOptionsView pricingOptions, @NonNull LinearLayout descriptionGroup, @NonNull TextView description, @NonNull LinearLayout entitlementGroup, @NonNull TextView entitlement, @NonNull LinearLayout classGroup, @NonNull ImageView classIndicator, @NonNull TextView className, @NonNull LinearLayout quantityGroup, @NonNull TextView quantityName, @NonNull LinearLayout scheduleGroup, @NonNull TextView scheduleName, @NonNull LinearLayout expiryGroup, @NonNull TextView expiryName, @NonNull LinearLayout coverageLink, @NonNull TextView coverageName, @NonNull ImageView coverageChevron, @NonNull MaterialButton proceed) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.topupContainer = topupContainer;
    this.topupTitle = topupTitle;
    this.topupPrice = topupPrice;
    this.verificationGroup = verificationGroup;
    this.pricingOptions = pricingOptions;
    this.descriptionGroup = descriptionGroup;
    this.description = description;
    this.entitlementGroup = entitlementGroup;
    this.entitlement = entitlement;
    this.classGroup = classGroup;
    this.classIndicator = classIndicator;
    this.className = className;
    this.quantityGroup = quantityGroup;
    this.quantityName = quantityName;
    this.scheduleGroup = scheduleGroup;
    this.scheduleName = scheduleName;
    this.expiryGroup = expiryGroup;
    this.expiryName = expiryName;
    this.coverageLink = coverageLink;
    this.coverageName = coverageName;
    this.coverageChevron = coverageChevron;
    this.proceed = proceed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the returned root has no parent yet.
   */
  @NonNull
  public static FragmentTopupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root while attachToParent stays false
    // here. The conditional addView does the attaching, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_topup_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopupDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first and then breaks out on null, so the single throw after this
    // block always reports the id that failed.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // scroll_container is also used as an id in other layouts. R.id values are shared across the
      // app, so this lookup is scoped only by searching below this root.
      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.topup_container;
      LinearLayout topupContainer = ViewBindings.findChildViewById(rootView, id);
      if (topupContainer == null) {
        break missingId;
      }

      id = R.id.topup_title;
      TextView topupTitle = ViewBindings.findChildViewById(rootView, id);
      if (topupTitle == null) {
        break missingId;
      }

      id = R.id.topup_price;
      TextView topupPrice = ViewBindings.findChildViewById(rootView, id);
      if (topupPrice == null) {
        break missingId;
      }

      id = R.id.verification_group;
      // Fetched as a plain View because it feeds StubVerificationWarningBinding.bind rather than
      // being stored.
      View verificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (verificationGroup == null) {
        break missingId;
      }
      // This nested bind runs between the topup_price and pricing_options lookups, so anything it
      // throws appears before any missing id later in the list.
      StubVerificationWarningBinding binding_verificationGroup = StubVerificationWarningBinding.bind(verificationGroup);

      id = R.id.pricing_options;
      TopupPriceOptionsView pricingOptions = ViewBindings.findChildViewById(rootView, id);
      if (pricingOptions == null) {
        break missingId;
      }

      id = R.id.description_group;
      LinearLayout descriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.entitlement_group;
      LinearLayout entitlementGroup = ViewBindings.findChildViewById(rootView, id);
      if (entitlementGroup == null) {
        break missingId;
      }

      id = R.id.entitlement;
      TextView entitlement = ViewBindings.findChildViewById(rootView, id);
      if (entitlement == null) {
        break missingId;
      }

      // class_group, class_indicator and class_name are three separate lookups. Finding the group
      // says nothing about the other two; each is checked on its own.
      id = R.id.class_group;
      LinearLayout classGroup = ViewBindings.findChildViewById(rootView, id);
      if (classGroup == null) {
        break missingId;
      }

      id = R.id.class_indicator;
      ImageView classIndicator = ViewBindings.findChildViewById(rootView, id);
      if (classIndicator == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.quantity_group;
      LinearLayout quantityGroup = ViewBindings.findChildViewById(rootView, id);
      if (quantityGroup == null) {
        break missingId;
      }

      id = R.id.quantity_name;
      TextView quantityName = ViewBindings.findChildViewById(rootView, id);
      if (quantityName == null) {
        break missingId;
      }

      id = R.id.schedule_group;
      LinearLayout scheduleGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGroup == null) {
        break missingId;
      }

      id = R.id.schedule_name;
      TextView scheduleName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleName == null) {
        break missingId;
      }

      id = R.id.expiry_group;
      LinearLayout expiryGroup = ViewBindings.findChildViewById(rootView, id);
      if (expiryGroup == null) {
        break missingId;
      }

      id = R.id.expiry_name;
      TextView expiryName = ViewBindings.findChildViewById(rootView, id);
      if (expiryName == null) {
        break missingId;
      }

      // coverage_link is followed by coverage_name and coverage_chevron, so a layout missing only
      // the chevron still fails, naming coverage_chevron.
      id = R.id.coverage_link;
      LinearLayout coverageLink = ViewBindings.findChildViewById(rootView, id);
      if (coverageLink == null) {
        break missingId;
      }

      id = R.id.coverage_name;
      TextView coverageName = ViewBindings.findChildViewById(rootView, id);
      if (coverageName == null) {
        break missingId;
      }

      id = R.id.coverage_chevron;
      ImageView coverageChevron = ViewBindings.findChildViewById(rootView, id);
      if (coverageChevron == null) {
        break missingId;
      }

      // proceed is the final lookup, so a layout that lacks only this button fails after all
      // twenty-three earlier views were found.
      id = R.id.proceed;
      MaterialButton proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      // The wrapped verification binding, not the raw view, is passed in position seven to match
      // the constructor's parameter order.
      return new FragmentTopupDetailsBinding((FrameLayout) rootView, progressBar, scrollContainer, topupContainer, topupTitle, topupPrice, binding_verificationGroup, pricingOptions, descriptionGroup, description, entitlementGroup, entitlement, classGroup, classIndicator, className, quantityGroup, quantityName, scheduleGroup, scheduleName, expiryGroup, expiryName, coverageLink, coverageName, coverageChevron, proceed);
    }
    // getResourceName gives the resource name of the failing id, for example the name for
    // progress_bar when the layout lacks even the first view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
