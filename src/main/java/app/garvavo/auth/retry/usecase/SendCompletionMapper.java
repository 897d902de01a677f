package app.garvavo.auth.retry.usecase;

import app.model.SmsRequest;
import app.service.store.StringStore;

import java.util.Objects;

import s.b.q.e.h;
import s.b.q.f.e.a.p_2;

/** Stores the destination the code was sent to, then passes the request result on. */
public final class SendCompletionMapper<T, R> implements h {
    public final StringStore provider;
    public final RequestCodeUseCase.RequestCodeArgs args;

    public SendCompletionMapper(StringStore provider, RequestCodeUseCase.RequestCodeArgs args) {
        this.provider = provider;
        this.args = args;
    }

    /**
     * The destination is stored only after the request has succeeded; a failed request leaves the
     * old destination in place.
     */
    @Override
    public Object a(Object obj) {
        SmsRequest inputValue = (SmsRequest) obj;

        s.b.q.b.a store = provider.put(args.destination);
        Objects.requireNonNull(store);
        Objects.requireNonNull(inputValue, "completionValue is null");
        // emits the input value once stored
        p_2 update = new p_2<>(store, null, inputValue);
        return update;
    }
}
