/*
 * Returns text for an int key, synchronously.
 */
package app.service;

public interface StringLoader {
    String getText(int i);
}
