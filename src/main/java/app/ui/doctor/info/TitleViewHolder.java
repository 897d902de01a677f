/*
 * Wraps a TitleSubtitleBinding for one title row, handing its rootView to RecyclerView and keeping
 * the binding so DoctorInfoAdapter can set the subtitle text.
 */
package app.ui.doctor.info;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TitleSubtitleBinding;

import u.s.c.i;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    public final TitleSubtitleBinding binding;

    public TitleViewHolder(TitleSubtitleBinding binding) {
        super(binding.rootView);
        i.e(binding, "binding");
        this.binding = binding;
    }

}
