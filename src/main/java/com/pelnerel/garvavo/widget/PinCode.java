/*
 * Shows a six-digit code as six separate cells while all typing actually goes into one hidden text
 * field. The constructor inflates the layout, registers itself as focus and key listener on the
 * cells and as text watcher and key listener on the hidden field, then requests the keyboard. Each
 * change to the hidden text reaches onTextChanged, which notifies the outside listener and redraws
 * the cells. A delete press arrives in onKey, which shortens the hidden text and so triggers that
 * redraw again. Focus landing on any cell is sent back to the hidden field, so the user never
 * edits a cell directly.
 */
package com.pelnerel.garvavo.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.PinCodeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mts2doc.garvavo.R;

public final class PinCode extends ConstraintLayout implements View.OnFocusChangeListener, TextWatcher, View.OnKeyListener {
    /**
     * Receives the whole hidden-field text on every change, before the cells are redrawn; it may
     * stay null.
     */
    public Function1<? super CharSequence, Unit> onTextChangedListener;
    /**
     * Set once in the constructor; every other method reads it and assumes it is present.
     */
    public PinCodeBinding binding;
    /**
     * Cells in display order, first to sixth, so index i shows character i of the hidden text.
     */
    public EditText[] pinFields;

    public PinCode(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View root = ViewGroup.inflate(context, R.layout.pin_code, this);
        // missingId is moved to each id just before that view is looked up, so when a lookup
        // returns null the exception below names exactly that view; the hidden field is checked
        // first and the underline view last.
        int missingId = R.id.editTextCheckSMSHidden;
        EditText hiddenField = (EditText) root.findViewById(R.id.editTextCheckSMSHidden);
        if (hiddenField != null) {
            missingId = R.id.editTextCheckSMSPinFifth;
            EditText fifthField = (EditText) root.findViewById(R.id.editTextCheckSMSPinFifth);
            if (fifthField != null) {
                missingId = R.id.editTextCheckSMSPinFirst;
                EditText firstField = (EditText) root.findViewById(R.id.editTextCheckSMSPinFirst);
                if (firstField != null) {
                    missingId = R.id.editTextCheckSMSPinFourth;
                    EditText fourthField = (EditText) root.findViewById(R.id.editTextCheckSMSPinFourth);
                    if (fourthField != null) {
                        missingId = R.id.editTextCheckSMSPinSecond;
                        EditText secondField = (EditText) root.findViewById(R.id.editTextCheckSMSPinSecond);
                        if (secondField != null) {
                            missingId = R.id.editTextCheckSMSPinSixth;
                            EditText sixthField = (EditText) root.findViewById(R.id.editTextCheckSMSPinSixth);
                            if (sixthField != null) {
                                missingId = R.id.editTextCheckSMSPinThird;
                                EditText thirdField = (EditText) root.findViewById(R.id.editTextCheckSMSPinThird);
                                if (thirdField != null) {
                                    missingId = R.id.view;
                                    View underline = root.findViewById(R.id.view);
                                    if (underline != null) {
                                        PinCodeBinding pinCodeBinding = new PinCodeBinding(root, hiddenField, fifthField, firstField, fourthField, secondField, sixthField, thirdField, underline);
                                        this.binding = pinCodeBinding;
                                        EditText[] fields = {pinCodeBinding.editTextCheckSMSPinFirst, pinCodeBinding.editTextCheckSMSPinSecond, pinCodeBinding.editTextCheckSMSPinThird, pinCodeBinding.editTextCheckSMSPinFourth, pinCodeBinding.editTextCheckSMSPinFifth, pinCodeBinding.editTextCheckSMSPinSixth};
                                        this.pinFields = fields;
                                        int length = fields.length;
                                        // Each cell gets focus and key listeners but no text
                                        // watcher, so the setText calls in onTextChanged never
                                        // re-enter that method.
                                        for (int index = 0; index < length; index++) {
                                            EditText field = fields[index];
                                            field.setOnFocusChangeListener(this);
                                            field.setOnKeyListener(this);
                                        }
                                        // The hidden field receives the actual input; the visible cells only mirror it
                                        this.binding.editTextCheckSMSHidden.addTextChangedListener(this);
                                        this.binding.editTextCheckSMSHidden.setOnKeyListener(this);
                                        // Opens the keyboard for the hidden field as soon as the
                                        // widget is built, so typing can start without a tap.
                                        showKeyboard(pinCodeBinding.editTextCheckSMSHidden);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returned null; the message carries that
        // view's resource name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The show request is posted to the field's message queue rather than made at once, so it runs
     * after the current work, such as construction or a focus change, has finished; a null field
     * does nothing.
     */
    public final void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        Context context = getContext();
        InputMethodManager inputMethodManager = context.getSystemService(InputMethodManager.class);
        editText.post(new ShowKeyboardRunnable(inputMethodManager, editText));
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        PinCodeBinding pinCodeBinding = this.binding;
        Function1<? super CharSequence, Unit> listener = this.onTextChangedListener;
        if (listener != null) {
            listener.invoke(charSequence);
        }
        // Every cell first returns to the bg_pin background, and the switch below then strips the
        // background from the filled ones.
        for (EditText editText : this.pinFields) {
            setDefaultPinBackground(editText);
        }
        // Text longer than the six cells is not copied at all; the switch then takes its default
        // branch, so every cell stays on bg_pin with its previous character.
        if (charSequence.length() <= this.pinFields.length) {
            for (int i = 0; i < charSequence.length(); i++) {
                this.pinFields[i].setText(String.valueOf(charSequence.charAt(i)));
            }
        }
        EditText fieldToClear;
        // For a length n from 1 to 6, cells one to n lose their background, cell n is written
        // again and the cells after n are emptied; for example "1234" leaves cells one to four
        // showing 1, 2, 3, 4 with no background and cells five and six empty on bg_pin. Length 0
        // empties only the first cell.
        switch (charSequence.length()) {
            case 0:
                fieldToClear = pinCodeBinding.editTextCheckSMSPinFirst;
                break;
            case 1:
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinFirst);
                pinCodeBinding.editTextCheckSMSPinFirst.setText(String.valueOf(charSequence.charAt(0)));
                pinCodeBinding.editTextCheckSMSPinSecond.setText("");
                pinCodeBinding.editTextCheckSMSPinThird.setText("");
                pinCodeBinding.editTextCheckSMSPinFourth.setText("");
                pinCodeBinding.editTextCheckSMSPinFifth.setText("");
                // Branches 1 to 5 leave the sixth cell to the shared clear after the switch.
                fieldToClear = pinCodeBinding.editTextCheckSMSPinSixth;
                break;
            case 2:
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinFirst);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinSecond);
                pinCodeBinding.editTextCheckSMSPinSecond.setText(String.valueOf(charSequence.charAt(1)));
                pinCodeBinding.editTextCheckSMSPinThird.setText("");
                pinCodeBinding.editTextCheckSMSPinFourth.setText("");
                pinCodeBinding.editTextCheckSMSPinFifth.setText("");
                fieldToClear = pinCodeBinding.editTextCheckSMSPinSixth;
                break;
            case 3:
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinFirst);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinSecond);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinThird);
                pinCodeBinding.editTextCheckSMSPinThird.setText(String.valueOf(charSequence.charAt(2)));
                pinCodeBinding.editTextCheckSMSPinFourth.setText("");
                pinCodeBinding.editTextCheckSMSPinFifth.setText("");
                fieldToClear = pinCodeBinding.editTextCheckSMSPinSixth;
                break;
            case 4:
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinFirst);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinSecond);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinThird);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinFourth);
                pinCodeBinding.editTextCheckSMSPinFourth.setText(String.valueOf(charSequence.charAt(3)));
                pinCodeBinding.editTextCheckSMSPinFifth.setText("");
                fieldToClear = pinCodeBinding.editTextCheckSMSPinSixth;
                break;
            case 5:
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinFirst);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinSecond);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinThird);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinFourth);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinFifth);
                pinCodeBinding.editTextCheckSMSPinFifth.setText(String.valueOf(charSequence.charAt(4)));
                fieldToClear = pinCodeBinding.editTextCheckSMSPinSixth;
                break;
            case 6:
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinFirst);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinSecond);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinThird);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinFourth);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinFifth);
                setEmptyPinBackground(pinCodeBinding.editTextCheckSMSPinSixth);
                pinCodeBinding.editTextCheckSMSPinSixth.setText(String.valueOf(charSequence.charAt(5)));
                // The code is complete: hide the keyboard
                EditText lastField = pinCodeBinding.editTextCheckSMSPinSixth;
                if (lastField == null) {
                    return;
                }
                Context context = getContext();
                InputMethodManager inputMethodManager = context.getSystemService(InputMethodManager.class);
                // getSystemService can return null, in which case the keyboard is left as it is.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(lastField.getWindowToken(), 0);
                }
                // Returning here skips the shared clear after the switch, which would otherwise
                // empty the sixth cell just filled.
                return;
            default:
                return;
        }
        fieldToClear.setText("");
    }

    /**
     * Switches all six digits and the underline together: error_digits for both when isError is
     * true, otherwise black digits and a medium_grey underline.
     */
    public final void setErrorStatus(boolean isError) {
        for (EditText editText : this.pinFields) {
            int textColorRes = isError ? R.color.error_digits : R.color.black;
            editText.setTextColor(getContext().getColor(textColorRes));
        }
        View underline = this.binding.view;
        int underlineColorRes = isError ? R.color.error_digits : R.color.medium_grey;
        underline.setBackgroundColor(getContext().getColor(underlineColorRes));
    }

    /**
     * bg_pin marks a cell that holds no character yet.
     */
    private final void setDefaultPinBackground(EditText editText) {
        editText.setBackgroundResource(R.drawable.bg_pin);
    }

    /**
     * Removing the background is how a cell holding a character is drawn.
     */
    private final void setEmptyPinBackground(EditText editText) {
        editText.setBackground(null);
    }

    /**
     * Makes the view focusable in both modes before asking for focus, because a view that is not
     * focusable does not take it; null does nothing.
     */
    private final void setFocus(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Only onTextChanged is needed from TextWatcher; this and beforeTextChanged are left empty.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Only the six cells register this listener; the default branch covers any other id.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        PinCodeBinding pinCodeBinding = this.binding;
        switch (view.getId()) {
            case R.id.editTextCheckSMSPinFifth:
            case R.id.editTextCheckSMSPinFirst:
            case R.id.editTextCheckSMSPinFourth:
            case R.id.editTextCheckSMSPinSecond:
            case R.id.editTextCheckSMSPinSixth:
            case R.id.editTextCheckSMSPinThird:
                // Focus on a visible cell is redirected to the hidden input field
                if (hasFocus) {
                    setFocus(pinCodeBinding.editTextCheckSMSHidden);
                    showKeyboard(pinCodeBinding.editTextCheckSMSHidden);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        EditText editText;
        PinCodeBinding pinCodeBinding = this.binding;
        // 0 is ACTION_DOWN
        if (keyEvent.getAction() != 0) {
            return false;
        }
        if (view.getId() != R.id.editTextCheckSMSHidden) {
            return false;
        }
        // 67 is KEYCODE_DEL: clear the last filled cell and drop the last character
        if (keyCode == 67) {
            // The hidden length n equals the number of filled cells, so cell n is the last one
            // filled; with "123" the third cell is emptied. Empty text, or text longer than six,
            // clears no cell here.
            switch (pinCodeBinding.editTextCheckSMSHidden.length()) {
                case 1:
                    editText = pinCodeBinding.editTextCheckSMSPinFirst;
                    editText.setText("");
                    break;
                case 2:
                    editText = pinCodeBinding.editTextCheckSMSPinSecond;
                    editText.setText("");
                    break;
                case 3:
                    editText = pinCodeBinding.editTextCheckSMSPinThird;
                    editText.setText("");
                    break;
                case 4:
                    editText = pinCodeBinding.editTextCheckSMSPinFourth;
                    editText.setText("");
                    break;
                case 5:
                    editText = pinCodeBinding.editTextCheckSMSPinFifth;
                    editText.setText("");
                    break;
                case 6:
                    editText = pinCodeBinding.editTextCheckSMSPinSixth;
                    editText.setText("");
                    break;
                default:
                    break;
            }
            if (pinCodeBinding.editTextCheckSMSHidden.length() > 0) {
                EditText hiddenField = pinCodeBinding.editTextCheckSMSHidden;
                // Dropping the last character through setText fires onTextChanged, which redraws
                // the cells for the shorter text; the cursor is then placed at the end so later
                // typing appends.
                hiddenField.setText(hiddenField.getText().subSequence(0, pinCodeBinding.editTextCheckSMSHidden.length() - 1));
                EditText hiddenFieldAfterDelete = pinCodeBinding.editTextCheckSMSHidden;
                hiddenFieldAfterDelete.setSelection(hiddenFieldAfterDelete.length());
            }
            // Consuming the delete keeps the field from also removing a character itself, so each
            // press removes exactly one; this holds even when the text is already empty.
            return true;
        }
        return false;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, because onTextChanged
     * checks for null.
     */
    public final void setOnTextChangedListener(Function1<? super CharSequence, Unit> listener) {
        this.onTextChangedListener = listener;
    }
}
