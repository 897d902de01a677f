package d.a.a.t.calls;

import android.util.Log;

import com.pelnerel.garvavo.services.call.IncomingCallService;

import s.b.q.e.f;

import u.s.c.d_2;
import u.s.c.r_2;

/**
 * Logs a stream error under the service class's name.
 */
public final class ErrorLogConsumer<T> implements f {
    public final IncomingCallService service;

    public ErrorLogConsumer(IncomingCallService incomingCallService) {
        this.service = incomingCallService;
    }

    @Override
    public void d(Object o) {
        Throwable it = (Throwable) o;
        Log.e(((d_2) r_2.a(this.service.getClass())).b(), it.getMessage(), it);
    }
}
