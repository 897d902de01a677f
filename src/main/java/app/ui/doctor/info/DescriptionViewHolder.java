/*
 * Wraps a TwoLabelBinding for one description row, handing its root to RecyclerView and keeping
 * the binding so DoctorInfoAdapter can fill both labels.
 */
package app.ui.doctor.info;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TwoLabelBinding;

import u.s.c.i;

public final class DescriptionViewHolder extends RecyclerView.ViewHolder {

    public final TwoLabelBinding binding;

    public DescriptionViewHolder(TwoLabelBinding binding) {
        super(binding.root);
        i.e(binding, "binding");
        this.binding = binding;
    }

}
