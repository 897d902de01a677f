/*
 * Started service that opens a chat from a start Intent. It reads the serializable "PAGE" extra
 * and, when that extra is an Integer, passes it as the chat id to CallNotifier.openChat. The
 * notifier is created lazily, so a start without a usable id never builds it.
 */
package com.pelnerel.garvavo.services.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import app.navigation.CallNotifier;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class MessagesRouterService extends Service {
    public final Lazy router = LazyKt.lazy(MessageRouterFactory.INSTANCE);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Integer chatId = null;
        // Both a null Intent and a missing extras Bundle lead to no action rather than an
        // exception.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        Object page = bundle != null
            ? bundle.getSerializable("PAGE")
            : null;

        // Only an Integer is accepted. A String such as "42", a Long or an absent key leaves
        // chatId null, so no chat is opened.
        if (page instanceof Integer) {
            chatId = (Integer) page;
        }

        if (chatId != null) {
            ((CallNotifier) router.getValue()).openChat(chatId);
        }

        // The system does not recreate the service after the process dies, so a lost start is not
        // redelivered.
        return START_NOT_STICKY;
    }
}
