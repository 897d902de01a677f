/*
 * Reports a call failure to the call repository of an IncomingCallService, for the CallInfo fixed
 * at construction, whatever value is passed to accept.
 */
package d.a.a.t.calls;

import com.pelnerel.garvavo.services.call.IncomingCallService;

import app.call.usecase.CallInfo;

import io.reactivex.rxjava3.functions.Consumer;

public final class CallServiceConsumer<T> implements Consumer {
    public final IncomingCallService service;
    public final CallInfo callInfo;

    public CallServiceConsumer(IncomingCallService incomingCallService, CallInfo callInfo) {
        this.service = incomingCallService;
        this.callInfo = callInfo;
    }

    /**
     * The received value is ignored; only the stored callInfo reaches onError.
     */
    @Override
    public void accept(Object it) {
        this.service.callRepository.onError(this.callInfo);
    }
}
