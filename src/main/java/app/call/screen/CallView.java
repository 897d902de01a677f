/*
 * Rendering operations a presenter drives to show progress, errors and each call outcome on the
 * call screen.
 */
package app.call.screen;

import app.call.usecase.CallInfo;
import app.mvp.MvpView;

public interface CallView extends MvpView {

    void showProgress(boolean show);

    void showConnectedCall(CallInfo info);

    void showDeclinedCall(CallInfo info);

    void showFailedCall(CallInfo info, Throwable error);

    void showOutgoingCall(CallInfo callInfo);

    void showError(Throwable cause);
}
