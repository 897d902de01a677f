/*
 * Receives which action a message dialog reported, and from which dialog.
 */
package app.ui.dialog;

public interface DialogActionListener {
    void onDialogAction(MessageDialogFragment dialog, DialogAction action);
}
