/*
 * Stateless RxJava Function, shared as INSTANCE, that maps a Ticket to its unreadCount field.
 */
package app.call.screen2;

import app.model.Ticket;

import io.reactivex.rxjava3.functions.Function;

public final class TicketMapper<T, R> implements Function {
    public static final TicketMapper INSTANCE = new TicketMapper();

    @Override
    public final Object apply(Object obj) {
        return ((Ticket) obj).unreadCount;
    }
}
