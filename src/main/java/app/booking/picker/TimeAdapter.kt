/*
 * Binds time items to buttons in a list. Tapping a filled slot calls the given callback with an
 * Int, and empty items show blank, disabled buttons.
 */
package app.booking.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import mts2doc.garvavo.R
import androidx.recyclerview.widget.ListAdapter
import app.client.telemed.widgets.lists.picker.TimeListItem

/**
 * The row layout can be swapped, but it must hold a MaterialButton with id buttonTime, because
 * onBindViewHolder looks it up and asserts non-null.
 */
class TimeAdapter(
  @LayoutRes private val resource: Int = R.layout.vh_time,
  val onTimeClickListener: (Int) -> Unit
) : ListAdapter<TimeListItem, RecyclerView.ViewHolder>(TimeDiffCallback()) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    with(holder as TimeHolder) {
      item = getItem(position)
      with(itemView.findViewById<MaterialButton>(R.id.buttonTime)!!) {
        when (val current = item) {
          is TimeListItem.Empty -> {
            // Clearing the click listener keeps a reused placeholder from reporting taps.
            setOnClickListener(null)
            text = ""
            isEnabled = false
          }
          is TimeListItem.TimeItem -> {
            setOnClickListener(TimeClickListener(holder, onTimeClickListener))
            text = current.item.time
            isEnabled = true
          }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater
        .from(parent.context).inflate(resource, parent, false)
    return TimeHolder(view)
  }
}
