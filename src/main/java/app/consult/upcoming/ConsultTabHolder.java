/*
 * Binds the empty-state page of one consultations tab. It picks the picture, texts and action
 * button for the tab, then hides the inner list and shows the scroll view. For the first tab the
 * button depends on the user's patient record: with a clinic id it offers sign-up, with only a
 * default clinic it is hidden and disarmed, and with neither it offers to add a clinic and shows
 * the extra description. The adapter calls bindTab only when a tab has nothing to list, and reuses
 * the same binding to show lists otherwise.
 */
package app.consult.upcoming;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.consultations.state.ConsultationState;
import app.consultations.state.TabType;
import app.model.User;
import app.ui.binding.ScrollListBinding;

import mts2doc.garvavo.R;

public final class ConsultTabHolder extends RecyclerView.ViewHolder {

    /**
     * Kept public so the tabs adapter can reach the inner list and switch between the list and the
     * empty-state view.
     */
    public final ScrollListBinding binding;

    /**
     * The same subject the tabs adapter owns; nested list adapters take it from here, so all card
     * events share one stream.
     */
    public final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events;

    public ConsultTabHolder(final ScrollListBinding binding, final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events) {
        super(binding.root);
        u.s.c.i.e(binding, "binding");
        u.s.c.i.e(events, "events");
        this.binding = binding;
        this.events = events;
    }

    public final void bindTab(final User user, final TabType tabType) {
        // Ordinal 0 is the upcoming tab, 1 the past tab and 2 the canceled tab, matching the
        // drawables chosen below. Any higher ordinal sets no texts and only flips the visibility
        // at the end.
        final int ordinal = tabType.ordinal();
        if (ordinal != 0) {
            MaterialButton actionButton;
            if (ordinal != 1) {
                if (ordinal == 2) {
                    this.binding.imageView.setImageResource(R.drawable.canceled_consult);
                    // The canceled tab, like the past tab, has no action, so both the extra
                    // description and the button are hidden.
                    this.binding.footerText.setText(R.string.consultations_canceled_consultations_title);
                    this.binding.titleText.setText(R.string.consultations_canceled_consultations_description);
                    final TextView extraView = this.binding.subtitleText;
                    u.s.c.i.d(extraView, "textViewConsultNoConsultDescriptionAddClinic");
                    extraView.setVisibility(View.GONE);
                    actionButton = this.binding.button;
                    u.s.c.i.d(actionButton, "buttonConsultNoConsult");
                    actionButton.setVisibility(View.GONE);
                }
            }
            else {
                this.binding.imageView.setImageResource(R.drawable.past_consult);
                this.binding.footerText.setText(R.string.consultations_past_consultations_title);
                this.binding.titleText.setText(R.string.consultations_past_consultations_description);
                final TextView extraView = this.binding.subtitleText;
                u.s.c.i.d(extraView, "textViewConsultNoConsultDescriptionAddClinic");
                extraView.setVisibility(View.GONE);
                actionButton = this.binding.button;
                u.s.c.i.d(actionButton, "buttonConsultNoConsult");
                actionButton.setVisibility(View.GONE);
            }
        }
        else {
            this.binding.imageView.setImageResource(R.drawable.upcoming_consult);
            this.binding.footerText.setText(R.string.consultations_upcoming_consultations_title);
            this.binding.titleText.setText(R.string.consultations_upcoming_consultations_description);
            // Index passed to ActionClickListener for the sign-up case; the add-clinic branch
            // below passes 1.
            final int n = 0;
            // The clinic id is checked before the default clinic, so a user who has both gets the
            // sign-up button.
            if (user.patient.clinicId != null) {
                final MaterialButton actionButton2 = this.binding.button;
                u.s.c.i.d(actionButton2, "buttonConsultNoConsult");
                actionButton2.setVisibility(View.VISIBLE);
                final TextView descriptionWithClinicButton = this.binding.subtitleText;
                u.s.c.i.d(descriptionWithClinicButton, "textViewConsultNoConsultDescriptionAddClinic");
                descriptionWithClinicButton.setVisibility(View.GONE);
                this.binding.button.setText(R.string.consultations_sign_up);
                this.binding.button.setOnClickListener((View.OnClickListener)new ActionClickListener(n, this, user));
            }
            else if (user.patient.defaultClinic != null) {
                final MaterialButton actionButton3 = this.binding.button;
                u.s.c.i.d(actionButton3, "buttonConsultNoConsult");
                actionButton3.setVisibility(View.GONE);
                final TextView descriptionWithClinicButton2 = this.binding.subtitleText;
                u.s.c.i.d(descriptionWithClinicButton2, "textViewConsultNoConsultDescriptionAddClinic");
                descriptionWithClinicButton2.setVisibility(View.GONE);
                // The no-op listener replaces any listener set by an earlier bind of this holder,
                // so the hidden button does nothing.
                this.binding.button.setOnClickListener((View.OnClickListener)NoOpClickListener.NO_OP);
            }
            else {
                final MaterialButton actionButton4 = this.binding.button;
                u.s.c.i.d(actionButton4, "buttonConsultNoConsult");
                actionButton4.setVisibility(View.VISIBLE);
                final TextView descriptionWithClinicButton3 = this.binding.subtitleText;
                u.s.c.i.d(descriptionWithClinicButton3, "textViewConsultNoConsultDescriptionAddClinic");
                descriptionWithClinicButton3.setVisibility(View.VISIBLE);
                this.binding.button.setText(R.string.consultations_add_clinic);
                this.binding.button.setOnClickListener((View.OnClickListener)new ActionClickListener(1, this, user));
            }
        }
        // Always switches to the empty-state view, undoing the list view the adapter may have
        // shown on an earlier bind of this holder.
        final RecyclerView recyclerConsult = this.binding.recyclerView;
        u.s.c.i.d(recyclerConsult, "recyclerViewConsult");
        recyclerConsult.setVisibility(View.GONE);
        final ScrollView scrollConsult = this.binding.scrollView;
        u.s.c.i.d(scrollConsult, "scrollViewConsultNoConsult");
        scrollConsult.setVisibility(View.VISIBLE);
    }
}
