/*
 * Models the rows of the doctor info list as two kinds: a Title holding a string resource ID, and
 * a Description holding text plus optional start and end dates. Each kind overrides equals and
 * hashCode over its own fields, which DoctorInfoDiffCallback uses when matching old and new items.
 * DoctorInfoAdapter picks the view type and the binding path by checking which kind each entry is.
 */
package app.ui.doctor.info;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import u.s.c.i;

public abstract class DoctorInfoItem {

    public static final class Title extends DoctorInfoItem {
        public final int textResId;

        public Title(int textResId) {
            super(null);
            this.textResId = textResId;
        }

        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof Title && this.textResId == ((Title) other).textResId;
            } else return true;
        }

        public int hashCode() {
            // The resource ID itself is the hash, so titles with the same ID hash alike.
            return this.textResId;
        }

        public String toString() {
            return "Title(text=" + this.textResId + ")";
        }
    }

    public static final class Description extends DoctorInfoItem {
        public final String text;
        /**
         * Either date may be null; with no start date the adapter hides the year, and with no end
         * date it shows only the start year.
         */
        public final Date dateStart;
        public final Date dateEnd;

        public Description(String text, Date dateStart, Date dateEnd) {
            super(null);
            i.e(text, "text");
            this.text = text;
            this.dateStart = dateStart;
            this.dateEnd = dateEnd;
        }

        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof Description
                        && i.a(this.text, ((Description) other).text)
                        && i.a(this.dateStart, ((Description) other).dateStart)
                        && i.a(this.dateEnd, ((Description) other).dateEnd);
            } else return true;
        }

        public int hashCode() {
            String text = this.text;
            // Combines the fields as ((text*31)+dateStart)*31+dateEnd, counting a null field as 0;
            // for example, a text hash of 5 with both dates null gives 5*31*31 = 4805.
            int hash = (text != null ? text.hashCode() : 0) * 31;
            Date dateStart = this.dateStart;
            hash = (hash + (dateStart != null ? dateStart.hashCode() : 0)) * 31;
            Date dateEnd = this.dateEnd;
            return hash + (dateEnd != null ? dateEnd.hashCode() : 0);
        }

        public String toString() {
            return "Description(text=" + this.text + ", dateStart=" + this.dateStart + ", dateEnd=" + this.dateEnd + ")";
        }
    }

    /**
     * The marker is ignored; the subclasses call this constructor with null, and the base keeps no
     * state either way.
     */
    public DoctorInfoItem(DefaultConstructorMarker marker) {
    }

    public DoctorInfoItem() {
    }
}
