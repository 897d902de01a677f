/*
 * A single-method supplier; the implementation decides what get() returns and when it builds it.
 */
package app.core;

/**
 * Hands out an object on demand, so a screen only builds a use case when it is first needed.
 */
public interface Provider<T> {
    T get();
}
