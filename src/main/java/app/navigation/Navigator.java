/*
 * Contract for switching the main content among three top-level screens.
 */
package app.navigation;

public interface Navigator {
    void navigateCallHistory();

    void navigateConsultations();

    void navigateHome();
}
