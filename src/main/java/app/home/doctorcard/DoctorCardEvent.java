/*
 * Sealed-style hierarchy of the clicks a doctor card sends. Every event carries the doctor.
 */
package app.home.doctorcard;

import app.model.Doctor;

import java.util.Date;

/**
 * What the user did on a doctor card: opened the doctor, asked for all times, or picked a slot.
 */
public abstract class DoctorCardEvent {
    /**
     * Every event carries the doctor, so a handler can read it without casting to a subtype.
     */
    public final Doctor doctor;

    /**
     * The constructor is package-private, so only classes in this package can add event kinds.
     */
    DoctorCardEvent(Doctor doctor) {
        this.doctor = doctor;
    }

    public static final class DoctorClicked extends DoctorCardEvent {
        public DoctorClicked(Doctor doctor) {
            super(doctor);
        }
    }

    public static final class AllTimesClicked extends DoctorCardEvent {
        public AllTimesClicked(Doctor doctor) {
            super(doctor);
        }
    }

    /** hour is the slot id the time list reports. */
    public static final class TimeSlotClicked extends DoctorCardEvent {
        public final Date date;
        public final int hour;

        /**
         * date and hour are passed on just as the card's slot callback supplied them.
         */
        public TimeSlotClicked(Doctor doctor, Date date, int hour) {
            super(doctor);
            this.date = date;
            this.hour = hour;
        }
    }
}
