/*
 * Binds the list_topup layout, exposing its LinearLayout root, eighteen child views and one nested
 * binding built from the verification_group view. bind looks the children up by ID in field order.
 * The verification_group view is found like the others and then handed to
 * StubVerificationWarningBinding.bind, so its contents are resolved through that class. bind
 * throws NullPointerException naming the first missing ID; otherwise the private constructor
 * stores all references in final fields.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for list_topup.
 */
public final class ListTopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * A nested binding rather than a view: bind stores the result of
   * StubVerificationWarningBinding.bind applied to the view found under verification_group.
   */
  @NonNull
  public final StubVerificationWarningBinding verificationGroup;

  @NonNull
  public final LinearLayout operatorGroup;

  @NonNull
  public final TextView operatorName;

  @NonNull
  public final LinearLayout coverageGroup;

  @NonNull
  public final TextView coverageName;

  @NonNull
  public final LinearLayout classGroup;

  @NonNull
  public final ImageView classIndicator;

  @NonNull
  public final TextView className;

  @NonNull
  public final LinearLayout quantityGroup;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final LinearLayout scheduleGroup;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final LinearLayout entitlementGroup;

  @NonNull
  public final TextView entitlement;

  @NonNull
  public final LinearLayout descriptionGroup;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final MaterialButton purchaseButton;

  /**
   * Takes the nested verification binding, not the raw view. Arguments follow field order, and
   * only bind calls this.
   */
  private ListTopupBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull StubVerificationWarningBinding verificationGroup, @NonNull LinearLayout operatorGroup, @NonNull TextView operatorName, @NonNull LinearLayout coverageGroup, @NonNull TextView coverageName, @NonNull LinearLayout classGroup, @NonNull ImageView classIndicator, @NonNull TextView className, @NonNull LinearLayout quantityGroup, @NonNull TextView quantity, @NonNull LinearLayout scheduleGroup, @NonNull TextView schedule, @NonNull LinearLayout entitlementGroup, @NonNull TextView entitlement, @NonNull LinearLayout descriptionGroup, @NonNull TextView description, @NonNull LinearLayout priceContainer, @NonNull MaterialButton purchaseButton) {
    this.rootView = rootView;
    this.title = title;
    this.verificationGroup = verificationGroup;
    this.operatorGroup = operatorGroup;
    this.operatorName = operatorName;
    this.coverageGroup = coverageGroup;
    this.coverageName = coverageName;
    this.classGroup = classGroup;
    this.classIndicator = classIndicator;
    this.className = className;
    this.quantityGroup = quantityGroup;
    this.quantity = quantity;
    this.scheduleGroup = scheduleGroup;
    this.schedule = schedule;
    this.entitlementGroup = entitlementGroup;
    this.entitlement = entitlement;
    this.descriptionGroup = descriptionGroup;
    this.description = description;
    this.priceContainer = priceContainer;
    this.purchaseButton = purchaseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, while a non-null parent still shapes its
    // layout parameters. The manual addView needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verification_group;
      // Looked up as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding made next.
      View verificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (verificationGroup == null) {
        break missingId;
      }
      // Runs as soon as verification_group is found, before the remaining lookups. If the nested
      // bind throws, that exception propagates before operator_group and later IDs are checked.
      // The returned binding is what gets stored, in place of the view.
      StubVerificationWarningBinding binding_verificationGroup = StubVerificationWarningBinding.bind(verificationGroup);

      id = R.id.operator_group;
      LinearLayout operatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (operatorGroup == null) {
        break missingId;
      }

      id = R.id.operator_name;
      TextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.coverage_group;
      LinearLayout coverageGroup = ViewBindings.findChildViewById(rootView, id);
      if (coverageGroup == null) {
        break missingId;
      }

      id = R.id.coverage_name;
      TextView coverageName = ViewBindings.findChildViewById(rootView, id);
      if (coverageName == null) {
        break missingId;
      }

      // Worked case: if every lookup up to coverage_name succeeds and class_group is absent,
      // control breaks here with id equal to R.id.class_group, and the exception message ends with
      // that resource's name.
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

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.schedule_group;
      LinearLayout scheduleGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGroup == null) {
        break missingId;
      }

      id = R.id.schedule;
      TextView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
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

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      // purchase_button is the last lookup, so passing this check means every required ID has
      // resolved.
      id = R.id.purchase_button;
      MaterialButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Many share the type TextView or
      // LinearLayout, so swapping two of them would still compile but bind the wrong views.
      return new ListTopupBinding((LinearLayout) rootView, title, binding_verificationGroup, operatorGroup, operatorName, coverageGroup, coverageName, classGroup, classIndicator, className, quantityGroup, quantity, scheduleGroup, schedule, entitlementGroup, entitlement, descriptionGroup, description, priceContainer, purchaseButton);
    }
    // Reached only after a break; the name comes from the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
