/*
 * Supports the date picker's RecyclerView. Each DateHolder keeps the item last bound to it,
 * DateCheckedListener reads that item when its button becomes checked, and DateDiffCallback tells
 * DiffUtil which cells hold the same date.
 */
package app.booking.picker

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.client.telemed.widgets.lists.picker.DateListItem
import com.google.android.material.button.MaterialButton
import java.util.Date
import java.util.Locale

/** Holds one date cell; item is set on every bind. */
class DateHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var item: DateListItem

    companion object {
        @JvmField
        val LOCALE: Locale = Locale("ru")

        /** The weekday font, loaded once on first use before Android P. */
        @JvmField
        var typeface: Typeface? = null
    }
}

/** Reports the date of a cell when its button becomes checked. */
class DateCheckedListener(
    private val holder: DateHolder,
    private val onDateCheckedListener: (Date) -> Unit
) : MaterialButton.OnCheckedChangeListener {
    /**
     * holder.item is read at event time, so a recycled holder reports its current date; unchecking
     * and Empty cells report nothing.
     */
    override fun onCheckedChanged(button: MaterialButton, isChecked: Boolean) {
        val item = holder.item
        if (isChecked && item is DateListItem.DateItem) {
            onDateCheckedListener(item.date)
        }
    }
}

class DateDiffCallback : DiffUtil.ItemCallback<DateListItem>() {
    /**
     * Two DateItems are the same cell when their dates match, even if checked differs; a change in
     * checked then fails areContentsTheSame and the cell is rebound. Empty is a single object, so
     * it matches only itself.
     */
    override fun areItemsTheSame(oldItem: DateListItem, newItem: DateListItem): Boolean =
        if (oldItem is DateListItem.DateItem && newItem is DateListItem.DateItem) {
            oldItem.date == newItem.date
        } else {
            oldItem === newItem
        }

    override fun areContentsTheSame(oldItem: DateListItem, newItem: DateListItem): Boolean = oldItem == newItem
}
