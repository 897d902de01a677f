/*
 * Logger2 adapter that forwards the tag, message and throwable to the ServiceLocator's logger and
 * drops the level argument.
 */
package app.di;

import app.call.Logger2;

public final class LogBridge implements Logger2 {

    public final ServiceLocator logBackend;

    public LogBridge(ServiceLocator logBackend) {
        this.logBackend = logBackend;
    }

    @Override
    public void log(String tag, String message, String level, Throwable e) {
        logBackend.getLogger().log(tag, message, e);
    }
}
