/*
 * Marker interface with no methods for views used with presenters.
 */
package app.mvp;

public interface MvpView {
}
