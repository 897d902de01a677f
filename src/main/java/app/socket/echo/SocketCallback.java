/*
 * Turns Echo callbacks into RxJava signals on a stored ObservableEmitter; type 0 forwards the
 * argument array as a next item, type 1 converts the arguments into an error that ends the stream.
 */
package app.socket.echo;

import app.common.DialogHelper;

import org.jetbrains.annotations.NotNull;

public final class SocketCallback implements net.mrbin99.laravelechoandroid.EchoCallback {
    public final int type;
    public final Object emitter;

    public SocketCallback(int type, Object emitter) {
        this.type = type;
        this.emitter = emitter;
    }

    @Override
    public final void call(@NotNull Object[] args) {
        switch (type) {
            case 0:
                ((io.reactivex.rxjava3.core.ObservableEmitter<Object>) emitter).onNext(args);
                break;
            case 1:
                io.reactivex.rxjava3.core.ObservableEmitter<Object> emitter = (io.reactivex.rxjava3.core.ObservableEmitter) this.emitter;
                Throwable error;
                // Only the first argument is examined, and only when it is an Exception; empty
                // args or a non-exception first argument lead to a generic Exception.
                Object firstOrNull = args.length == 0 ? null : args[0];
                if (!(firstOrNull instanceof Exception)) {
                    firstOrNull = null;
                }
                Exception exception = (Exception) firstOrNull;
                if (exception == null) {
                    error = new Exception(args.toString());
                } else {
                    // Only the exception's cause is used: args[0] wrapping an IOException yields
                    // DialogHelper.wrapException of that IOException, while an exception without
                    // an Exception cause falls back to the generic one.
                    Throwable cause = exception.getCause();
                    if (!(cause instanceof Exception)) {
                        cause = null;
                    }
                    Exception causeException = (Exception) cause;
                    if (causeException == null) {
                        error = new Exception(args.toString());
                    } else {
                        error = DialogHelper.wrapException(causeException);
                    }
                }
                // After onError the emitter delivers nothing further, so later callbacks reach no
                // downstream observer.
                emitter.onError(error);
                break;
            default:
                throw new NullPointerException();
        }
    }
}
