/*
 * Tells DiffUtil how to match DoctorInfoItem entries for DoctorInfoAdapter: a Title never matches
 * a Description, and no pair of items is ever reported as having the same contents.
 */
package app.ui.doctor.info;

import androidx.recyclerview.widget.DiffUtil;

import u.s.c.i;

public final class DoctorInfoDiffCallback extends DiffUtil.ItemCallback<DoctorInfoItem> {

    @Override
    public boolean areItemsTheSame(DoctorInfoItem oldItem, DoctorInfoItem newItem) {
        i.e(oldItem, "oldItem");
        i.e(newItem, "newItem");
        // Items of different kinds are never the same; two items of one kind are compared with
        // i.a.
        return (oldItem instanceof DoctorInfoItem.Title && newItem instanceof DoctorInfoItem.Title
                || oldItem instanceof DoctorInfoItem.Description && newItem instanceof DoctorInfoItem.Description)
                ? i.a(oldItem, newItem) : false;
    }

    @Override
    public boolean areContentsTheSame(DoctorInfoItem oldItem, DoctorInfoItem newItem) {
        i.e(oldItem, "oldItem");
        i.e(newItem, "newItem");
        // Returning false for every pair makes DiffUtil rebind each matched row whenever a new
        // list is submitted.
        return false;
    }
}
