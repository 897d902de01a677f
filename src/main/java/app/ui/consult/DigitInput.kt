package app.ui.consult

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import java.util.Calendar
import java.util.regex.Pattern

/**
 * A helper class that formats a user's date input according to a provided mask. The
 * dateReadyCallback receives the digits entered so far, and the corrected date once all eight
 * digits are entered. The part of the mask not yet filled in is shown in the provided color.
 *
 * @param input the EditText instance that is receiving the input
 * @param mask the text mask to apply
 * @param highlightColor the color applied to the part of the mask not yet filled in
 * @param dateReadyCallback a callback lambda that receives the entered digits or the complete date
 */
class DigitInput constructor(
    private val input: EditText,
    private val mask: String,
    private val highlightColor: Int,
    private val dateReadyCallback: (String) -> Unit
) {

    private val calendar: Calendar = Calendar.getInstance()
    private var previousText: String = ""

    /** The EditText being formatted (for the Java listeners). */
    @JvmField
    val editText: EditText = input

    /** The last formatted text. */
    val text: String
        get() = previousText

    /** Entry points of the text watcher and of the form's first fill. */
    fun onTextChanged(t: CharSequence?) = formatInput(t)

    fun updateDigits(t: CharSequence?) = formatInput(t)

    fun formatInput(t: CharSequence?) {
        // Text equal to the last formatted output is ignored, so the setText calls below do not
        // trigger formatting again.
        if (t.toString() != previousText) {
            val currentTextString = t.toString()
            // Strips everything but digits, dots included.
            val onlyDigitsCurrentText =
                Pattern.compile("[^\\d.]|\\.").matcher(currentTextString).replaceAll("")
            // Clearing all digits empties the field and resets the stored text.
            if (onlyDigitsCurrentText.isEmpty()) {
                previousText = onlyDigitsCurrentText
                input.setText(onlyDigitsCurrentText)
                return
            }
            val previousTextString = previousText
            val onlyDigitsPreviousText = Pattern
                .compile("[^\\d.]|\\.")
                .matcher(previousTextString)
                .replaceAll("")
            // The mask without slashes must be at least eight characters, since it pads short
            // input.
            val cleanDate = mask.replace("/", "")
            // Cursor position: the digits plus one slash for each completed day and month group
            var slashPosition = onlyDigitsCurrentText.length
            // Adds one for each full day or month group. With 5 digits the cursor lands at 7, just
            // after the first year digit in "dd/mm/y".
            var i = 2
            val limit = slashPosition
            while (i <= limit && i < 6) {
                ++slashPosition
                i += 2
            }
            // Only a non-digit changed, so the cursor steps back one.
            if (onlyDigitsCurrentText == onlyDigitsPreviousText) {
                --slashPosition
            }
            val dateResult: String

            // Digits past the eighth are dropped in the else branch.
            if (onlyDigitsCurrentText.length < 8) {
                dateReadyCallback(onlyDigitsCurrentText)
                dateResult = onlyDigitsCurrentText + cleanDate.substring(onlyDigitsCurrentText.length)
            } else {
                var day: Int = onlyDigitsCurrentText.substring(0, 2).toInt()
                var month: Int = onlyDigitsCurrentText.substring(2, 4).toInt()
                var year = onlyDigitsCurrentText.substring(4, 8).toInt()

                if (month < 1) {
                    month = 1
                } else if (month > 12) {
                    month = 12
                }
                // Month and year are set before the day check, so the day limit follows the real
                // month length. 31022023 becomes 28/02/2023, and 29022024 stays.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.MONTH, month - 1)

                if (year < 1900) {
                    year = 1900
                } else if (year > 2100) {
                    year = 2100
                }

                calendar.set(Calendar.YEAR, year)

                if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                } else if (day < calendar.getActualMinimum(Calendar.DAY_OF_MONTH)) {
                    day = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
                }

                // The year is clamped to four digits, so the result is always eight characters.
                dateResult = String.format("%02d%02d%02d", day, month, year)
                dateReadyCallback(dateResult)
            }
            val formattedDate = String.format(
                "%s/%s/%s",
                dateResult.substring(0, 2),
                dateResult.substring(2, 4),
                dateResult.substring(4, 8)
            )
            // Keeps the cursor and span start within the formatted text.
            slashPosition = slashPosition.coerceIn(0, formattedDate.length)
            previousText = formattedDate
            // Color the rest of the mask after the cursor
            val spannable: Spannable = SpannableString(previousText)
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                slashPosition,
                previousText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            input.setText(spannable)
            input.setSelection(slashPosition)
        }
    }
}
