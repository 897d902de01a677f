/*
 * Compound view for a file-attachment section. It inflates its layout into itself and binds the
 * child views into a ChipFilterBinding, and its setters then drive those views through that
 * binding. Files appear as chips in a chip group, each keyed by the hash code of its name so that
 * addChip and removeChip can find it again. The group is shown while chips are being added and
 * hidden when the last one is removed, and other setters toggle the attach button, the description
 * text, the error group and message, and the my-files title.
 */
package com.pelnerel.garvavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.ViewGroupKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.ui.binding.ChipFilterBinding;
import app.ui.consult.SectionEvent;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import mts2doc.garvavo.R;

public final class ConsultFiles extends ConstraintLayout {

  /**
   * Passed as defStyleAttr, so no theme attribute supplies default styling.
   */
  public static final int DEFAULT_STYLE = 0;

  public final ChipFilterBinding binding;

  public ConsultFiles(Context context, AttributeSet attrs) {
    super(context, attrs, DEFAULT_STYLE);
    LayoutInflater from = LayoutInflater.from(context);
    // Inflated with attachToRoot false, so the root gets layout params from this view as parent,
    // then added explicitly; the layout's root must be a ConstraintLayout for the cast below.
    View root = from.inflate(R.layout.layout_consult_files, this, false);
    addView(root);
    // Bind the views of the inflated layout; a missing one fails with its resource name
    int missingId = R.id.buttonConsultAttachFile;
    // missingId is advanced before each lookup, so when a lookup returns null the exception below
    // names exactly that view; a missing chip group, for example, reports chipGroupConsultFiles.
    MaterialButton attachFileButton = (MaterialButton) root.findViewById(R.id.buttonConsultAttachFile);
    if (attachFileButton != null) {
      missingId = R.id.chipGroupConsultFiles;
      ChipGroup chipGroup = (ChipGroup) root.findViewById(R.id.chipGroupConsultFiles);
      if (chipGroup != null) {
        missingId = R.id.groupConsultFilesError;
        Group errorGroup = (Group) root.findViewById(R.id.groupConsultFilesError);
        if (errorGroup != null) {
          missingId = R.id.guidelineConsultEnd;
          Guideline guidelineEnd = (Guideline) root.findViewById(R.id.guidelineConsultEnd);
          if (guidelineEnd != null) {
            missingId = R.id.guidelineConsultStart;
            Guideline guidelineStart = (Guideline) root.findViewById(R.id.guidelineConsultStart);
            if (guidelineStart != null) {
              missingId = R.id.imageViewConsultFilesError;
              ImageView errorImage = (ImageView) root.findViewById(R.id.imageViewConsultFilesError);
              if (errorImage != null) {
                missingId = R.id.textViewConsultFilesDescription;
                TextView descriptionText = (TextView) root.findViewById(R.id.textViewConsultFilesDescription);
                if (descriptionText != null) {
                  missingId = R.id.textViewConsultFilesError;
                  TextView errorText = (TextView) root.findViewById(R.id.textViewConsultFilesError);
                  if (errorText != null) {
                    missingId = R.id.textViewConsultFilesTitle;
                    TextView titleText = (TextView) root.findViewById(R.id.textViewConsultFilesTitle);
                    if (titleText != null) {
                      missingId = R.id.textViewConsultMyFiles;
                      TextView myFilesText = (TextView) root.findViewById(R.id.textViewConsultMyFiles);
                      if (myFilesText != null) {
                        this.binding = new ChipFilterBinding((ConstraintLayout) root, attachFileButton, chipGroup,
                            errorGroup, guidelineEnd, guidelineStart, errorImage, descriptionText, errorText,
                            titleText, myFilesText);
                        return;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the id into its
    // package:type/name form for the message.
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public final void addChip(String chipName, boolean isCloseIconVisible,
      View.OnClickListener closeIconClickListener) {
    ChipFilterBinding chipFilterBinding = this.binding;
    ChipGroup chipGroup = chipFilterBinding.chipGroup;
    LayoutInflater from = LayoutInflater.from(chipGroup.getContext());
    ViewGroup parent = chipFilterBinding.chipGroup;
    View view = from.inflate(R.layout.chip_file, parent, false);
    // The view id is the name's hashCode, the key removeChip uses to find the chip again; adding
    // the same name twice gives two chips with one id.
    view.setId(chipName.hashCode());
    Chip chip = (Chip) view;
    chip.setText(chipName);
    chip.setOnCloseIconClickListener(closeIconClickListener);
    chip.setCloseIconVisible(isCloseIconVisible);
    ChipGroup chipGroupConsultFiles = chipFilterBinding.chipGroup;
    // 0 is View.VISIBLE: the group is shown each time a chip is added, since removeChip hides it
    // when it becomes empty.
    chipGroupConsultFiles.setVisibility(0);
    chipGroupConsultFiles.addView(view);
  }

  public final void removeChip(String chipName) {
    int id = chipName.hashCode();
    ChipGroup fileGroup = binding.chipGroup;
    // findViewById returns the first view with the hashed id, so with duplicate names one chip is
    // removed per call.
    View chip = fileGroup.findViewById(id);
    fileGroup.removeView(chip);
    ChipGroup chipGroup = binding.chipGroup;
    // Hides the group (8 is View.GONE) once its last child is gone, undoing the visibility set in
    // addChip.
    if ((chipGroup.getChildCount() == 0)) {
      ChipGroup chipGroupConsultFiles = binding.chipGroup;
      chipGroupConsultFiles.setVisibility(8);
    }
  }

  public final void setCloseIconVisible(boolean isCloseIconVisible) {
    ChipGroup filesGroup = this.getBinding().chipGroup;
    // Walks only the group's Chip children; the predicate skips any other child view.
    Sequence<View> chips = SequencesKt.filter(ViewGroupKt.getChildren(filesGroup), ChipPredicate.CHIP_PREDICATE_TWO);
    Iterator<View> chip = chips.iterator();
    while (chip.hasNext()) {
      Chip next = (Chip) chip.next();
      // The same flag also enables or disables each chip, so hidden close icons go together with
      // disabled chips.
      next.setEnabled(isCloseIconVisible);
      next.setCloseIconVisible(isCloseIconVisible);
      // With the close icon shown the end padding is zero; without it the chip is padded at the
      // end by the chip_close_icon_size dimension instead.
      if (isCloseIconVisible) {
        next.setChipEndPadding(0.0F);
      } else {
        next.setChipEndPaddingResource(R.dimen.chip_close_icon_size);
      }
    }
  }

  public final ChipFilterBinding getBinding() {
    return this.binding;
  }

  public final void setAttachFileButtonEnabled(boolean isEnabled) {
    MaterialButton attachFileButton = this.getBinding().applyButton;
    attachFileButton.setEnabled(isEnabled);
  }

  public final void setAttachFileButtonVisibility(boolean isVisible) {
    if (isVisible) {
      // Showing the button also resets the binding's titleText to the consult-files description
      // string; hiding leaves its text unchanged.
      TextView filesDescriptionText1 = binding.titleText;
      filesDescriptionText1.setText(R.string.sign_up_consult_files_description);
    }
    MaterialButton attachFileButton = binding.applyButton;
    attachFileButton.setVisibility((isVisible ? 0 : 8));
    TextView filesDescriptionText = binding.titleText;
    filesDescriptionText.setVisibility((isVisible ? 0 : 8));
  }

  public final void setFileErrorStatus(SectionEvent fileErrorStatus) {
    Group errorGroup = binding.filterGroup;
    // Any status except Closed shows the error group before the message is chosen.
    errorGroup.setVisibility((fileErrorStatus instanceof SectionEvent.Closed ? 8 : 0));
    TextView errorText = binding.subtitleText;
    String errorMessage;
    // Closed clears the message, Opened uses the file-too-large string and Hidden the file-format
    // string; any other SectionEvent subtype throws after the group has already been shown.
    if (fileErrorStatus instanceof SectionEvent.Closed) {
      errorMessage = "";
    } else if (fileErrorStatus instanceof SectionEvent.Opened) {
      errorMessage = getContext().getString(R.string.sign_up_consult_file_large_error);
    } else if (fileErrorStatus instanceof SectionEvent.Hidden) {
      errorMessage = getContext().getString(R.string.sign_up_consult_file_format_error);
    } else {
      throw new NoWhenBranchMatchedException();
    }
    errorText.setText(errorMessage);
  }

  public final void setMyFilesTitleVisibility(boolean isVisible) {
    TextView myFilesText = binding.actionButton;
    myFilesText.setVisibility((isVisible ? 0 : 8));
  }

  public final void setOnAttachFileClickListener(View.OnClickListener listener) {
    binding.applyButton.setOnClickListener(listener);
  }
}
