/*
 * Shared callable that returns a new random version-4 UUID as a 36-character hyphenated string on
 * each call.
 */
package app.device;

import java.util.UUID;
import java.util.concurrent.Callable;

public final class UuidGenerator<V> implements Callable<String> {
    public static final UuidGenerator INSTANCE = new UuidGenerator<>();

    @Override // java.util.concurrent.Callable
    public String call() {
        return UUID.randomUUID().toString();
    }
}
