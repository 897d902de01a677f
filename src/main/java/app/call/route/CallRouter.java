/*
 * Declares the navigation a call flow needs: showing a failure or the call screen, starting a
 * call, and finishing one.
 */
package app.call.route;

import app.call.usecase.CallInfo;

public interface CallRouter {
    void showCallFailure(CallInfo callInfo, Throwable error, String message);
    void showCallScreen(CallInfo callInfo);
    void startCall(CallInfo callInfo);
    void finishCall(CallInfo callInfo, boolean returnBackToCall);
}
