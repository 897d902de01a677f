/*
 * Side-effect callback, run for each ticket-session emission, that disposes the pending backend
 * fetch whose Disposable sits in the mapper's shared reference.
 */
package app.garvavo.profile;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class DisposeTicketConsumer<T> implements Consumer {

    public final TicketSessionMapper mapper;

    public DisposeTicketConsumer(TicketSessionMapper ticketSessionMapper) {
        this.mapper = ticketSessionMapper;
    }

    @Override
    public void accept(Object obj) {
        Disposable remove = ((Disposable) this.mapper.disposableRef.get());
        // The reference is still null while the fetch has not been subscribed, such as before
        // login, and then nothing is disposed.
        if (remove != null) {
            remove.dispose();
        }
    }
}
