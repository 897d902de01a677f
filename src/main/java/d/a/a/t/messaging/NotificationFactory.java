/*
 * Zero-argument Kotlin function returning the DI container's TalleViaController; the controller
 * resolves it lazily on first use, and CallStartHandler calls switchCamera on it after a call
 * starts.
 */
package d.a.a.t.messaging;

import app.tallevia.TalleViaController;

import com.pelnerel.garvavo.App;

import kotlin.jvm.internal.Lambda;

public final class NotificationFactory extends Lambda<TalleViaController> implements kotlin.jvm.functions.Function0<TalleViaController> {
    public static final NotificationFactory INSTANCE = new NotificationFactory();

    public NotificationFactory() {
        super(0);
    }

    @Override
    public TalleViaController invoke() {
        return App.getDiContainer().getTalleViaController();
    }
}
