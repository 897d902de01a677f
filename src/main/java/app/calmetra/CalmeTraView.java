/*
 * Screen updates the restore presenter drives: errors, loading, field error and state.
 */
package app.calmetra;

import app.mvp.MvpView;

public interface CalmeTraView extends MvpView {

    void showError(Throwable error);

    void setLoading(boolean isLoading);

    void showInputError(RestoreState state);

    void showState(RestoreState state);
}
