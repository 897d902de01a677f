package app.tallevia.webrtc;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.call.error.NoValidParticipantException;
import app.call.error.TooManyParticipantsException;

/**
 * Maps the filtered participant list to a completable: join for 1, error for more than 1, delayed
 * error for 0.
 */
public final class JoinCompletionMapper<T, R> implements io.reactivex.rxjava3.functions.Function {
    public final WebRtcHelper owner;

    @Override
    public Object a(Object value) {
        List participants = (List) value;
        io.reactivex.rxjava3.core.Completable returnedCompletable = null;
        if (participants.size() == 1) {
            returnedCompletable = (
                    new io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction(
                            new ParticipantJoinTask(this, participants)
                    )
            );
        } else if (participants.size() > 1) {
            // Several single-stream participants are rejected. The count is kept in the error.
            returnedCompletable = (
                    new io.reactivex.rxjava3.internal.operators.completable.CompletableError(
                            new TooManyParticipantsException(participants.size())
                    )
            );
        } else {
            // nobody to join yet: wait one second, then fail
            returnedCompletable = new io.reactivex.rxjava3.internal.operators.completable.CompletableTimer(1L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.b_4).j(
                    new CallStartConsumer<Object>(this),
                    io.reactivex.rxjava3.internal.functions.Functions.d_5,
                    io.reactivex.rxjava3.internal.functions.Functions.c,
                    io.reactivex.rxjava3.internal.functions.Functions.c,
                    io.reactivex.rxjava3.internal.functions.Functions.c,
                    io.reactivex.rxjava3.internal.functions.Functions.c
            ).c(
                    new io.reactivex.rxjava3.internal.operators.completable.CompletableError(
                            new NoValidParticipantException()
                    )
            );
        }
        return returnedCompletable;
    }

    public JoinCompletionMapper(WebRtcHelper owner) {
        this.owner = owner;
    }
}
