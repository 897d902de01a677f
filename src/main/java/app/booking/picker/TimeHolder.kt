/*
 * Time picker counterparts of the date classes: the holder keeps its bound item, clicks report a
 * slot's externalId, and diffing keys slots by that id.
 */
package app.booking.picker

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.client.telemed.widgets.lists.picker.TimeListItem

/** Holds one time cell; item is set on every bind. */
class TimeHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var item: TimeListItem
}

/** Reports the external id of the tapped slot. */
class TimeClickListener(
    private val holder: TimeHolder,
    private val onTimeClickListener: (Int) -> Unit
) : View.OnClickListener {
    /**
     * Empty cells ignore clicks; the item is read at click time, so rebinding needs no new
     * listener.
     */
    override fun onClick(view: View) {
        val item = holder.item
        if (item is TimeListItem.TimeItem) {
            onTimeClickListener(item.item.externalId)
        }
    }
}

class TimeDiffCallback : DiffUtil.ItemCallback<TimeListItem>() {
    /**
     * Slots with the same externalId are the same cell; a different duration or time then shows as
     * a content change.
     */
    override fun areItemsTheSame(oldItem: TimeListItem, newItem: TimeListItem): Boolean =
        if (oldItem is TimeListItem.TimeItem && newItem is TimeListItem.TimeItem) {
            oldItem.item.externalId == newItem.item.externalId
        } else {
            oldItem === newItem
        }

    override fun areContentsTheSame(oldItem: TimeListItem, newItem: TimeListItem): Boolean = oldItem == newItem
}
