/*
 * Declares logged-in state as a BehaviorSubject, which replays its latest value to new
 * subscribers, and two Observable polls bounded by a timeout in milliseconds.
 */
package app.garvavo.remote.api;

import app.model.Ticket;
import app.model.Tickets;

import io.reactivex.rxjava3.core.Observable;

public interface StatusPollingApi {
    io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> isLoggedIn();

    Observable<Ticket> pollStatus(String sessionToken, long timeoutMs, int notifyPeriod);

    Observable<Tickets> pollSession(String sessionToken, long timeoutMs);
}
