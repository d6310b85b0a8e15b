/*
 * Gives typed access to every required view in the activity_demo_ui layout through one final field
 * per view. A caller gets a binding in one of two ways: through either inflate method, both of
 * which end in bind, or by passing an already inflated root straight to bind. bind looks up each
 * child id in a fixed order and calls the private constructor only when every lookup succeeds. If
 * a view is absent, it throws an exception naming the first id that was not found. The root must
 * be a ScrollView, and getRoot returns that same view.
 */
package com.fensanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.R;
import com.fensanix.core.ui.view.LineListView;
import com.fensanix.core.ui.view.LineTextView;
import com.fensanix.core.ui.view.NoticePromptView;
import com.fensanix.core.ui.view.NoticeView;
import com.fensanix.core.ui.view.filter.FilterView;
import com.fensanix.features.tickets.ui.view.BarcodeView;
import com.fensanix.features.tickets.ui.view.CarnetView;
import com.fensanix.features.tickets.ui.view.ClockTextView;
import com.fensanix.features.tickets.ui.view.CountdownTimerView;
import com.fensanix.features.tickets.ui.view.TopupPriceOptionsView;
import com.fensanix.features.tickets.ui.view.UserTicketView;
import com.fensanix.features.tickets.ui.view.WordContainerTextureView;
import com.fensanix.framework.view.PassengerEditText;
import com.fensanix.framework.view.StatusTextView;
import com.fensanix.puffin.ui.view.PassengerClassesView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityDemoUiBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached only through getRoot. It is the same
   * object that was passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * barcode, iBarcode and pBarcode are three distinct BarcodeView references, each found under its
   * own id, so work on one does not reach the others through this binding.
   */
  @NonNull
  public final BarcodeView barcode;

  /**
   * carnet1 to carnet4 are separate CarnetView references looked up in numeric order. A layout
   * that lacks any one of them makes bind throw; the binding never leaves a gap.
   */
  @NonNull
  public final CarnetView carnet1;

  @NonNull
  public final CarnetView carnet2;

  @NonNull
  public final CarnetView carnet3;

  @NonNull
  public final CarnetView carnet4;

  @NonNull
  public final MaterialButton cautionButton;

  @NonNull
  public final ClockTextView clockView;

  /**
   * coloursContainer and selectedFilters share the FlexboxLayout type but are bound from different
   * ids, colours_container and selected_filters.
   */
  @NonNull
  public final FlexboxLayout coloursContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CountdownTimerView countdownView;

  @NonNull
  public final LineTextView defaultLine;

  @NonNull
  public final MaterialButton errorButton;

  @NonNull
  public final FilterView filtering;

  /**
   * heartbeatLayout, heartbeatStatusIcon and heartbeatStatusText are held as three independent
   * fields. The binding records no parent and child link between them, whatever their nesting in
   * the layout.
   */
  @NonNull
  public final RelativeLayout heartbeatLayout;

  @NonNull
  public final ImageView heartbeatStatusIcon;

  @NonNull
  public final TextView heartbeatStatusText;

  @NonNull
  public final TextView htmlText;

  @NonNull
  public final BarcodeView iBarcode;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton infoButton;

  @NonNull
  public final PassengerEditText input;

  @NonNull
  public final LineListView lineList;

  /**
   * multiPassengerClasses and singlePassengerClasses are two PassengerClassesView references told
   * apart only by their ids.
   */
  @NonNull
  public final PassengerClassesView multiPassengerClasses;

  /**
   * noticePrompt has no numeric suffix, while its siblings run from noticePrompt2 to
   * noticePrompt4, matching the ids notice_prompt through notice_prompt4.
   */
  @NonNull
  public final NoticePromptView noticePrompt;

  @NonNull
  public final NoticePromptView noticePrompt2;

  @NonNull
  public final NoticePromptView noticePrompt3;

  @NonNull
  public final NoticePromptView noticePrompt4;

  @NonNull
  public final BarcodeView pBarcode;

  @NonNull
  public final TopupPriceOptionsView pricingOptions;

  @NonNull
  public final FlexboxLayout selectedFilters;

  @NonNull
  public final PassengerClassesView singlePassengerClasses;

  /**
   * Six StatusTextView fields follow, from statusAccent to statusWarning, each bound to the
   * status_ id with the same suffix.
   */
  @NonNull
  public final StatusTextView statusAccent;

  @NonNull
  public final StatusTextView statusCaution;

  @NonNull
  public final StatusTextView statusError;

  @NonNull
  public final StatusTextView statusInfo;

  @NonNull
  public final StatusTextView statusSuccess;

  @NonNull
  public final StatusTextView statusWarning;

  @NonNull
  public final MaterialButton successButton;

  /**
   * ticket1 to ticket6 are checked in numeric order. If ticket4 is missing, it is the one
   * reported, even if ticket5 and ticket6 are also absent.
   */
  @NonNull
  public final UserTicketView ticket1;

  @NonNull
  public final UserTicketView ticket2;

  @NonNull
  public final UserTicketView ticket3;

  @NonNull
  public final UserTicketView ticket4;

  @NonNull
  public final UserTicketView ticket5;

  @NonNull
  public final UserTicketView ticket6;

  @NonNull
  public final TextView verificationRequirementText;

  @NonNull
  public final TextView verificationRequirementTitle;

  @NonNull
  public final MaterialButton warningButton;

  @NonNull
  public final NoticeView warningNotice;

  @NonNull
  public final NoticeView warningNotice2;

  @NonNull
  public final WordContainerTextureView wordContainer;

  /**
   * Stores each argument unchanged in the field of the same name. The parameter order must match
   * the argument order in bind, because many parameters share a type and a swapped pair would
   * still compile while binding the wrong views.
   */
  private ActivityDemoUiBinding(@NonNull ScrollView rootView, @NonNull BarcodeView barcode,
      @NonNull CarnetView carnet1, @NonNull CarnetView carnet2, @NonNull CarnetView carnet3,
      @NonNull CarnetView carnet4, @NonNull MaterialButton cautionButton,
      @NonNull ClockTextView clockView, @NonNull FlexboxLayout coloursContainer,
      @NonNull LinearLayout contentContainer, @NonNull CountdownTimerView countdownView,
      @NonNull LineTextView defaultLine, @NonNull MaterialButton errorButton,
      @NonNull FilterView filtering, @NonNull RelativeLayout heartbeatLayout,
      @NonNull ImageView heartbeatStatusIcon, @NonNull TextView heartbeatStatusText,
      @NonNull TextView htmlText, @NonNull BarcodeView iBarcode, @NonNull ImageView icon,
      @NonNull MaterialButton infoButton, @NonNull PassengerEditText input,
      @NonNull LineListView lineList, @NonNull PassengerClassesView multiPassengerClasses,
      @NonNull NoticePromptView noticePrompt, @NonNull NoticePromptView noticePrompt2,
      @NonNull NoticePromptView noticePrompt3, @NonNull NoticePromptView noticePrompt4,
      @NonNull BarcodeView pBarcode, @NonNull TopupPriceOptionsView pricingOptions,
      @NonNull FlexboxLayout selectedFilters,
      @NonNull PassengerClassesView singlePassengerClasses, @NonNull StatusTextView statusAccent,
      @NonNull StatusTextView statusCaution, @NonNull StatusTextView statusError,
      @NonNull StatusTextView statusInfo, @NonNull StatusTextView statusSuccess,
      @NonNull StatusTextView statusWarning, @NonNull MaterialButton successButton,
      @NonNull UserTicketView ticket1, @NonNull UserTicketView ticket2,
      @NonNull UserTicketView ticket3, @NonNull UserTicketView ticket4,
      @NonNull UserTicketView ticket5, @NonNull UserTicketView ticket6,
      @NonNull TextView verificationRequirementText,
      @NonNull TextView verificationRequirementTitle, @NonNull MaterialButton warningButton,
      @NonNull NoticeView warningNotice, @NonNull NoticeView warningNotice2,
      @NonNull WordContainerTextureView wordContainer) {
    // Only plain assignments happen here; no view is checked, configured or re-parented, so the
    // order of these statements has no effect.
    this.rootView = rootView;
    this.barcode = barcode;
    this.carnet1 = carnet1;
    this.carnet2 = carnet2;
    this.carnet3 = carnet3;
    this.carnet4 = carnet4;
    this.cautionButton = cautionButton;
    this.clockView = clockView;
    this.coloursContainer = coloursContainer;
    this.contentContainer = contentContainer;
    this.countdownView = countdownView;
    this.defaultLine = defaultLine;
    this.errorButton = errorButton;
    this.filtering = filtering;
    this.heartbeatLayout = heartbeatLayout;
    this.heartbeatStatusIcon = heartbeatStatusIcon;
    this.heartbeatStatusText = heartbeatStatusText;
    this.htmlText = htmlText;
    this.iBarcode = iBarcode;
    this.icon = icon;
    this.infoButton = infoButton;
    this.input = input;
    this.lineList = lineList;
    this.multiPassengerClasses = multiPassengerClasses;
    this.noticePrompt = noticePrompt;
    this.noticePrompt2 = noticePrompt2;
    this.noticePrompt3 = noticePrompt3;
    this.noticePrompt4 = noticePrompt4;
    this.pBarcode = pBarcode;
    this.pricingOptions = pricingOptions;
    this.selectedFilters = selectedFilters;
    this.singlePassengerClasses = singlePassengerClasses;
    this.statusAccent = statusAccent;
    this.statusCaution = statusCaution;
    this.statusError = statusError;
    this.statusInfo = statusInfo;
    this.statusSuccess = statusSuccess;
    this.statusWarning = statusWarning;
    this.successButton = successButton;
    this.ticket1 = ticket1;
    this.ticket2 = ticket2;
    this.ticket3 = ticket3;
    this.ticket4 = ticket4;
    this.ticket5 = ticket5;
    this.ticket6 = ticket6;
    this.verificationRequirementText = verificationRequirementText;
    this.verificationRequirementTitle = verificationRequirementTitle;
    this.warningButton = warningButton;
    this.warningNotice = warningNotice;
    this.warningNotice2 = warningNotice2;
    this.wordContainer = wordContainer;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root. The return type is narrowed to
   * ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated detached, and LayoutInflater drops the layout
   * parameters declared on the root element because it has no parent to build them from.
   */
  @NonNull
  public static ActivityDemoUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it.
   * When it is false, parent may be null and only shapes the root's layout parameters.
   */
  @NonNull
  public static ActivityDemoUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, whatever attachToParent says, so the call returns the
    // layout's own root. With true it would return parent, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_demo_ui, parent, false);
    // Adding the view here, after inflation, gives the same parent membership that inflating with
    // attach would, while root still refers to the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If bind throws while attachToParent was true, root stays added
    // to parent.
    return bind(root);
  }

  /**
   * Can be called directly on a view inflated elsewhere. rootView must be the top of
   * activity_demo_ui; if it is not a ScrollView, the cast at the end fails with
   * ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  public static ActivityDemoUiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all lookups one shared exit: any break skips the return inside and
    // falls through to the exception below. The label missingId does not clash with the String
    // local of the same name, because Java keeps labels in a separate namespace.
    missingId: {
      // id is set before each lookup and is not changed after it, so when a break fires it still
      // holds the id of the view just found absent.
      id = R.id.barcode;
      // findChildViewById searches beneath rootView and returns a generic type, so the result is
      // assigned to BarcodeView with no written cast. A view of another class under this id would
      // fail with ClassCastException at this assignment.
      BarcodeView barcode = ViewBindings.findChildViewById(rootView, id);
      // A null result ends the search at once, and the ids after this one are never looked up.
      if (barcode == null) {
        break missingId;
      }

      id = R.id.carnet1;
      CarnetView carnet1 = ViewBindings.findChildViewById(rootView, id);
      if (carnet1 == null) {
        break missingId;
      }

      id = R.id.carnet2;
      CarnetView carnet2 = ViewBindings.findChildViewById(rootView, id);
      if (carnet2 == null) {
        break missingId;
      }

      // Suppose carnet3 and ticket2 are both missing. barcode, carnet1 and carnet2 are found,
      // carnet3 returns null, id is R.id.carnet3 at the break, and the exception names carnet3;
      // ticket2 is never reached.
      id = R.id.carnet3;
      CarnetView carnet3 = ViewBindings.findChildViewById(rootView, id);
      if (carnet3 == null) {
        break missingId;
      }

      id = R.id.carnet4;
      CarnetView carnet4 = ViewBindings.findChildViewById(rootView, id);
      if (carnet4 == null) {
        break missingId;
      }

      id = R.id.caution_button;
      MaterialButton cautionButton = ViewBindings.findChildViewById(rootView, id);
      if (cautionButton == null) {
        break missingId;
      }

      id = R.id.clock_view;
      ClockTextView clockView = ViewBindings.findChildViewById(rootView, id);
      if (clockView == null) {
        break missingId;
      }

      id = R.id.colours_container;
      FlexboxLayout coloursContainer = ViewBindings.findChildViewById(rootView, id);
      if (coloursContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      CountdownTimerView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.default_line;
      LineTextView defaultLine = ViewBindings.findChildViewById(rootView, id);
      if (defaultLine == null) {
        break missingId;
      }

      id = R.id.error_button;
      MaterialButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.filtering;
      FilterView filtering = ViewBindings.findChildViewById(rootView, id);
      if (filtering == null) {
        break missingId;
      }

      id = R.id.heartbeat_layout;
      RelativeLayout heartbeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatLayout == null) {
        break missingId;
      }

      id = R.id.heartbeat_status_icon;
      ImageView heartbeatStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatStatusIcon == null) {
        break missingId;
      }

      id = R.id.heartbeat_status_text;
      TextView heartbeatStatusText = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatStatusText == null) {
        break missingId;
      }

      id = R.id.html_text;
      TextView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      id = R.id.i_barcode;
      BarcodeView iBarcode = ViewBindings.findChildViewById(rootView, id);
      if (iBarcode == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_button;
      MaterialButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.input;
      PassengerEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.line_list;
      LineListView lineList = ViewBindings.findChildViewById(rootView, id);
      if (lineList == null) {
        break missingId;
      }

      id = R.id.multi_passenger_classes;
      PassengerClassesView multiPassengerClasses = ViewBindings.findChildViewById(rootView, id);
      if (multiPassengerClasses == null) {
        break missingId;
      }

      id = R.id.notice_prompt;
      NoticePromptView noticePrompt = ViewBindings.findChildViewById(rootView, id);
      if (noticePrompt == null) {
        break missingId;
      }

      id = R.id.notice_prompt2;
      NoticePromptView noticePrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (noticePrompt2 == null) {
        break missingId;
      }

      id = R.id.notice_prompt3;
      NoticePromptView noticePrompt3 = ViewBindings.findChildViewById(rootView, id);
      if (noticePrompt3 == null) {
        break missingId;
      }

      id = R.id.notice_prompt4;
      NoticePromptView noticePrompt4 = ViewBindings.findChildViewById(rootView, id);
      if (noticePrompt4 == null) {
        break missingId;
      }

      id = R.id.p_barcode;
      BarcodeView pBarcode = ViewBindings.findChildViewById(rootView, id);
      if (pBarcode == null) {
        break missingId;
      }

      id = R.id.pricing_options;
      TopupPriceOptionsView pricingOptions = ViewBindings.findChildViewById(rootView, id);
      if (pricingOptions == null) {
        break missingId;
      }

      id = R.id.selected_filters;
      FlexboxLayout selectedFilters = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilters == null) {
        break missingId;
      }

      id = R.id.single_passenger_classes;
      PassengerClassesView singlePassengerClasses = ViewBindings.findChildViewById(rootView, id);
      if (singlePassengerClasses == null) {
        break missingId;
      }

      id = R.id.status_accent;
      StatusTextView statusAccent = ViewBindings.findChildViewById(rootView, id);
      if (statusAccent == null) {
        break missingId;
      }

      id = R.id.status_caution;
      StatusTextView statusCaution = ViewBindings.findChildViewById(rootView, id);
      if (statusCaution == null) {
        break missingId;
      }

      id = R.id.status_error;
      StatusTextView statusError = ViewBindings.findChildViewById(rootView, id);
      if (statusError == null) {
        break missingId;
      }

      id = R.id.status_info;
      StatusTextView statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.status_success;
      StatusTextView statusSuccess = ViewBindings.findChildViewById(rootView, id);
      if (statusSuccess == null) {
        break missingId;
      }

      id = R.id.status_warning;
      StatusTextView statusWarning = ViewBindings.findChildViewById(rootView, id);
      if (statusWarning == null) {
        break missingId;
      }

      id = R.id.success_button;
      MaterialButton successButton = ViewBindings.findChildViewById(rootView, id);
      if (successButton == null) {
        break missingId;
      }

      id = R.id.ticket1;
      UserTicketView ticket1 = ViewBindings.findChildViewById(rootView, id);
      if (ticket1 == null) {
        break missingId;
      }

      id = R.id.ticket2;
      UserTicketView ticket2 = ViewBindings.findChildViewById(rootView, id);
      if (ticket2 == null) {
        break missingId;
      }

      id = R.id.ticket3;
      UserTicketView ticket3 = ViewBindings.findChildViewById(rootView, id);
      if (ticket3 == null) {
        break missingId;
      }

      id = R.id.ticket4;
      UserTicketView ticket4 = ViewBindings.findChildViewById(rootView, id);
      if (ticket4 == null) {
        break missingId;
      }

      id = R.id.ticket5;
      UserTicketView ticket5 = ViewBindings.findChildViewById(rootView, id);
      if (ticket5 == null) {
        break missingId;
      }

      id = R.id.ticket6;
      UserTicketView ticket6 = ViewBindings.findChildViewById(rootView, id);
      if (ticket6 == null) {
        break missingId;
      }

      id = R.id.verification_requirement_text;
      TextView verificationRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementText == null) {
        break missingId;
      }

      id = R.id.verification_requirement_title;
      TextView verificationRequirementTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationRequirementTitle == null) {
        break missingId;
      }

      id = R.id.warning_button;
      MaterialButton warningButton = ViewBindings.findChildViewById(rootView, id);
      if (warningButton == null) {
        break missingId;
      }

      id = R.id.warning_notice;
      NoticeView warningNotice = ViewBindings.findChildViewById(rootView, id);
      if (warningNotice == null) {
        break missingId;
      }

      // The field is warningNotice2, but the id is warning_notice_2, with an underscore before the
      // digit, unlike notice_prompt2.
      id = R.id.warning_notice_2;
      NoticeView warningNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (warningNotice2 == null) {
        break missingId;
      }

      // word_container is the fiftieth and last lookup, so reaching the return below means all
      // fifty required views were found.
      id = R.id.word_container;
      WordContainerTextureView wordContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordContainer == null) {
        break missingId;
      }

      // The ScrollView cast is the only check applied to rootView itself. It runs after every
      // child lookup, so a root of the wrong type with all children present still fails here.
      return new ActivityDemoUiBinding((ScrollView) rootView, barcode, carnet1, carnet2, carnet3,
          carnet4, cautionButton, clockView, coloursContainer, contentContainer, countdownView,
          defaultLine, errorButton, filtering, heartbeatLayout, heartbeatStatusIcon,
          heartbeatStatusText, htmlText, iBarcode, icon, infoButton, input, lineList,
          multiPassengerClasses, noticePrompt, noticePrompt2, noticePrompt3, noticePrompt4,
          pBarcode, pricingOptions, selectedFilters, singlePassengerClasses, statusAccent,
          statusCaution, statusError, statusInfo, statusSuccess, statusWarning, successButton,
          ticket1, ticket2, ticket3, ticket4, ticket5, ticket6, verificationRequirementText,
          verificationRequirementTitle, warningButton, warningNotice, warningNotice2,
          wordContainer);
    }
    // This is reached only by a break, so id is the first required view that was not found.
    // getResourceName returns the full package:type/entry form, for example
    // "com.fensanix:id/barcode", rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to tell this case apart from other null dereferences must match on the
    // message, which is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
