/*
 * Compound view that shows consult targets as radio buttons and reports the user's choice. When
 * the list is unchanged, setTargets only moves the check; otherwise it rebuilds every button
 * asynchronously. checkedId follows the latest selection, whether made by code or by the user, and
 * an external listener is forwarded each check change.
 */
package com.pelnerel.garvavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;

import app.ui.binding.RadioFormBinding;
import app.model.ConsultTarget;
import app.ui.common.RadioButtonInfo;
import app.ui.common.RadioButtonBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import mts2doc.garvavo.R;

public final class ConsultTargets extends ConstraintLayout {

  /**
   * External listener, read each time a check changes, so a newly set one also applies to buttons
   * already built.
   */
  public RadioGroup.OnCheckedChangeListener checkedChangeListener;

  /**
   * The list last rendered; setTargets compares against it to decide whether to rebuild.
   */
  public List<ConsultTarget> targets;

  /**
   * Id of the checked button, updated by setTargets and by each check-change callback.
   */
  public Integer checkedId;

  public final RadioFormBinding binding;

  public ConsultTargets(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    LayoutInflater from = LayoutInflater.from(context);
    View root = from.inflate(R.layout.layout_consult_targets, this, false);
    addView(root);
    // Bind the views of the inflated layout; a missing one fails with its resource name
    int missingId = R.id.radioGroupConsultTargets;
    RadioGroup radioGroup = (RadioGroup) root.findViewById(R.id.radioGroupConsultTargets);
    if (radioGroup != null) {
      missingId = R.id.textViewConsultTarget;
      TextView targetText = (TextView) root.findViewById(R.id.textViewConsultTarget);
      if (targetText != null) {
        this.binding = new RadioFormBinding((ConstraintLayout) root, radioGroup, targetText);
        return;
      }
    }
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public boolean isEnabled() {
    RadioGroup groupConsultTargets = binding.radioGroup;
    // True only when every radio button is enabled; an empty group counts as enabled.
    Iterator<View> children = ViewGroupKt.iterator(groupConsultTargets);
    while (children.hasNext()) {
      if (!children.next().isEnabled()) {
        return false;
      }
    }
    return true;
  }

  public final void setTargets(List<ConsultTarget> targets, Integer checkId) {
    List<ConsultTarget> oldTargets = this.targets;
    // Nothing to do when both the list and the checked id are unchanged, including a first call
    // with null and null.
    if ((Objects.equals(oldTargets, targets) && Objects.equals(this.checkedId, checkId))) {
      return;
    }
    boolean equals = Objects.equals(this.targets, targets);
    this.checkedId = checkId;
    if (equals) {
      // The listener is detached while checking in code, so the external listener is not told of
      // that check, then reinstalled; a null checkId leaves the current check as it is.
      binding.radioGroup.setOnCheckedChangeListener(null);
      if (checkId != null) {
        binding.radioGroup.check(checkId.intValue());
      }
      RadioGroup.OnCheckedChangeListener listener = this.checkedChangeListener;
      if (listener != null) {
        this.setOnCheckedChangeListener(listener);
      }
    } else {
      this.targets = targets;
      binding.radioGroup.removeAllViews();
      RadioGroup radioGroup = binding.radioGroup;
      ArrayList<RadioButtonInfo> buttonInfos = new ArrayList<>(
          CollectionsKt.collectionSizeOrDefault(targets, 10));
      for (ConsultTarget target : targets) {
        buttonInfos.add(new RadioButtonInfo(target.id, target.name));
      }
      ArrayList<RadioButtonInfo> listInfo = buttonInfos;
      RadioGroup.OnCheckedChangeListener listener1 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(RadioGroup group, int checkedId) {
          ConsultTargets.this.checkedId = checkedId;
          RadioGroup.OnCheckedChangeListener listener = checkedChangeListener;
          if (listener != null) {
            listener.onCheckedChanged(group, checkedId);
          }
        }
      };
      AsyncLayoutInflater inflater = new AsyncLayoutInflater(radioGroup.getContext());

      // Mutable counter shared by every inflation callback, starting at the number of buttons, for
      // example 3 for three targets; an empty list inflates nothing and leaves the group empty.
      Ref.IntRef count = new Ref.IntRef();

      count.element = listInfo.size();
      Iterator<RadioButtonInfo> iterator = listInfo.iterator();
      // Each button is inflated on a background thread and handed to a RadioButtonBinder with its
      // info, the wanted checkId and the recording listener.
      while (iterator.hasNext()) {
        inflater.inflate(R.layout.radio_button, radioGroup, new RadioButtonBinder(iterator.next(), inflater, radioGroup, checkId, count,
                listener1));
      }
    }
  }

  @Override
  public void setEnabled(boolean enable) {
    RadioGroup groupConsultTargets = binding.radioGroup;
    // Only the children change, not the layout's own enabled flag, so isEnabled reads the children
    // to match.
    Iterator<View> children = ViewGroupKt.iterator(groupConsultTargets);
    while (children.hasNext()) {
      children.next().setEnabled(enable);
    }
  }

  public final void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
    this.checkedChangeListener = onCheckedChangeListener;
    binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ConsultTargets.this.checkedId = checkedId;
        onCheckedChangeListener.onCheckedChanged(group, checkedId);
      }
    });
  }

}
