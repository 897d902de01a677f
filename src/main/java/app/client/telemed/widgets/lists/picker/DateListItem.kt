/*
 * Empty is one shared instance, so identity works for it; DateItem compares by date and checked.
 */
package app.client.telemed.widgets.lists.picker

import java.util.Date

/**
 * Cells of the date picker list: a blank placeholder while slots load, or a date with its checked
 * state.
 */
sealed class DateListItem {
    object Empty : DateListItem()

    data class DateItem(val date: Date, val checked: Boolean) : DateListItem()
}
