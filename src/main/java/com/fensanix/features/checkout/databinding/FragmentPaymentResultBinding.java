/*
 * Holds typed references to the 37 required child views of the payment-result layout, whose root
 * is a ScrollView, so callers can reach its texts, buttons, containers and ConstraintLayout
 * helpers without repeated lookups. Both inflate overloads create the view tree and hand it to
 * bind, and bind can also take a tree inflated elsewhere. bind resolves the children one by one,
 * stops at the first absent id and throws with its resource name, and otherwise builds the
 * instance through the private constructor. Every field is final and the tree is never re-read, so
 * views replaced in the hierarchy later are not reflected here.
 */
package com.fensanix.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanix.features.checkout.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPaymentResultBinding implements ViewBinding {
  /**
   * The object getRoot returns; bind casts the view it was given to ScrollView, so this is that
   * same object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Barrier positions itself at the outermost edge of the views it references,
   * so resizing or hiding those views moves anything constrained to it.
   */
  @NonNull
  public final Barrier amountBarrier;

  @NonNull
  public final TextView amountDetails;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so setting
   * one of those views' visibility directly can be overridden by the group.
   */
  @NonNull
  public final Group amountGroup;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view with id code must be that class
   * or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView code;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final TextView detailsHeader;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView frequencyDetails;

  @NonNull
  public final Group frequencyGroup;

  @NonNull
  public final MaterialButton giftedReturn;

  @NonNull
  public final Barrier operatorBarrier;

  @NonNull
  public final TextView operatorDetails;

  @NonNull
  public final Group operatorGroup;

  @NonNull
  public final TextView receiptDetails;

  /**
   * Found by searching all descendants of the root, so it need not be a direct child; the root
   * view itself is never matched by these lookups.
   */
  @NonNull
  public final ConstraintLayout scrollContainer;

  @NonNull
  public final MaterialButton shareTicket;

  /**
   * This container and successButtonLayoutVerification are both required; bind throws if either
   * one is missing from the layout.
   */
  @NonNull
  public final LinearLayout successButtonLayoutNormal;

  @NonNull
  public final LinearLayout successButtonLayoutVerification;

  @NonNull
  public final ConstraintLayout successContainer;

  @NonNull
  public final LottieAnimationView successIcon;

  @NonNull
  public final MaterialButton ticketActivateNow;

  @NonNull
  public final TextView ticketAmountLabel;

  @NonNull
  public final TextView ticketDetails;

  @NonNull
  public final ConstraintLayout ticketDetailsContainer;

  @NonNull
  public final TextView ticketDetailsLabel;

  @NonNull
  public final TextView ticketFrequencyLabel;

  @NonNull
  public final TextView ticketOperatorLabel;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final MaterialButton verificationButton;

  @NonNull
  public final MaterialButton viewGiftedTickets;

  /**
   * Bound from view_gifted_tickets2, an id separate from view_gifted_tickets, so the two fields
   * refer to different buttons.
   */
  @NonNull
  public final MaterialButton viewGiftedTickets2;

  @NonNull
  public final MaterialButton viewTickets;

  @NonNull
  public final MaterialButton viewTicketsUnverified;

  @NonNull
  public final LinearLayout voucherButtonLayoutNormal;

  /**
   * Required like every other field here; a layout without warning_container makes bind throw
   * instead of leaving this null.
   */
  @NonNull
  public final LinearLayout warningContainer;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final TextView warningTitle;

  /**
   * Private and called only from bind. Many parameters share a type, such as TextView,
   * MaterialButton, LinearLayout, Group and Barrier, so swapping two arguments still compiles but
   * binds views to the wrong fields; the call in bind must follow this exact order.
   */
  private FragmentPaymentResultBinding(@NonNull ScrollView rootView,
      @NonNull Barrier amountBarrier, @NonNull TextView amountDetails, @NonNull Group amountGroup,
      @NonNull AppCompatTextView code, @NonNull LinearLayout codeContainer,
      @NonNull TextView detailsHeader, @NonNull TextView detailsText,
      @NonNull TextView frequencyDetails, @NonNull Group frequencyGroup,
      @NonNull MaterialButton giftedReturn, @NonNull Barrier operatorBarrier,
      @NonNull TextView operatorDetails, @NonNull Group operatorGroup,
      @NonNull TextView receiptDetails, @NonNull ConstraintLayout scrollContainer,
      @NonNull MaterialButton shareTicket, @NonNull LinearLayout successButtonLayoutNormal,
      @NonNull LinearLayout successButtonLayoutVerification,
      @NonNull ConstraintLayout successContainer, @NonNull LottieAnimationView successIcon,
      @NonNull MaterialButton ticketActivateNow, @NonNull TextView ticketAmountLabel,
      @NonNull TextView ticketDetails, @NonNull ConstraintLayout ticketDetailsContainer,
      @NonNull TextView ticketDetailsLabel, @NonNull TextView ticketFrequencyLabel,
      @NonNull TextView ticketOperatorLabel, @NonNull Barrier titleBarrier,
      @NonNull MaterialButton verificationButton, @NonNull MaterialButton viewGiftedTickets,
      @NonNull MaterialButton viewGiftedTickets2, @NonNull MaterialButton viewTickets,
      @NonNull MaterialButton viewTicketsUnverified,
      @NonNull LinearLayout voucherButtonLayoutNormal, @NonNull LinearLayout warningContainer,
      @NonNull TextView warningText, @NonNull TextView warningTitle) {
    this.rootView = rootView;
    this.amountBarrier = amountBarrier;
    this.amountDetails = amountDetails;
    this.amountGroup = amountGroup;
    this.code = code;
    this.codeContainer = codeContainer;
    this.detailsHeader = detailsHeader;
    this.detailsText = detailsText;
    this.frequencyDetails = frequencyDetails;
    this.frequencyGroup = frequencyGroup;
    this.giftedReturn = giftedReturn;
    this.operatorBarrier = operatorBarrier;
    this.operatorDetails = operatorDetails;
    this.operatorGroup = operatorGroup;
    this.receiptDetails = receiptDetails;
    this.scrollContainer = scrollContainer;
    this.shareTicket = shareTicket;
    this.successButtonLayoutNormal = successButtonLayoutNormal;
    this.successButtonLayoutVerification = successButtonLayoutVerification;
    this.successContainer = successContainer;
    this.successIcon = successIcon;
    this.ticketActivateNow = ticketActivateNow;
    this.ticketAmountLabel = ticketAmountLabel;
    this.ticketDetails = ticketDetails;
    this.ticketDetailsContainer = ticketDetailsContainer;
    this.ticketDetailsLabel = ticketDetailsLabel;
    this.ticketFrequencyLabel = ticketFrequencyLabel;
    this.ticketOperatorLabel = ticketOperatorLabel;
    this.titleBarrier = titleBarrier;
    this.verificationButton = verificationButton;
    this.viewGiftedTickets = viewGiftedTickets;
    this.viewGiftedTickets2 = viewGiftedTickets2;
    this.viewTickets = viewTickets;
    this.viewTicketsUnverified = viewTicketsUnverified;
    this.voucherButtonLayoutNormal = voucherButtonLayoutNormal;
    this.warningContainer = warningContainer;
    this.warningText = warningText;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call; after inflate with attachToParent true it is
    // already a child of that parent.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's own layout attributes produce no layout params and the root stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params of the parent's type; false prevents
    // the inflater from attaching it, leaving that to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_payment_result, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported by id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still holding the id of the failed lookup.
    missingId: {
      // Lookups run in alphabetical order of id name, the same order as the fields and constructor
      // parameters, so when several views are missing the alphabetically first one is reported.
      id = R.id.amount_barrier;
      Barrier amountBarrier = ViewBindings.findChildViewById(rootView, id);
      if (amountBarrier == null) {
        break missingId;
      }

      id = R.id.amount_details;
      TextView amountDetails = ViewBindings.findChildViewById(rootView, id);
      if (amountDetails == null) {
        break missingId;
      }

      id = R.id.amount_group;
      Group amountGroup = ViewBindings.findChildViewById(rootView, id);
      if (amountGroup == null) {
        break missingId;
      }

      id = R.id.code;
      AppCompatTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.details_header;
      TextView detailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.frequency_details;
      TextView frequencyDetails = ViewBindings.findChildViewById(rootView, id);
      if (frequencyDetails == null) {
        break missingId;
      }

      id = R.id.frequency_group;
      Group frequencyGroup = ViewBindings.findChildViewById(rootView, id);
      if (frequencyGroup == null) {
        break missingId;
      }

      id = R.id.gifted_return;
      MaterialButton giftedReturn = ViewBindings.findChildViewById(rootView, id);
      if (giftedReturn == null) {
        break missingId;
      }

      id = R.id.operator_barrier;
      Barrier operatorBarrier = ViewBindings.findChildViewById(rootView, id);
      if (operatorBarrier == null) {
        break missingId;
      }

      id = R.id.operator_details;
      TextView operatorDetails = ViewBindings.findChildViewById(rootView, id);
      if (operatorDetails == null) {
        break missingId;
      }

      id = R.id.operator_group;
      Group operatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (operatorGroup == null) {
        break missingId;
      }

      id = R.id.receipt_details;
      TextView receiptDetails = ViewBindings.findChildViewById(rootView, id);
      if (receiptDetails == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ConstraintLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.share_ticket;
      MaterialButton shareTicket = ViewBindings.findChildViewById(rootView, id);
      if (shareTicket == null) {
        break missingId;
      }

      id = R.id.success_button_layout_normal;
      LinearLayout successButtonLayoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (successButtonLayoutNormal == null) {
        break missingId;
      }

      id = R.id.success_button_layout_verification;
      LinearLayout successButtonLayoutVerification = ViewBindings.findChildViewById(rootView, id);
      if (successButtonLayoutVerification == null) {
        break missingId;
      }

      // success_container is also an id name in the payment-error layout, so both bindings use the
      // same R.id constant; each lookup is confined to its own rootView, so the two bindings never
      // share a view.
      id = R.id.success_container;
      ConstraintLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      id = R.id.success_icon;
      LottieAnimationView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.ticket_activate_now;
      MaterialButton ticketActivateNow = ViewBindings.findChildViewById(rootView, id);
      if (ticketActivateNow == null) {
        break missingId;
      }

      id = R.id.ticket_amount_label;
      TextView ticketAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketAmountLabel == null) {
        break missingId;
      }

      id = R.id.ticket_details;
      TextView ticketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetails == null) {
        break missingId;
      }

      id = R.id.ticket_details_container;
      ConstraintLayout ticketDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsContainer == null) {
        break missingId;
      }

      id = R.id.ticket_details_label;
      TextView ticketDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsLabel == null) {
        break missingId;
      }

      id = R.id.ticket_frequency_label;
      TextView ticketFrequencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketFrequencyLabel == null) {
        break missingId;
      }

      id = R.id.ticket_operator_label;
      TextView ticketOperatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketOperatorLabel == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.verification_button;
      MaterialButton verificationButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationButton == null) {
        break missingId;
      }

      id = R.id.view_gifted_tickets;
      MaterialButton viewGiftedTickets = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftedTickets == null) {
        break missingId;
      }

      id = R.id.view_gifted_tickets2;
      MaterialButton viewGiftedTickets2 = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftedTickets2 == null) {
        break missingId;
      }

      // view_tickets is likewise an id name shared with the payment-error layout; scoping the
      // search to rootView keeps this field pointing at the button in this tree.
      id = R.id.view_tickets;
      MaterialButton viewTickets = ViewBindings.findChildViewById(rootView, id);
      if (viewTickets == null) {
        break missingId;
      }

      id = R.id.view_tickets_unverified;
      MaterialButton viewTicketsUnverified = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketsUnverified == null) {
        break missingId;
      }

      id = R.id.voucher_button_layout_normal;
      LinearLayout voucherButtonLayoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (voucherButtonLayoutNormal == null) {
        break missingId;
      }

      id = R.id.warning_container;
      LinearLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.warning_title;
      TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeeded. The cast throws ClassCastException if the root
      // passed to bind is not a ScrollView.
      return new FragmentPaymentResultBinding((ScrollView) rootView, amountBarrier, amountDetails,
          amountGroup, code, codeContainer, detailsHeader, detailsText, frequencyDetails,
          frequencyGroup, giftedReturn, operatorBarrier, operatorDetails, operatorGroup,
          receiptDetails, scrollContainer, shareTicket, successButtonLayoutNormal,
          successButtonLayoutVerification, successContainer, successIcon, ticketActivateNow,
          ticketAmountLabel, ticketDetails, ticketDetailsContainer, ticketDetailsLabel,
          ticketFrequencyLabel, ticketOperatorLabel, titleBarrier, verificationButton,
          viewGiftedTickets, viewGiftedTickets2, viewTickets, viewTicketsUnverified,
          voucherButtonLayoutNormal, warningContainer, warningText, warningTitle);
    }
    // Example: if warning_container and warning_text are both absent, every lookup through
    // voucher_button_layout_normal succeeds, warning_container breaks out first, and the message
    // names it as package:id/warning_container; warning_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause; its message carries the only
    // record of which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
