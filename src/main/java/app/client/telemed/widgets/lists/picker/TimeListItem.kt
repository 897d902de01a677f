/*
 * TimeItem equality follows Slot equality through the data class; Empty is one shared instance.
 */
package app.client.telemed.widgets.lists.picker

import app.model.Slot

/**
 * Cells of the time picker list: a blank placeholder while slots load, or one bookable slot.
 */
sealed class TimeListItem {
    object Empty : TimeListItem()

    data class TimeItem(val item: Slot) : TimeListItem()
}
