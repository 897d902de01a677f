package app.tallevia.webrtc;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.call.error.NoValidParticipantException;
import app.call.error.TooManyParticipantsException;

/**
 * Maps the filtered participant list to a completable: join for 1, error for more than 1, delayed
 * error for 0.
 */
public final class JoinCompletionMapper<T, R> implements s.b.q.e.h {
    public final WebRtcHelper owner;

    @Override
    public Object a(Object value) {
        List participants = (List) value;
        s.b.q.b.a returnedCompletable = null;
        if (participants.size() == 1) {
            returnedCompletable = (
                    new s.b.q.f.e.a.g(
                            new ParticipantJoinTask(this, participants)
                    )
            );
        } else if (participants.size() > 1) {
            // Several single-stream participants are rejected. The count is kept in the error.
            returnedCompletable = (
                    new s.b.q.f.e.a.f(
                            new TooManyParticipantsException(participants.size())
                    )
            );
        } else {
            // nobody to join yet: wait one second, then fail
            returnedCompletable = new s.b.q.f.e.a.o_2(1L, TimeUnit.SECONDS, s.b.q.k.a.b_4).j(
                    new CallStartConsumer<Object>(this),
                    s.b.q.f.b.a.d_5,
                    s.b.q.f.b.a.c,
                    s.b.q.f.b.a.c,
                    s.b.q.f.b.a.c,
                    s.b.q.f.b.a.c
            ).c(
                    new s.b.q.f.e.a.f(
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
