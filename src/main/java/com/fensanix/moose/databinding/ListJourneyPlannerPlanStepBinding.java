/*
 * Holds typed references to the views of the list_journey_planner_plan_step layout, so callers
 * reach them through fields rather than repeated id lookups. A caller either inflates the layout
 * with one of the inflate overloads, both of which end in bind, or passes an already inflated view
 * straight to bind. bind looks up twenty-eight child ids one after another and wraps the
 * disruptions_include view in its own nested binding. Only then does it build the instance through
 * the private constructor, so a returned binding has every field set. The first id that cannot be
 * found stops the walk and is reported by name in a NullPointerException.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ListJourneyPlannerPlanStepBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; it is kept private and handed out only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final FrameLayout disruptionsContainer;

  /**
   * Unlike the other fields this holds a second binding, not a view; bind builds it from the view
   * found under disruptions_include, and its members are defined by
   * StubServiceDisruptionBannerBinding.
   */
  @NonNull
  public final StubServiceDisruptionBannerBinding disruptionsInclude;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View divider;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final TextView instruction;

  @NonNull
  public final LinearLayout instructionContainer;

  @NonNull
  public final ConstraintLayout operatorContainer;

  @NonNull
  public final ImageView operatorDetailsIcon;

  @NonNull
  public final AppCompatImageView operatorIcon;

  @NonNull
  public final TextView operatorName;

  @NonNull
  public final FlexboxLayout pillFlexContainer;

  @NonNull
  public final ImageView pipeBottom;

  @NonNull
  public final ImageView pipeTop;

  @NonNull
  public final ImageView scheduleChevron;

  @NonNull
  public final ConstraintLayout scheduleContainer;

  @NonNull
  public final TextView scheduleDescription;

  @NonNull
  public final AppCompatImageView scheduleIcon;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final View stepAnchor;

  @NonNull
  public final ImageView stepIndicator;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView timetableChevron;

  @NonNull
  public final ConstraintLayout timetableContainer;

  @NonNull
  public final AppCompatImageView timetableIcon;

  @NonNull
  public final TextView timetableTitle;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null before calling here; the constructor only stores each reference in its field.
   */
  private ListJourneyPlannerPlanStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull FrameLayout disruptionsContainer,
      @NonNull StubServiceDisruptionBannerBinding disruptionsInclude,
      @NonNull TextView distance, @NonNull View divider, @NonNull View extraSpace,
      @NonNull TextView instruction, @NonNull LinearLayout instructionContainer,
      @NonNull ConstraintLayout operatorContainer, @NonNull ImageView operatorDetailsIcon,
      @NonNull AppCompatImageView operatorIcon, @NonNull TextView operatorName,
      @NonNull FlexboxLayout pillFlexContainer, @NonNull ImageView pipeBottom,
      @NonNull ImageView pipeTop, @NonNull ImageView scheduleChevron,
      @NonNull ConstraintLayout scheduleContainer, @NonNull TextView scheduleDescription,
      @NonNull AppCompatImageView scheduleIcon, @NonNull TextView scheduleTitle,
      @NonNull View stepAnchor, @NonNull ImageView stepIndicator, @NonNull TextView stopName,
      @NonNull TextView time, @NonNull ImageView timetableChevron,
      @NonNull ConstraintLayout timetableContainer, @NonNull AppCompatImageView timetableIcon,
      @NonNull TextView timetableTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.disruptionsContainer = disruptionsContainer;
    this.disruptionsInclude = disruptionsInclude;
    this.distance = distance;
    this.divider = divider;
    this.extraSpace = extraSpace;
    this.instruction = instruction;
    this.instructionContainer = instructionContainer;
    this.operatorContainer = operatorContainer;
    this.operatorDetailsIcon = operatorDetailsIcon;
    this.operatorIcon = operatorIcon;
    this.operatorName = operatorName;
    this.pillFlexContainer = pillFlexContainer;
    this.pipeBottom = pipeBottom;
    this.pipeTop = pipeTop;
    this.scheduleChevron = scheduleChevron;
    this.scheduleContainer = scheduleContainer;
    this.scheduleDescription = scheduleDescription;
    this.scheduleIcon = scheduleIcon;
    this.scheduleTitle = scheduleTitle;
    this.stepAnchor = stepAnchor;
    this.stepIndicator = stepIndicator;
    this.stopName = stopName;
    this.time = time;
    this.timetableChevron = timetableChevron;
    this.timetableContainer = timetableContainer;
    this.timetableIcon = timetableIcon;
    this.timetableTitle = timetableTitle;
  }

  /**
   * Returns the ConstraintLayout stored at construction, narrowing ViewBinding's View return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-generated LayoutParams and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ListJourneyPlannerPlanStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build LayoutParams for that parent type even when nothing is
   * attached. When attachToParent is true, parent must be non-null, because the code calls
   * parent.addView on it directly.
   */
  @NonNull
  public static ListJourneyPlannerPlanStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; attaching is done separately below, so bind still receives that root.
    View root = inflater.inflate(R.layout.list_journey_planner_plan_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child id under rootView in a fixed order and returns a fully populated
   * binding, or throws at the first id that is absent. rootView must itself be a ConstraintLayout,
   * or the cast at construction throws ClassCastException after every lookup has passed.
   */
  @NonNull
  public static ListJourneyPlannerPlanStepBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with break,
    // skipping the remaining lookups and the constructor; the block can only end by break or by
    // the return at its end.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed.
      // For example, if the layout has no distance view, the walk gets past bottom_space and both
      // disruptions ids, breaks with id equal to R.id.distance, and the message names that id.
      id = R.id.bottom_space;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // the first match it reaches, so if an id appears twice the first one found is bound.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.disruptions_container;
      FrameLayout disruptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsContainer == null) {
        break missingId;
      }

      id = R.id.disruptions_include;
      View disruptionsInclude = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsInclude == null) {
        break missingId;
      }
      // The nested binding is built only after the include view has passed its null check.
      // Anything that binding throws surfaces here, before distance and the later ids are looked
      // up.
      StubServiceDisruptionBannerBinding binding_disruptionsInclude = StubServiceDisruptionBannerBinding.bind(disruptionsInclude);

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.extra_space;
      View extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.instruction_container;
      LinearLayout instructionContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructionContainer == null) {
        break missingId;
      }

      id = R.id.operator_container;
      ConstraintLayout operatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (operatorContainer == null) {
        break missingId;
      }

      id = R.id.operator_details_icon;
      ImageView operatorDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (operatorDetailsIcon == null) {
        break missingId;
      }

      id = R.id.operator_icon;
      // No explicit cast is written because findChildViewById is generic; if the view under
      // operator_icon is of another class, ClassCastException is thrown at this assignment rather
      // than the null check catching it.
      AppCompatImageView operatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (operatorIcon == null) {
        break missingId;
      }

      id = R.id.operator_name;
      TextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.pill_flex_container;
      FlexboxLayout pillFlexContainer = ViewBindings.findChildViewById(rootView, id);
      if (pillFlexContainer == null) {
        break missingId;
      }

      id = R.id.pipe_bottom;
      ImageView pipeBottom = ViewBindings.findChildViewById(rootView, id);
      if (pipeBottom == null) {
        break missingId;
      }

      id = R.id.pipe_top;
      ImageView pipeTop = ViewBindings.findChildViewById(rootView, id);
      if (pipeTop == null) {
        break missingId;
      }

      id = R.id.schedule_chevron;
      ImageView scheduleChevron = ViewBindings.findChildViewById(rootView, id);
      if (scheduleChevron == null) {
        break missingId;
      }

      id = R.id.schedule_container;
      ConstraintLayout scheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer == null) {
        break missingId;
      }

      id = R.id.schedule_description;
      TextView scheduleDescription = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDescription == null) {
        break missingId;
      }

      id = R.id.schedule_icon;
      AppCompatImageView scheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIcon == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.step_anchor;
      View stepAnchor = ViewBindings.findChildViewById(rootView, id);
      if (stepAnchor == null) {
        break missingId;
      }

      id = R.id.step_indicator;
      ImageView stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timetable_chevron;
      ImageView timetableChevron = ViewBindings.findChildViewById(rootView, id);
      if (timetableChevron == null) {
        break missingId;
      }

      id = R.id.timetable_container;
      ConstraintLayout timetableContainer = ViewBindings.findChildViewById(rootView, id);
      if (timetableContainer == null) {
        break missingId;
      }

      id = R.id.timetable_icon;
      AppCompatImageView timetableIcon = ViewBindings.findChildViewById(rootView, id);
      if (timetableIcon == null) {
        break missingId;
      }

      // timetable_title is the last lookup; getting past its check means all twenty-eight ids were
      // found.
      id = R.id.timetable_title;
      TextView timetableTitle = ViewBindings.findChildViewById(rootView, id);
      if (timetableTitle == null) {
        break missingId;
      }

      // rootView is cast only now, after every lookup has passed, so a missing child is reported
      // before a wrong root type would be.
      return new ListJourneyPlannerPlanStepBinding((ConstraintLayout) rootView, bottomSpace,
          disruptionsContainer, binding_disruptionsInclude, distance, divider, extraSpace,
          instruction, instructionContainer, operatorContainer, operatorDetailsIcon, operatorIcon,
          operatorName, pillFlexContainer, pipeBottom, pipeTop, scheduleChevron, scheduleContainer,
          scheduleDescription, scheduleIcon, scheduleTitle, stepAnchor, stepIndicator, stopName,
          time, timetableChevron, timetableContainer, timetableIcon, timetableTitle);
    }
    // Reached only through a break: getResourceName turns the failed numeric id into its
    // package:type/entry name, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never need to
    // null-check the binding or its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
