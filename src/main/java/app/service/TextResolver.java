/*
 * Maps an int key plus a string to resolved text, synchronously.
 */
package app.service;

public interface TextResolver {
    String resolveText(int i, String str);
}
