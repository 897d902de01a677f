package app.socket.echo;

import org.jetbrains.annotations.NotNull;

/**
 * Shared listener that ignores every event.
 */
public final class NoOpCallback implements v.a.a.b {
    public static final NoOpCallback instance = new NoOpCallback();

    @Override
    public final void a(@NotNull Object[] args) {
    }
}
