/*
 * Binds a list of date items to checkable buttons, one per day, and reports a checked date through
 * the given callback. Each bind reads the item, builds a two-line label of day name and day.month,
 * and restores the checked state. Empty items become blank, disabled buttons. The font for older
 * Android versions is cached on DateHolder and shared by every bind.
 */
package app.booking.picker

import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.format.DateUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.TypefaceSpan
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import mts2doc.garvavo.R
import androidx.recyclerview.widget.ListAdapter
import app.client.telemed.widgets.lists.picker.DateListItem

class DateAdapter(
  private val onDateCheckedListener: (Date) -> Unit
) : ListAdapter<DateListItem, RecyclerView.ViewHolder>(DateDiffCallback()) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only makes DateHolder instances.
    with(holder as DateHolder) {
      item = getItem(position)
      with(itemView as MaterialButton) {
        when (val current = item) {
          is DateListItem.Empty -> {
            // Listeners are dropped so that a blank placeholder reused from a date row reports no
            // checks.
            clearOnCheckedChangeListeners()
            text = ""
            isEnabled = false
          }
          is DateListItem.DateItem -> {
            val date = current.date
            val dateMillis = date.time
            val dayOfWeek =
                when {
                  DateUtils.isToday(dateMillis) ->
                      context.getString(R.string.today)
                  // Subtracting one day lands on today only when the date is tomorrow, e.g.
                  // tomorrow 12:00 minus 24 h is today 12:00.
                  DateUtils.isToday(dateMillis - DateUtils.DAY_IN_MILLIS) ->
                      context.getString(R.string.tomorrow)
                  else ->
                      SimpleDateFormat("EEE", DateHolder.LOCALE)
                      .format(dateMillis)
                      .capitalize(Locale("ru"))
                }
            // Gives e.g. "05.03" for 5 March, shown on the second line.
            val dayOfMonth = SimpleDateFormat("dd.MM", DateHolder.LOCALE).format(dateMillis)
            val builder = SpannableStringBuilder()
            val span1 = TextAppearanceSpan(context, R.style.ChipDayOfWeekTextAppearance)
            val span1Start = builder.length
            // From Android P the text appearance span alone styles the day name; earlier versions
            // also get the font through TypefaceSpan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
              builder.append(dayOfWeek)
            } else {
              if (DateHolder.typeface == null) {
                DateHolder.typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.inter_regular)
              }
              DateHolder.typeface?.let { typeface ->
                val span2 = TypefaceSpan(
                    typeface,
                    context,
                    R.style.ChipDayOfWeekTextAppearance)
                val span2Start = builder.length
                builder.append(dayOfWeek)
                builder.setSpan(span2, span2Start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
              }
            }
            // The span ends here, before the newline, so the day.month line keeps the default
            // style.
            builder.setSpan(span1, span1Start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append("\n")
            builder.append(dayOfMonth)
            val string = SpannedString(builder)
            setText(string, TextView.BufferType.SPANNABLE)
            isEnabled = true
            // Old listeners go first, so setting isChecked for this item does not call a listener
            // left from an earlier bind.
            clearOnCheckedChangeListeners()
            isChecked = current.checked
            addOnCheckedChangeListener(DateCheckedListener(holder, onDateCheckedListener))
          }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater
        .from(parent.context).inflate(R.layout.vh_date, parent, false)
    return DateHolder(view)
  }
}
