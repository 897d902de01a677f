/*
 * Chooses the join completable from the size of the participant list. With no participant,
 * CallStartConsumer stores the subscription of the one-second timer, so disposing callDisposable,
 * as StreamFilterTask does, cancels the wait before NoValidParticipantException is raised.
 */
package app.tallevia.webrtc;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.call.error.NoValidParticipantException;
import app.call.error.TooManyParticipantsException;

public final class JoinCompletionMapper<T, R> implements io.reactivex.rxjava3.functions.Function {
    public final WebRtcHelper owner;

    @Override
    public Object apply(Object value) {
        List participants = (List) value;
        io.reactivex.rxjava3.core.Completable returnedCompletable = null;
        // Exactly one participant: the join runs in ParticipantJoinTask only when the completable
        // is subscribed.
        if (participants.size() == 1) {
            returnedCompletable = (
                    io.reactivex.rxjava3.core.Completable.fromAction(
                            new ParticipantJoinTask(this, participants)
                    )
            );
        } else if (participants.size() > 1) {
            // The exception is built right away with the count, so 3 participants give
            // TooManyParticipantsException(3).
            returnedCompletable = (
                    io.reactivex.rxjava3.core.Completable.error(
                            new TooManyParticipantsException(participants.size())
                    )
            );
        } else {
            // nobody to join yet: wait one second, then fail
            returnedCompletable = io.reactivex.rxjava3.core.Completable.timer(1L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation()).doOnSubscribe(
                    new CallStartConsumer<Object>(this)
            ).andThen(
                    io.reactivex.rxjava3.core.Completable.error(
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
