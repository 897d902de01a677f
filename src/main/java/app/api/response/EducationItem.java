/*
 * Response model for one education entry, with start date, end date and text all kept as strings
 * exactly as received. equals, hashCode and toString use the order dateStart, dateEnd, text, not
 * the order in which the fields are declared.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class EducationItem {
    @SerializedName("date_end")
    private String dateEnd;
    @SerializedName("date_start")
    private String dateStart;
    @SerializedName("text")
    private String text;

    public final String getDateEnd() {
        return this.dateEnd;
    }

    public final String getDateStart() {
        return this.dateStart;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EducationItem) {
                EducationItem other = (EducationItem) o;
                // All three strings must pass i.a for two entries to be equal.
                if (i.a(dateStart, other.dateStart) && i.a(dateEnd, other.dateEnd) && i.a(text, other.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, dateStart "a" (hash 97) with the other two fields null gives 97 times 31
        // times 31, which is 93217.
        int result = (dateStart != null ? dateStart.hashCode() : 0) * 31;
        result = (result + (dateEnd != null ? dateEnd.hashCode() : 0)) * 31;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null dates or text print as null.
        return new StringBuilder("EducationItem(dateStart=").append(dateStart).append(", dateEnd=").append(dateEnd)
                .append(", text=").append(text).append(")").toString();
    }
}
