/*
 * Bundles one ticket with three integer lists that the server sends under the keys canceled, past
 * and upcoming, as Gson reads them. Value equality and hashing cover all four fields, so two
 * updates parsed from the same JSON compare equal.
 */
package app.ticket.response;

import app.util.Strings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NetTicketUpdate {
    @SerializedName("ticket")
    private NetTicket ticket;
    @SerializedName("canceled")
    private List<Integer> canceled;
    @SerializedName("past")
    private List<Integer> past;
    @SerializedName("upcoming")
    private List<Integer> upcoming;

    public final List<Integer> getCanceled() {
        return canceled;
    }
    public final List<Integer> getPast() {
        return past;
    }
    public final NetTicket getTicket() {
        return ticket;
    }
    public final List<Integer> getUpcoming() {
        return upcoming;
    }
    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof NetTicketUpdate) {
                NetTicketUpdate that = (NetTicketUpdate)other;
                // Lists compare element by element in order, and a null list equals only another
                // null list.
                if(Intrinsics.areEqual(ticket, that.ticket) && Intrinsics.areEqual(canceled, that.canceled) && Intrinsics.areEqual(past, that.past) && Intrinsics.areEqual(upcoming, that.upcoming)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        // Starts at 0, so a missing upcoming list adds nothing, while every other field is folded
        // as hash then times 31. With all four fields null, the result is 0.
        int upcomingHash = 0;
        NetTicket ticketValue = ticket;
        int result = (ticketValue == null ? 0 : ticketValue.hashCode()) * 31;
        result = (result + (canceled == null ? 0 : canceled.hashCode())) * 31;
        result = (result + (past == null ? 0 : past.hashCode())) * 31;
        List<Integer> upcomingValue = upcoming;
        if(upcomingValue != null) {
            upcomingHash = upcomingValue.hashCode();
        }

        return result + upcomingHash;
    }
    @Override
    public String toString() {
        // The nested ticket prints through NetTicket.toString, so the whole ticket appears inline.
        StringBuilder builder = Strings.newBuilder("NetTicketUpdate(ticket=").append(ticket).append(", canceled=").append(canceled).append(", past=");
        return builder.append(past).append(", upcoming=").append(upcoming).append(")").toString();
    }
}
