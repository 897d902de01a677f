package d.a.a.t.messaging;

import app.model.CallState;

import com.pelnerel.garvavo.App;

import u.s.c.j;

/**
 * Provides the app's shared call state subject.
 */
public final class ChatSubjectFactory extends j implements u.s.b.a<s.b.q.l.a<CallState>> {
    public static final ChatSubjectFactory INSTANCE = new ChatSubjectFactory();

    public ChatSubjectFactory() {
        super(0);
    }

    @Override
    public s.b.q.l.a<CallState> invoke() {
        return App.getDiContainer().getCallStateSubject();
    }
}
