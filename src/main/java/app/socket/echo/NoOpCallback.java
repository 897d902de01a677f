/*
 * An EchoCallback whose call ignores all its arguments; the shared instance fills callback slots
 * needing no reaction.
 */
package app.socket.echo;

import org.jetbrains.annotations.NotNull;

public final class NoOpCallback implements net.mrbin99.laravelechoandroid.EchoCallback {
    public static final NoOpCallback instance = new NoOpCallback();

    @Override
    public final void call(@NotNull Object[] args) {
    }
}
