/*
 * Makes a new ChatAdapter on each invoke; ChatFragment passes the shared INSTANCE to LazyKt.lazy,
 * so its adapter is built once, on first use.
 */
package app.chat.presenter;

import app.chat.ui.ChatAdapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ChatAdapterFactory
extends Lambda
implements Function0 {
    public static final ChatAdapterFactory INSTANCE = new ChatAdapterFactory();

    @Override
    public final Object invoke() {
        return new ChatAdapter();
    }

    public ChatAdapterFactory() {
        super(0);
    }
}
