/*
 * Reacts to ticket-list changes by starting one background job per ticket id it has not seen
 * before. For each id it runs the use case with a LoadChatArgs for that id, moves results to the
 * Android main thread, subscribes, and stores the Disposable under the id. The map is private and
 * only ever added to, so an id is started at most once for the life of the instance.
 */
package app.cache;

import app.chat.usecase.LoadChat;
import app.usecase.CompletableUseCase;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;
import u.s.c.i;

public final class TicketCache implements TicketListener {
    /**
     * Executed once for each newly seen ticket id.
     */
    private final CompletableUseCase<LoadChat.LoadChatArgs> cacheChatMessagesAction;
    private final Object lock = new Object();
    /**
     * Keyed by ticket id. A present entry marks that id as already started.
     */
    private final Map<Integer, Disposable> subscriptions = new LinkedHashMap();

    public TicketCache(CompletableUseCase<LoadChat.LoadChatArgs> completableUseCase) {
        i.e(completableUseCase, "cacheChatMessagesAction");
        this.cacheChatMessagesAction = completableUseCase;
    }

    // Starts caching chat messages at most once per ticket.
    @Override
    public void onTicketsChanged(List<Integer> list) {
        i.e(list, "ticketsIds");
        Iterator<Integer> it = list.iterator();
        while (it.hasNext()) {
            int intValue = it.next().intValue();
            // The lock is taken once per id, not for the whole list. This makes the check and the
            // put one step, so concurrent calls with the same id start it only once.
            synchronized (this.lock) {
                // Null means this id has no subscription yet. For example, the list [3, 3] starts
                // one job for 3, and the second 3 is skipped.
                if (this.subscriptions.get(Integer.valueOf(intValue)) == null) {
                    Map<Integer, Disposable> map = this.subscriptions;
                    Integer valueOf = Integer.valueOf(intValue);
                    Disposable n = this.cacheChatMessagesAction.execute(new LoadChat.LoadChatArgs(intValue)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
                    i.d(n, "cacheChatMessagesAction(…             .subscribe()");
                    map.put(valueOf, n);
                }
            }
        }
    }
}
