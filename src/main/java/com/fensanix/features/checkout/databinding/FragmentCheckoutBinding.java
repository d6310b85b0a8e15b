/*
 * Binds the fragment_checkout layout to typed fields so checkout code can reach its views without
 * looking them up by id. The inflate methods build the view tree and hand its root to bind. bind
 * finds each child by id in declaration order and passes them all to the private constructor. A
 * binding exists only when every lookup succeeded, so its public fields are final, set once and
 * non-null.
 */
package com.fensanix.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.features.checkout.R;
import com.fensanix.framework.view.PassengerEditText;
import com.google.android.gms.wallet.button.PayButton;
import com.google.android.material.button.MaterialButton;

/**
 * Typed handle for fragment_checkout: the basket, gift and discount sections, the payment method row, the terms and the purchase buttons. Every child is required.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * The layout's root view. bind casts it to ConstraintLayout, so a root of any other class makes
   * bind throw a ClassCastException before any field is set.
   */
  private final ConstraintLayout rootView;

  public final NestedScrollView scrollContainer;

  /**
   * The screen-wide progress bar, found by its own id. The layout also has separate discount, card
   * and purchase progress bars, each bound on its own, so showing one has no effect on the others.
   */
  public final ProgressBar progress;

  /**
   * Both account containers are required by bind, so the layout must hold the logged-out and
   * logged-in containers at the same time. Which one is shown is left to the code that uses the
   * binding.
   */
  public final LinearLayout loggedOutContainer;

  public final TextView signedoutTicketTitle;

  public final TextView signedoutTicketPrice;

  public final LinearLayout loggedInContainer;

  public final TextView ticketTitle;

  public final TextView ticketPriceOriginal;

  public final TextView ticketPrice;

  public final LinearLayout giftingContainer;

  /**
   * The radio group and its two buttons are found separately from the root. Each button is
   * therefore reachable without going through giftOption.
   */
  public final RadioGroup giftOption;

  public final RadioButton giftOptionSelf;

  public final RadioButton giftOptionOther;

  public final LinearLayout giftGroup;

  public final EditText giftRecipient;

  public final LinearLayout discountContainer;

  public final TextView addDiscountCode;

  public final LinearLayout discountCodeContainer;

  public final TextView discountTitle;

  public final TextView discountDescription;

  public final ImageView discountCross;

  public final TextView deleteDiscount;

  public final LinearLayout discountInputContainer;

  public final TextView discountInputTitle;

  public final LinearLayout discountInputGroup;

  /**
   * Declared as the framework's PassengerEditText rather than a plain EditText. The layout must
   * create that class, or the assignment in bind fails with a ClassCastException.
   */
  public final PassengerEditText discountInput;

  public final MaterialButton discountInputApply;

  public final TextView discountInputError;

  public final ProgressBar discountProgress;

  public final LinearLayout methodsContainer;

  public final ProgressBar cardProgress;

  public final LinearLayout cardGroup;

  public final ImageView cardIcon;

  public final TextView cardSummary;

  public final MaterialButton changePayment;

  public final MaterialButton addPayment;

  public final LinearLayout termsContainer;

  public final CheckBox termsCheckbox;

  public final TextView termsText;

  public final LinearLayout purchaseButtonContainer;

  public final ProgressBar purchaseProgress;

  public final MaterialButton confirmPurchase;

  /**
   * The Google Pay button from the Play services wallet library. bind requires it like every other
   * child, so a layout without it fails to bind.
   */
  public final PayButton googlePayButton;

  /**
   * Private, so bind is the only way to build a binding, and every argument it passes has already
   * been checked for null.
   */
  private FragmentCheckoutBinding(ConstraintLayout rootView,
      NestedScrollView scrollContainer,
      ProgressBar progress,
      LinearLayout loggedOutContainer,
      TextView signedoutTicketTitle,
      TextView signedoutTicketPrice,
      LinearLayout loggedInContainer,
      TextView ticketTitle,
      TextView ticketPriceOriginal,
      TextView ticketPrice,
      LinearLayout giftingContainer,
      RadioGroup giftOption,
      RadioButton giftOptionSelf,
      RadioButton giftOptionOther,
      LinearLayout giftGroup,
      EditText giftRecipient,
      LinearLayout discountContainer,
      TextView addDiscountCode,
      LinearLayout discountCodeContainer,
      TextView discountTitle,
      TextView discountDescription,
      ImageView discountCross,
      TextView deleteDiscount,
      LinearLayout discountInputContainer,
      TextView discountInputTitle,
      LinearLayout discountInputGroup,
      PassengerEditText discountInput,
      MaterialButton discountInputApply,
      TextView discountInputError,
      ProgressBar discountProgress,
      LinearLayout methodsContainer,
      ProgressBar cardProgress,
      LinearLayout cardGroup,
      ImageView cardIcon,
      TextView cardSummary,
      MaterialButton changePayment,
      MaterialButton addPayment,
      LinearLayout termsContainer,
      CheckBox termsCheckbox,
      TextView termsText,
      LinearLayout purchaseButtonContainer,
      ProgressBar purchaseProgress,
      MaterialButton confirmPurchase,
      PayButton googlePayButton) {
    // Stores the view references exactly as given. A held binding keeps the whole view tree
    // reachable, so callers should drop it when the view is destroyed.
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
    this.progress = progress;
    this.loggedOutContainer = loggedOutContainer;
    this.signedoutTicketTitle = signedoutTicketTitle;
    this.signedoutTicketPrice = signedoutTicketPrice;
    this.loggedInContainer = loggedInContainer;
    this.ticketTitle = ticketTitle;
    this.ticketPriceOriginal = ticketPriceOriginal;
    this.ticketPrice = ticketPrice;
    this.giftingContainer = giftingContainer;
    this.giftOption = giftOption;
    this.giftOptionSelf = giftOptionSelf;
    this.giftOptionOther = giftOptionOther;
    this.giftGroup = giftGroup;
    this.giftRecipient = giftRecipient;
    this.discountContainer = discountContainer;
    this.addDiscountCode = addDiscountCode;
    this.discountCodeContainer = discountCodeContainer;
    this.discountTitle = discountTitle;
    this.discountDescription = discountDescription;
    this.discountCross = discountCross;
    this.deleteDiscount = deleteDiscount;
    this.discountInputContainer = discountInputContainer;
    this.discountInputTitle = discountInputTitle;
    this.discountInputGroup = discountInputGroup;
    this.discountInput = discountInput;
    this.discountInputApply = discountInputApply;
    this.discountInputError = discountInputError;
    this.discountProgress = discountProgress;
    this.methodsContainer = methodsContainer;
    this.cardProgress = cardProgress;
    this.cardGroup = cardGroup;
    this.cardIcon = cardIcon;
    this.cardSummary = cardSummary;
    this.changePayment = changePayment;
    this.addPayment = addPayment;
    this.termsContainer = termsContainer;
    this.termsCheckbox = termsCheckbox;
    this.termsText = termsText;
    this.purchaseButtonContainer = purchaseButtonContainer;
    this.purchaseProgress = purchaseProgress;
    this.confirmPurchase = confirmPurchase;
    this.googlePayButton = googlePayButton;
  }

  /**
   * The return type is narrowed from the interface's View to ConstraintLayout, so callers get the
   * root's real type without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With no parent, the layout_*
   * attributes of the XML root get no parent layout params until the view is added somewhere.
   */
  public static FragmentCheckoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attaching false still lets the parent create layout params for the
    // root, and inflate then returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so an attached root and a detached root are bound in
    // the same way.
    return bind(root);
  }

  /**
   * Accepts any view inflated from fragment_checkout, including one inflated elsewhere.
   * ViewBindings.findChildViewById searches the root's children and their descendants, never the
   * root itself. Each result is assigned to its declared type, so a view of the wrong class throws
   * a ClassCastException rather than a NullPointerException.
   */
  public static FragmentCheckoutBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // A break from any check jumps past the return to the throw below, so the method either
    // returns a complete binding or throws.
    missingId: {
      // Lookups follow the field order, and the first missing view ends the search. If both
      // gift_option and terms_text were absent, only gift_option would be reported.
      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // Each step writes id before looking it up, so the value left in id after a break always
      // names the view that was missing.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.logged_out_container;
      LinearLayout loggedOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutContainer == null) {
        break missingId;
      }

      id = R.id.signedout_ticket_title;
      TextView signedoutTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (signedoutTicketTitle == null) {
        break missingId;
      }

      id = R.id.signedout_ticket_price;
      TextView signedoutTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (signedoutTicketPrice == null) {
        break missingId;
      }

      id = R.id.logged_in_container;
      LinearLayout loggedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggedInContainer == null) {
        break missingId;
      }

      id = R.id.ticket_title;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = R.id.ticket_price_original;
      TextView ticketPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ticketPriceOriginal == null) {
        break missingId;
      }

      id = R.id.ticket_price;
      TextView ticketPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketPrice == null) {
        break missingId;
      }

      id = R.id.gifting_container;
      LinearLayout giftingContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftingContainer == null) {
        break missingId;
      }

      id = R.id.gift_option;
      RadioGroup giftOption = ViewBindings.findChildViewById(rootView, id);
      if (giftOption == null) {
        break missingId;
      }

      id = R.id.gift_option_self;
      RadioButton giftOptionSelf = ViewBindings.findChildViewById(rootView, id);
      if (giftOptionSelf == null) {
        break missingId;
      }

      id = R.id.gift_option_other;
      RadioButton giftOptionOther = ViewBindings.findChildViewById(rootView, id);
      if (giftOptionOther == null) {
        break missingId;
      }

      id = R.id.gift_group;
      LinearLayout giftGroup = ViewBindings.findChildViewById(rootView, id);
      if (giftGroup == null) {
        break missingId;
      }

      id = R.id.gift_recipient;
      EditText giftRecipient = ViewBindings.findChildViewById(rootView, id);
      if (giftRecipient == null) {
        break missingId;
      }

      // From here on the discount section is bound. The code-applied row, the input row and their
      // containers must all exist, even though a screen would usually show only one of the rows.
      id = R.id.discount_container;
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.add_discount_code;
      TextView addDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (addDiscountCode == null) {
        break missingId;
      }

      id = R.id.discount_code_container;
      LinearLayout discountCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeContainer == null) {
        break missingId;
      }

      id = R.id.discount_title;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.discount_description;
      TextView discountDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountDescription == null) {
        break missingId;
      }

      id = R.id.discount_cross;
      ImageView discountCross = ViewBindings.findChildViewById(rootView, id);
      if (discountCross == null) {
        break missingId;
      }

      id = R.id.delete_discount;
      TextView deleteDiscount = ViewBindings.findChildViewById(rootView, id);
      if (deleteDiscount == null) {
        break missingId;
      }

      id = R.id.discount_input_container;
      LinearLayout discountInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountInputContainer == null) {
        break missingId;
      }

      id = R.id.discount_input_title;
      TextView discountInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountInputTitle == null) {
        break missingId;
      }

      id = R.id.discount_input_group;
      LinearLayout discountInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountInputGroup == null) {
        break missingId;
      }

      // The discount field is found the same way as plain views; the generic return type only
      // becomes PassengerEditText at this assignment.
      id = R.id.discount_input;
      PassengerEditText discountInput = ViewBindings.findChildViewById(rootView, id);
      if (discountInput == null) {
        break missingId;
      }

      id = R.id.discount_input_apply;
      MaterialButton discountInputApply = ViewBindings.findChildViewById(rootView, id);
      if (discountInputApply == null) {
        break missingId;
      }

      id = R.id.discount_input_error;
      TextView discountInputError = ViewBindings.findChildViewById(rootView, id);
      if (discountInputError == null) {
        break missingId;
      }

      id = R.id.discount_progress;
      ProgressBar discountProgress = ViewBindings.findChildViewById(rootView, id);
      if (discountProgress == null) {
        break missingId;
      }

      // Payment-method views follow. The card row, its own progress bar and the change and add
      // buttons are all required together.
      id = R.id.methods_container;
      LinearLayout methodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (methodsContainer == null) {
        break missingId;
      }

      id = R.id.card_progress;
      ProgressBar cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.card_group;
      LinearLayout cardGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_summary;
      TextView cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.change_payment;
      MaterialButton changePayment = ViewBindings.findChildViewById(rootView, id);
      if (changePayment == null) {
        break missingId;
      }

      id = R.id.add_payment;
      MaterialButton addPayment = ViewBindings.findChildViewById(rootView, id);
      if (addPayment == null) {
        break missingId;
      }

      // The terms checkbox and its text are separate views, so the check state and the text are
      // read and set through different fields.
      id = R.id.terms_container;
      LinearLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.terms_checkbox;
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.purchase_button_container;
      LinearLayout purchaseButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonContainer == null) {
        break missingId;
      }

      id = R.id.purchase_progress;
      ProgressBar purchaseProgress = ViewBindings.findChildViewById(rootView, id);
      if (purchaseProgress == null) {
        break missingId;
      }

      id = R.id.confirm_purchase;
      MaterialButton confirmPurchase = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchase == null) {
        break missingId;
      }

      // The last required view. Reaching the return below means every earlier lookup has found its
      // view.
      id = R.id.google_pay_button;
      PayButton googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A missing child is therefore reported
      // by name before a wrong root type would be noticed.
      return new FragmentCheckoutBinding((ConstraintLayout) rootView, scrollContainer, progress, loggedOutContainer, signedoutTicketTitle, signedoutTicketPrice, loggedInContainer, ticketTitle, ticketPriceOriginal, ticketPrice, giftingContainer, giftOption, giftOptionSelf, giftOptionOther, giftGroup, giftRecipient, discountContainer, addDiscountCode, discountCodeContainer, discountTitle, discountDescription, discountCross, deleteDiscount, discountInputContainer, discountInputTitle, discountInputGroup, discountInput, discountInputApply, discountInputError, discountProgress, methodsContainer, cardProgress, cardGroup, cardIcon, cardSummary, changePayment, addPayment, termsContainer, termsCheckbox, termsText, purchaseButtonContainer, purchaseProgress, confirmPurchase, googlePayButton);
    }
    // Turns the numeric id of the missing view into its resource name, in the package:id/entry
    // form, so the message names the view from the layout. An id unknown to the resources makes
    // this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception and never a null binding. Catching it hides a layout that no
    // longer matches the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
