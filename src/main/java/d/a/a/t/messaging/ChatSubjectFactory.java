/*
 * Zero-argument Kotlin function that returns the DI container's shared BehaviorSubject of
 * CallState; the controller wraps its single instance in a lazy delegate, so the lookup happens on
 * first use.
 */
package d.a.a.t.messaging;

import app.model.CallState;

import com.pelnerel.garvavo.App;

import kotlin.jvm.internal.Lambda;

public final class ChatSubjectFactory extends Lambda<io.reactivex.rxjava3.subjects.BehaviorSubject<CallState>> implements kotlin.jvm.functions.Function0<io.reactivex.rxjava3.subjects.BehaviorSubject<CallState>> {
    public static final ChatSubjectFactory INSTANCE = new ChatSubjectFactory();

    public ChatSubjectFactory() {
        super(0);
    }

    @Override
    public io.reactivex.rxjava3.subjects.BehaviorSubject<CallState> invoke() {
        return App.getDiContainer().getCallStateSubject();
    }
}
