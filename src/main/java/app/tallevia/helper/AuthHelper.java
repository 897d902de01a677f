/*
 * Supplies the auth token that the use cases pass to backend calls.
 */
package app.tallevia.helper;

public interface AuthHelper {
    String getAuthToken();
}
