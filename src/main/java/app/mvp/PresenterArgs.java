/*
 * Marker interface with no methods for arguments passed to presenters.
 */
package app.mvp;

public interface PresenterArgs {
}
