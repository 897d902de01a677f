/*
 * Callback that receives the full current list of ticket ids each time it changes. TicketCache
 * implements it.
 */
package app.cache;

import java.util.List;

public interface TicketListener {
    void onTicketsChanged(List<Integer> list);
}
