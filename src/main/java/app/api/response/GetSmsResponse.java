/*
 * Response model with an id, an attempt count and a destination string, read from the keys id,
 * number_attempts and send_to. The fields are final and start as null, so only a reflective reader
 * such as Gson gives them values. Comparison, hashing and text form all run in the order sendTo,
 * numberAttempts, id.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class GetSmsResponse {
    @SerializedName("id")
    private final Integer id = null;
    @SerializedName("number_attempts")
    private final Integer numberAttempts = null;
    @SerializedName("send_to")
    private final String sendTo = null;

    public final Integer getId() {
        return this.id;
    }

    public final Integer getNumberAttempts() {
        return this.numberAttempts;
    }

    public final String getSendTo() {
        return this.sendTo;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GetSmsResponse) {
                GetSmsResponse other = (GetSmsResponse) o;
                // All three fields must pass i.a for two instances to be equal.
                if (i.a(sendTo, other.sendTo) && i.a(numberAttempts, other.numberAttempts)
                        && i.a(id, other.id)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // An Integer hashes to its own value. With sendTo null, numberAttempts 3 and id 7, the
        // steps give 0, then 93, then 93 plus 7, which is 100.
        int result = (sendTo != null ? sendTo.hashCode() : 0) * 31;
        result = (result + (numberAttempts != null ? numberAttempts.hashCode() : 0)) * 31;
        return result + (id != null ? id.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("GetSMSResponse(sendTo=").append(sendTo).append(", numberAttempts=")
                .append(numberAttempts).append(", id=").append(id).append(")").toString();
    }
}
