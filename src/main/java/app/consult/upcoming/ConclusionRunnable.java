/*
 * Sets a button's enabled flag when run, using the index given at construction.
 */
package app.consult.upcoming;

import app.ui.binding.CardActionsBinding;

/**
 * Posted by ConsultTicketHolder: index 0 enables the download-conclusion button (the ticket has a
 * conclusion file), index 1 disables it.
 */
public final class ConclusionRunnable implements Runnable {
    public final int index;
    public final Object actions;

    public ConclusionRunnable(int index, Object actions) {
        this.index = index;
        this.actions = actions;
    }

    /**
     * Any index but 0 disables the button; actions must be a CardActionsBinding, or run throws
     * ClassCastException.
     */
    @Override
    public void run() {
        ((CardActionsBinding) actions).primaryButton.setEnabled(index == 0);
    }
}
