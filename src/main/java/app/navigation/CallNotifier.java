/*
 * Contract for showing or stopping an incoming-call alert and for opening a chat by its id.
 */
package app.navigation;

import app.call.usecase.CallInfo;

public interface CallNotifier {
    void openChat(int chatId);

    void showIncomingCall(CallInfo callInfo);

    void stopIncomingCall();
}
