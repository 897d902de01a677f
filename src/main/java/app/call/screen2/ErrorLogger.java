package app.call.screen2;

import android.util.Log;

import s.b.q.e.f;

import u.s.c.d_2;
import u.s.c.r_2;

/**
 * Logs ticket subscription errors under the presenter's class name as tag.
 */
public final class ErrorLogger<T> implements f {
    public final CallPresenter presenter;

    public ErrorLogger(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    @Override
    public final void d(Object obj) {
        Throwable throwable = (Throwable) obj;
        Log.e(((d_2) r_2.a(this.presenter.getClass())).b(), throwable.getMessage(), throwable);
    }
}
