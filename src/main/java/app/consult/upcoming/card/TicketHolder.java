/*
 * Base holder for consultation cards. It fills the doctor photo, specialization, name, date and
 * time from a Ticket, and it remembers that ticket for click handlers. The constructor wires the
 * menu button to a CardMenuListener and makes the whole card publish a Failed state. Subclasses
 * supply the popup menu resource and its callback. getTicket returns null until bindTicket has run
 * once.
 */
package app.consult.upcoming.card;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.consultations.state.ConsultationState;
import app.format.DateFormatter;
import app.model.Doctor;
import app.model.Ticket;
import app.time.ConsultTimeHelper;
import app.time.DefaultTimeFormatter;
import com.bumptech.glide.Glide;
import app.ui.binding.ConsultItemBinding;

import com.pelnerel.garvavo.App;

import java.util.Objects;

import mts2doc.garvavo.R;

import androidx.appcompat.widget.PopupMenu;

/**
 * Base ViewHolder for consult items
 */
public abstract class TicketHolder extends RecyclerView.ViewHolder {
    public final ConsultItemBinding inclBinding;
    public final io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events;
    public final DateFormatter dateFormatter;
    /**
     * This field is not final, so it can be replaced after construction; it starts as
     * DefaultTimeFormatter.
     */
    public ConsultTimeHelper timeFormatter;

    public TicketHolder(ConsultItemBinding inclBinding, io.reactivex.rxjava3.subjects.PublishSubject<ConsultationState> events) {
        super(inclBinding.rootView);
        this.inclBinding = inclBinding;
        this.events = events;
        // The date formatter comes from the app's DI container once per holder, not once per bind.
        this.dateFormatter = App.getDiContainer().getDateFormatter();
        Objects.requireNonNull(App.getDiContainer());
        this.timeFormatter = new DefaultTimeFormatter();

        View it = inclBinding.menuButton;
        // The listener calls menuResId and createMenuCallback only when the button is clicked, so
        // subclasses have finished constructing before those methods run.
        it.setOnClickListener(new CardMenuListener(itemView, this));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A click anywhere on the card publishes Failed carrying the ticket bound at click
                // time.
                events.onNext(new ConsultationState.Failed(getTicket()));
            }
        });
    }

    public Ticket ticket;

    public void bindTicket(Ticket ticket) {
        // The ticket is stored first so that click handlers see this ticket even while the views
        // below are still being filled.
        this.ticket = ticket;
        ConsultItemBinding binding = this.inclBinding;
        Doctor doctor = ticket.doctor;

        // Glide ties the load to itemView; a light grey color fills the avatar while loading, and
        // ic_doctor replaces it if the load fails.
        Glide.with(itemView)
            .load(doctor.mainPhoto)
            .placeholder(new ColorDrawable(itemView.getContext().getColor(R.color.light_grey)))
            .error(R.drawable.ic_doctor)
            .into(binding.avatarImage);


        TextView textViewConsultSpecialization = binding.specializationText;
        textViewConsultSpecialization.setText(doctor.mainSpecialization.name);

        TextView textViewConsultName = binding.nameText;
        // The name format resource receives surname, first name and middle name in that order.
        textViewConsultName.setText(this.itemView.getContext().getString(R.string.general_name_format, doctor.surname, doctor.firstName, doctor.middleName));

        TextView textViewConsultDate = binding.dateText;
        textViewConsultDate.setText(dateFormatter.formatDate(ticket.dateStart));

        TextView textViewConsultTime = binding.timeText;
        // Date and time both come from dateStart, through the two separate formatters.
        textViewConsultTime.setText(timeFormatter.formatTime(ticket.dateStart));
    }

    public abstract PopupMenu.OnMenuItemClickListener createMenuCallback();

    public abstract int menuResId();

    public final Ticket getTicket() {
        return ticket;
    }
}
