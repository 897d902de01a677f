/*
 * Shows error dialogs for an activity. Each method turns string resource ids into text, builds a
 * MessageDialogFragment and hands it to DialogHelper along with a tag and the optional host
 * fragment. The retry and plain variants label their buttons with the exit and retry texts fixed
 * at construction. The details variant takes its button texts from the caller.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import app.common.DialogHelper;
import app.ui.dialog.MessageDialogFragment;

import u.s.c.i;

public final class ActivityErrorDialogs implements ErrorDialogs {
    public final FragmentActivity activity;
    public final Fragment fragment;
    public final String exitLabel;
    public final String retryLabel;

    public ActivityErrorDialogs(FragmentActivity activity, Fragment fragment, String defaultTitle, String defaultOk, String defaultExit, String defaultRetry) { i.e(activity, "activity"); i.e(defaultTitle, "defaultTitle"); i.e(defaultOk, "defaultOk"); i.e(defaultExit, "defaultExit"); i.e(defaultRetry, "defaultRetry"); this.activity = activity; this.fragment = fragment;

exitLabel = defaultExit; retryLabel = defaultRetry; }



    /**
     * A null titleRes gives a dialog with a null title. A null tag falls back to
     * "DLG_ERROR_RETRY", so all untagged retry dialogs share that one tag.
     */
    @Override
    public void showErrorWithRetry(Integer titleRes, int messageRes, String tag) { String title = titleRes != null ? activity.getString(titleRes) : null; String message = activity.getString(messageRes); i.d(message, "activity.getString(message)");
DialogHelper.showDialog(activity, MessageDialogFragment.Factory.create2$default(MessageDialogFragment.factory, title, message, exitLabel, retryLabel, false, 16), tag != null ? tag : "DLG_ERROR_RETRY", fragment); }



    /**
     * Works like the retry variant, but passes null as the retry label and falls back to the tag
     * "DLG_ERROR".
     */
    @Override
    public void showError(Integer titleRes, int messageRes, String tag) { String title = titleRes != null ? activity.getString(titleRes) : null; String message = activity.getString(messageRes); i.d(message, "activity.getString(message)");
DialogHelper.showDialog(activity, MessageDialogFragment.Factory.create2$default(MessageDialogFragment.factory, title, message, exitLabel, (String)null, false, 24), tag != null ? tag : "DLG_ERROR", fragment); }



    /**
     * Unlike the other two methods, the tag has no default here. The text of detailsBtnRes fills
     * the third label slot, and a null okBtnRes leaves the fourth slot null.
     */
    @Override
    public void showErrorWithDetails(Integer titleRes, int messageRes, int detailsBtnRes, Integer okBtnRes, String tag, boolean cancelable) { i.e(tag, "tag"); MessageDialogFragment.Factory companion = MessageDialogFragment.factory; String title = titleRes != null ? activity.getString(titleRes) : null; String message = activity.getString(messageRes); i.d(message, "activity.getString(message)"); String details = activity.getString(detailsBtnRes); i.d(details, "activity.getString(secondary)"); String ok = okBtnRes != null ? activity.getString(okBtnRes) : null;
DialogHelper.showDialog(activity, companion.create2(title, message, details, ok, cancelable), tag, fragment); }


}
