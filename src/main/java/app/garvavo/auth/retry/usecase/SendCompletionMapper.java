package app.garvavo.auth.retry.usecase;

import app.model.SmsRequest;
import app.service.store.StringStore;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Function;

/** Stores the destination the code was sent to, then passes the request result on. */
public final class SendCompletionMapper<T, R> implements Function {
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
    public Object apply(Object obj) {
        SmsRequest inputValue = (SmsRequest) obj;

        io.reactivex.rxjava3.core.Completable store = provider.put(args.destination);
        Objects.requireNonNull(store);
        Objects.requireNonNull(inputValue, "completionValue is null");
        // emits the input value once stored
        io.reactivex.rxjava3.core.Single update = store.toSingleDefault(inputValue);
        return update;
    }
}
