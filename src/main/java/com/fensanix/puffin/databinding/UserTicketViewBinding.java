/*
 * Binds the views of the user_ticket_view layout to typed, non-null fields, so callers reach each
 * child without their own lookups. The inflate methods inflate the layout and then call bind, or a
 * caller can call bind on a view tree it already has. bind looks up every required child in a
 * fixed order and throws on the first one it cannot find, so an instance exists only when every
 * public field is filled. Two of those fields hold nested bindings built from the
 * verification_group and warning_group views instead of the views themselves.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.features.tickets.ui.view.CarnetView;
import com.fensanix.framework.view.StatusTextView;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class UserTicketViewBinding implements ViewBinding {
  /**
   * Private root of the layout, exposed through getRoot; bind stores the view it was given here
   * after casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once in the constructor, so a binding keeps pointing at the
   * same views for its whole life; re-inflating the layout needs a new binding.
   */
  @NonNull
  public final MaterialButton actionActivate;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final CarnetView carnetLayout;

  @NonNull
  public final ConstraintLayout classContainer;

  @NonNull
  public final View classDivider;

  @NonNull
  public final ImageView classIcon;

  @NonNull
  public final TextView className;

  @NonNull
  public final ImageView coverageChevron;

  @NonNull
  public final ConstraintLayout coverageContainer;

  @NonNull
  public final View coverageDivider;

  @NonNull
  public final ImageView coverageIcon;

  @NonNull
  public final TextView coverageName;

  @NonNull
  public final View cutoutDivider;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final ImageView descriptionIcon;

  @NonNull
  public final ConstraintLayout emptyCoverageContainer;

  @NonNull
  public final ImageView emptyCoverageIcon;

  @NonNull
  public final TextView emptyCoverageName;

  @NonNull
  public final ConstraintLayout entitlementContainer;

  @NonNull
  public final View entitlementDivider;

  @NonNull
  public final ImageView entitlementIcon;

  @NonNull
  public final TextView entitlementName;

  @NonNull
  public final TextView expiresText;

  @NonNull
  public final LinearLayout expiryContainer;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ConstraintLayout quantityContainer;

  @NonNull
  public final View quantityDivider;

  @NonNull
  public final ImageView quantityIcon;

  @NonNull
  public final TextView quantityName;

  @NonNull
  public final View statusBanner;

  @NonNull
  public final StatusTextView ticketStatus;

  @NonNull
  public final TextView ticketTitle;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView unavailableBanner;

  /**
   * Holds a nested binding over the view found under verification_group, not that view itself, so
   * callers reach that subtree through the nested object.
   */
  @NonNull
  public final StubVerificationWarningBinding verificationGroup;

  /**
   * Like verificationGroup, this is a nested binding, built from the view found under
   * warning_group.
   */
  @NonNull
  public final StubTicketWarningBinding warningGroup;

  private UserTicketViewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionActivate,
      @NonNull LinearLayout bottomContainer, @NonNull CarnetView carnetLayout,
      @NonNull ConstraintLayout classContainer, @NonNull View classDivider,
      @NonNull ImageView classIcon, @NonNull TextView className, @NonNull ImageView coverageChevron,
      @NonNull ConstraintLayout coverageContainer, @NonNull View coverageDivider,
      @NonNull ImageView coverageIcon, @NonNull TextView coverageName, @NonNull View cutoutDivider,
      @NonNull TextView description, @NonNull ConstraintLayout descriptionContainer,
      @NonNull ImageView descriptionIcon, @NonNull ConstraintLayout emptyCoverageContainer,
      @NonNull ImageView emptyCoverageIcon, @NonNull TextView emptyCoverageName,
      @NonNull ConstraintLayout entitlementContainer, @NonNull View entitlementDivider,
      @NonNull ImageView entitlementIcon, @NonNull TextView entitlementName,
      @NonNull TextView expiresText, @NonNull LinearLayout expiryContainer,
      @NonNull LinearLayout infoContainer, @NonNull ConstraintLayout quantityContainer,
      @NonNull View quantityDivider, @NonNull ImageView quantityIcon, @NonNull TextView quantityName,
      @NonNull View statusBanner, @NonNull StatusTextView ticketStatus,
      @NonNull TextView ticketTitle, @NonNull LinearLayout topContainer, @NonNull View topDivider,
      @NonNull TextView unavailableBanner, @NonNull StubVerificationWarningBinding verificationGroup,
      @NonNull StubTicketWarningBinding warningGroup) {
    this.rootView = rootView;
    this.actionActivate = actionActivate;
    this.bottomContainer = bottomContainer;
    this.carnetLayout = carnetLayout;
    this.classContainer = classContainer;
    this.classDivider = classDivider;
    this.classIcon = classIcon;
    this.className = className;
    this.coverageChevron = coverageChevron;
    this.coverageContainer = coverageContainer;
    this.coverageDivider = coverageDivider;
    this.coverageIcon = coverageIcon;
    this.coverageName = coverageName;
    this.cutoutDivider = cutoutDivider;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.descriptionIcon = descriptionIcon;
    this.emptyCoverageContainer = emptyCoverageContainer;
    this.emptyCoverageIcon = emptyCoverageIcon;
    this.emptyCoverageName = emptyCoverageName;
    this.entitlementContainer = entitlementContainer;
    this.entitlementDivider = entitlementDivider;
    this.entitlementIcon = entitlementIcon;
    this.entitlementName = entitlementName;
    this.expiresText = expiresText;
    this.expiryContainer = expiryContainer;
    this.infoContainer = infoContainer;
    this.quantityContainer = quantityContainer;
    this.quantityDivider = quantityDivider;
    this.quantityIcon = quantityIcon;
    this.quantityName = quantityName;
    this.statusBanner = statusBanner;
    this.ticketStatus = ticketStatus;
    this.ticketTitle = ticketTitle;
    this.topContainer = topContainer;
    this.topDivider = topDivider;
    this.unavailableBanner = unavailableBanner;
    this.verificationGroup = verificationGroup;
    this.warningGroup = warningGroup;
  }

  /**
   * Returns the view that was passed to bind; on the inflate paths that is the freshly inflated
   * layout root, which is the view a caller attaches or sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and ends up nowhere; placing it is left to the caller.
   */
  @NonNull
  public static UserTicketViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static UserTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. LayoutInflater returns the parent instead
    // of the new view when asked to attach, so false keeps root as the layout's own top view,
    // which bind needs. A non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.user_ticket_view, parent, false);
    // Attaching is done by hand afterwards, so the returned binding still wraps the inflated root
    // and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required children in a fixed order inside the labeled block. Each missing view
   * breaks out with id still holding the ID that failed, so the code after the block can name it.
   * Reaching the return means every lookup succeeded.
   */
  @NonNull
  public static UserTicketViewBinding bind(@NonNull View rootView) {
    // Declared outside the block so its value survives the break and tells the error path which
    // lookup failed.
    int id;
    // The label marks a plain block, not a loop: a break skips straight to the error message, and
    // no later lookup runs.
    missingId: {
      // The order of these checks decides which ID is reported when several are missing, because
      // only the first missing one in this sequence reaches the exception.
      id = R.id.action_activate;
      // The lookup returns whatever type the local variable declares. If a view with this ID
      // exists but is not a MaterialButton, the assignment fails with a ClassCastException instead
      // of the missing-view error.
      MaterialButton actionActivate = ViewBindings.findChildViewById(rootView, id);
      if (actionActivate == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.carnet_layout;
      CarnetView carnetLayout = ViewBindings.findChildViewById(rootView, id);
      if (carnetLayout == null) {
        break missingId;
      }

      id = R.id.class_container;
      ConstraintLayout classContainer = ViewBindings.findChildViewById(rootView, id);
      if (classContainer == null) {
        break missingId;
      }

      id = R.id.class_divider;
      View classDivider = ViewBindings.findChildViewById(rootView, id);
      if (classDivider == null) {
        break missingId;
      }

      id = R.id.class_icon;
      ImageView classIcon = ViewBindings.findChildViewById(rootView, id);
      if (classIcon == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.coverage_chevron;
      ImageView coverageChevron = ViewBindings.findChildViewById(rootView, id);
      if (coverageChevron == null) {
        break missingId;
      }

      id = R.id.coverage_container;
      ConstraintLayout coverageContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverageContainer == null) {
        break missingId;
      }

      id = R.id.coverage_divider;
      View coverageDivider = ViewBindings.findChildViewById(rootView, id);
      if (coverageDivider == null) {
        break missingId;
      }

      id = R.id.coverage_icon;
      ImageView coverageIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverageIcon == null) {
        break missingId;
      }

      id = R.id.coverage_name;
      TextView coverageName = ViewBindings.findChildViewById(rootView, id);
      if (coverageName == null) {
        break missingId;
      }

      id = R.id.cutout_divider;
      View cutoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (cutoutDivider == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_container;
      ConstraintLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_icon;
      ImageView descriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIcon == null) {
        break missingId;
      }

      id = R.id.empty_coverage_container;
      ConstraintLayout emptyCoverageContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyCoverageContainer == null) {
        break missingId;
      }

      id = R.id.empty_coverage_icon;
      ImageView emptyCoverageIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyCoverageIcon == null) {
        break missingId;
      }

      id = R.id.empty_coverage_name;
      TextView emptyCoverageName = ViewBindings.findChildViewById(rootView, id);
      if (emptyCoverageName == null) {
        break missingId;
      }

      id = R.id.entitlement_container;
      ConstraintLayout entitlementContainer = ViewBindings.findChildViewById(rootView, id);
      if (entitlementContainer == null) {
        break missingId;
      }

      id = R.id.entitlement_divider;
      View entitlementDivider = ViewBindings.findChildViewById(rootView, id);
      if (entitlementDivider == null) {
        break missingId;
      }

      id = R.id.entitlement_icon;
      ImageView entitlementIcon = ViewBindings.findChildViewById(rootView, id);
      if (entitlementIcon == null) {
        break missingId;
      }

      id = R.id.entitlement_name;
      TextView entitlementName = ViewBindings.findChildViewById(rootView, id);
      if (entitlementName == null) {
        break missingId;
      }

      id = R.id.expires_text;
      TextView expiresText = ViewBindings.findChildViewById(rootView, id);
      if (expiresText == null) {
        break missingId;
      }

      id = R.id.expiry_container;
      LinearLayout expiryContainer = ViewBindings.findChildViewById(rootView, id);
      if (expiryContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.quantity_container;
      ConstraintLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.quantity_divider;
      View quantityDivider = ViewBindings.findChildViewById(rootView, id);
      if (quantityDivider == null) {
        break missingId;
      }

      id = R.id.quantity_icon;
      ImageView quantityIcon = ViewBindings.findChildViewById(rootView, id);
      if (quantityIcon == null) {
        break missingId;
      }

      id = R.id.quantity_name;
      TextView quantityName = ViewBindings.findChildViewById(rootView, id);
      if (quantityName == null) {
        break missingId;
      }

      // statusBanner only has to be a View, so any view type under this ID passes; only the
      // presence of the ID is enforced.
      id = R.id.status_banner;
      View statusBanner = ViewBindings.findChildViewById(rootView, id);
      if (statusBanner == null) {
        break missingId;
      }

      id = R.id.ticket_status;
      StatusTextView ticketStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatus == null) {
        break missingId;
      }

      id = R.id.ticket_title;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.unavailable_banner;
      TextView unavailableBanner = ViewBindings.findChildViewById(rootView, id);
      if (unavailableBanner == null) {
        break missingId;
      }

      id = R.id.verification_group;
      // Looked up as a plain View because the field stores a binding over this view, not the view
      // itself. That binding is built on the next line, only after the null check passes.
      View viewverificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewverificationGroup == null) {
        break missingId;
      }
      // Reached only when every earlier ID was found; warning_group has not been checked yet when
      // this nested bind runs.
      StubVerificationWarningBinding verificationGroup = StubVerificationWarningBinding.bind(viewverificationGroup);

      id = R.id.warning_group;
      View viewwarningGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewwarningGroup == null) {
        break missingId;
      }
      // Same pattern for warning_group. It is the last required child, so getting past its check
      // means every lookup succeeded.
      StubTicketWarningBinding warningGroup = StubTicketWarningBinding.bind(viewwarningGroup);

      // The cast assumes the root is a ConstraintLayout; a root of another type fails here with a
      // ClassCastException, after all children were found.
      return new UserTicketViewBinding((ConstraintLayout) rootView, actionActivate,
          bottomContainer, carnetLayout, classContainer, classDivider, classIcon, className,
          coverageChevron, coverageContainer, coverageDivider, coverageIcon, coverageName,
          cutoutDivider, description, descriptionContainer, descriptionIcon, emptyCoverageContainer,
          emptyCoverageIcon, emptyCoverageName, entitlementContainer, entitlementDivider,
          entitlementIcon, entitlementName, expiresText, expiryContainer, infoContainer,
          quantityContainer, quantityDivider, quantityIcon, quantityName, statusBanner, ticketStatus,
          ticketTitle, topContainer, topDivider, unavailableBanner, verificationGroup, warningGroup);
    }
    // Reached only by a break. getResourceName turns the failing integer ID back into its full
    // name in package:type/entry form. For example, when carnet_layout is the first missing view,
    // the name ends in id/carnet_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers are not forced to
    // catch it, and a layout that lacks any of these IDs fails on every bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
