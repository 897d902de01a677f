/*
 * Contract for showing error dialogs from string resource ids: plain, with a retry button, or with
 * a details button.
 */
package app.dialog;

public interface ErrorDialogs {
    void showErrorWithRetry(Integer titleRes, int msgRes, String tag);

    void showError(Integer titleRes, int msgRes, String tag);

    void showErrorWithDetails(
            Integer titleRes,
            int msgRes,
            int detailsBtnRes,
            Integer okBtnRes,
            String tag,
            boolean cancelable);
}
