/*
 * Custom view for a consultation comment, made of a title, a description, a comment text, a text
 * input and an edit button placed between two guidelines. The constructor inflates the layout and
 * binds all eight views, throwing with the resource name of the first one absent. Text is read and
 * written through the EditText inside the binding's TextInputLayout. Enabling or disabling the
 * view acts on that input and the button rather than on this layout. applyEditStyle restyles the
 * title, and setOnEditClickListener wires the button.
 */
package com.pelnerel.garvavo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.FormWithGuidelinesBinding;

import mts2doc.garvavo.R;

import androidx.core.widget.TextViewCompat;

public final class ConsultComment extends ConstraintLayout {
    public final FormWithGuidelinesBinding binding;

    public ConsultComment(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_consult_comment, this, false);
        this.addView(view);

        // missingId is updated before each lookup, so the exception names exactly the view whose
        // findViewById returned null.
        int missingId = R.id.buttonConsultEditComment;
        MaterialButton buttonConsultEditComment = view.findViewById(R.id.buttonConsultEditComment);
        if (buttonConsultEditComment != null) {
            missingId = R.id.editTextConsultComment;
            TextInputEditText editTextConsultComment = view.findViewById(R.id.editTextConsultComment);
            if (editTextConsultComment != null) {
                missingId = R.id.guidelineConsultCommentEnd;
                Guideline guidelineConsultCommentEnd = view.findViewById(R.id.guidelineConsultCommentEnd);
                if (guidelineConsultCommentEnd != null) {
                    missingId = R.id.guidelineConsultCommentStart;
                    Guideline guidelineConsultCommentStart = view.findViewById(R.id.guidelineConsultCommentStart);
                    if (guidelineConsultCommentStart != null) {
                        missingId = R.id.textInputLayoutConsultComment;
                        TextInputLayout textInputLayoutConsultComment = view.findViewById(R.id.textInputLayoutConsultComment);
                        if (textInputLayoutConsultComment != null) {
                            missingId = R.id.textViewConsultComment;
                            TextView textViewConsultComment = view.findViewById(R.id.textViewConsultComment);
                            if (textViewConsultComment != null) {
                                missingId = R.id.textViewConsultCommentDescription;
                                TextView textViewConsultCommentDescription = view.findViewById(R.id.textViewConsultCommentDescription);
                                if (textViewConsultCommentDescription != null) {
                                    missingId = R.id.textViewConsultCommentTitle;
                                    TextView textViewConsultCommentTitle = view.findViewById(R.id.textViewConsultCommentTitle);
                                    if (textViewConsultCommentTitle != null) {
                                        this.binding = new FormWithGuidelinesBinding((ConstraintLayout) view,
                                                buttonConsultEditComment, editTextConsultComment,
                                                guidelineConsultCommentEnd, guidelineConsultCommentStart,
                                                textInputLayoutConsultComment, textViewConsultComment,
                                                textViewConsultCommentDescription, textViewConsultCommentTitle);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final FormWithGuidelinesBinding getBinding() {
        return this.binding;
    }

    public final void applyEditStyle() {
        FormWithGuidelinesBinding binding = this.binding;
        // The text appearance is applied first, and the explicit line height is set after it.
        binding.titleText.setTextAppearance(R.style.CommentDarkStyle);
        Context context = this.getContext();
        Resources resources = context.getResources();
        // 24sp converted to pixels
        int heightPx = (int) TypedValue.applyDimension(2, 24.0F, resources.getDisplayMetrics());
        TextViewCompat.setLineHeight(binding.titleText, heightPx);
    }

    public final String getText() {
        TextInputLayout layout = this.binding.passwordLayout;
        EditText editText;
        // With text "Hello" this returns "Hello". If the layout has no EditText, String.valueOf on
        // null returns the four-letter string "null", not a Java null.
        return String.valueOf((editText = layout.getEditText()) != null ? editText.getText() : null);
    }

    public final void setText(String text) {
        TextInputLayout layout = this.binding.passwordLayout;
        EditText editText;
        // If the layout has no EditText, the call does nothing and the text is dropped.
        if ((editText = layout.getEditText()) != null) {
            editText.setText(text);
        }

    }

    @Override
    public boolean isEnabled() {
        LinearLayout layout = this.binding.passwordLayout;

        // Reports only the text input layout's state; the button is assumed to follow it because
        // setEnabled sets both together.
        return layout.isEnabled();
    }

    @Override
    public void setEnabled(boolean value) {
        FormWithGuidelinesBinding binding = this.binding;
        TextInputLayout layout = binding.passwordLayout;

        // Both the input and the edit button get the same value. super is not called, so this
        // layout's own enabled flag is left unchanged.
        layout.setEnabled(value);
        Button button = binding.submitButton;

        button.setEnabled(value);
    }

    public final void setOnEditClickListener(final OnClickListener onClickListener) {
        // The listener goes to the binding's submitButton, the button that the constructor bound
        // from buttonConsultEditComment.
        this.binding.submitButton.setOnClickListener(onClickListener);
    }
}
