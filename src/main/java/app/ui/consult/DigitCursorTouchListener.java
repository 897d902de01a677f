/*
 * Lets the edit field handle a touch normally, then moves the cursor to a spot worked out from how
 * many digits the text holds, and consumes the event.
 */
package app.ui.consult;

import android.view.MotionEvent;
import android.view.View;

import java.util.regex.Pattern;

import u.s.c.i;

public final class DigitCursorTouchListener implements View.OnTouchListener {
    public final DigitInput input;

    public DigitCursorTouchListener(DigitInput input) {
        this.input = input;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.input.editText.onTouchEvent(motionEvent);
        String text = this.input.getText();
        // The pattern removes every character that is not a digit, dots included, so only digits
        // are counted.
        Pattern compile = Pattern.compile("[^\\d.]|\\.");
        i.d(compile, "Pattern.compile(pattern)");
        i.e(compile, "nativePattern");
        i.e(text, "input");
        String str = "";
        i.e(str, "replacement");
        String result = compile.matcher(text).replaceAll(str);
        i.d(result, "nativePattern.matcher(in…).replaceAll(replacement)");
        // Cursor goes after the digits plus one separator for each pair among the first four
        int length = result.length();
        int seek = length;
        int step = 2;
        while (step <= length && step < 6) {
            seek++;
            step += 2;
        }
        if (seek < 0) {
            seek = 0;
        }

        DigitInput target = input;
        // Example: text 12.34.56 has 6 digits, so seek becomes 8, which equals the text length and
        // puts the cursor at the end. The clamp keeps seek within the text length.
        target.editText.setSelection(seek >= target.getText().length() ? input.getText().length() : seek);
        return true;
    }
}
