/*
 * Holds one education entry, a start date, an end date and a text, all final and rejected at
 * construction if null. equals compares the three fields in order and toString prints them, giving
 * the entries in DoctorInfo's education list value equality. No check ties dateEnd to dateStart,
 * so an end before the start is accepted.
 */
package app.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class Education {

    public final Date   dateStart;
    public final Date   dateEnd;
    public final String text;

    public Education(@NotNull Date dateStart, @NotNull Date dateEnd, @NotNull String text) {
        super();
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        Intrinsics.checkNotNullParameter(text, "text");
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Education) {
            Education otherEducation = (Education) other ;
            if (!Intrinsics.areEqual(this.dateStart, otherEducation.dateStart)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dateEnd, otherEducation.dateEnd)) {
                return false;
            } else return Intrinsics.areEqual(this.text, otherEducation.text);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starting at 0 removes the first multiply from effect: dateStart contributes its hash
        // times 961, dateEnd its hash times 31 and text its hash once.
        int result = 0;
        Date date = dateStart;
        int dateHash = 0;
        if(date != null){
            dateHash = date.hashCode();
        }
        result = (result + dateHash) * 31;
        date = dateEnd;
        dateHash = 0;
        if(date != null){
            dateHash = date.hashCode();
        }
        result = (result + dateHash) * 31;
        String string = text;
        int stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        return result + stringHash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Education(dateStart=").append(dateStart).append(", dateEnd=").append(dateEnd).append(", text=").append(text).append(")");
        return stringBuilder.toString();
    }
}
