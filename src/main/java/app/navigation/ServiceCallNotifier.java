/*
 * Drives incoming calls through IncomingCallService and opens chats, using the single Context
 * given at construction for every start, stop and activity launch.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pelnerel.garvavo.screens.chat.ChatContainerActivity;
import com.pelnerel.garvavo.services.call.IncomingCallService;

import app.call.usecase.CallInfo;

import u.s.c.i;

public final class ServiceCallNotifier implements CallNotifier {
    public final Context context;

    public ServiceCallNotifier(Context context) {
        i.e(context, "context");
        this.context = context;
    }

    @Override // app.navigation.CallNotifier
    public void showIncomingCall(CallInfo callInfo) {
        i.e(callInfo, "callInfo");
        Context context = this.context;
        Intent createIntent = IncomingCallService.Companion.createIntent(context, callInfo);
        // From API 26, a service started while the app may be in the background has to be started
        // with startForegroundService. Older releases use plain startService.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(createIntent);
        } else {
            context.startService(createIntent);
        }
    }

    @Override // app.navigation.CallNotifier
    public void stopIncomingCall() {
        Context context = this.context;
        // stopService finds the service by the Intent's component, so no call info is needed and
        // null is passed.
        context.stopService(IncomingCallService.Companion.createIntent(context, null));
    }

    @Override // app.navigation.CallNotifier
    public void openChat(int chatId) {
        Context context = this.context;
        context.startActivity(ChatContainerActivity.createIntent(context, chatId));
    }
}
