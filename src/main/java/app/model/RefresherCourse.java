/*
 * Holds one refresher course as a start date, an end date and a text, all final and rejected at
 * construction if null, with no ordering check between the two dates. equals matches all three
 * fields in order, toString prints them, and this shape matches Education field for field, yet the
 * two types never compare equal to each other because each equals tests its own class.
 */
package app.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RefresherCourse {

    public final Date   dateStart;
    public final Date   dateEnd;
    public final String text;

    public RefresherCourse(@NotNull Date dateStart, @NotNull Date dateEnd, @NotNull String text) {
        super();
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        Intrinsics.checkNotNullParameter(text, "text");
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.text = text;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof RefresherCourse) {
            RefresherCourse otherCourse = (RefresherCourse) other;
            if (!Intrinsics.areEqual(this.dateStart, otherCourse.dateStart)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dateEnd, otherCourse.dateEnd)) {
                return false;
            } else return Intrinsics.areEqual(this.text, otherCourse.text);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The fold from 0 leaves dateStart weighted by 961, dateEnd by 31 and text by 1; changing
        // only the text changes the hash by exactly the difference of the two text hashes.
        int result = 0;
        Date date = dateStart;
        int dateHash = 0;
        if(date != null){
            dateHash = date.hashCode();
        }
        result = (result + dateHash) * 31;
        date = dateEnd;
        dateHash =0;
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
        stringBuilder.append("RefresherCourse(dateStart=").append(dateStart).append(", dateEnd=").append(dateEnd).append(", text=").append(text).append(")");
        return stringBuilder.toString();
    }

}
