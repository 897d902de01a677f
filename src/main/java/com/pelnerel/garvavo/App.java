package com.pelnerel.garvavo;

import android.app.Application;
import android.content.Context;

import app.call.CallController;
import app.di.ServiceLocator;
import app.di.VideoCallLifecycleCallbacks;
import app.logging.ErrorLogger;

import q.p.m;
import q.p.t_2;

import s.b.q.e.f;
import s.b.q.j.a;

import u.s.c.i;

/**
 * Сборка зависимотей и вызов их жизненного цикла
 */
public final class App extends Application {
    /**
     * Assigned in onCreate. getDiContainer fails if it is called before that.
     */
    public static ServiceLocator diContainer;

    public final u.c componentLazy = a.I(DiLookup.INSTANCE);

    public static final ServiceLocator getDiContainer() {
        ServiceLocator serviceLocator = diContainer;
        if (serviceLocator == null) {
            i.k("di");
            throw null;
        }
        return serviceLocator;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        i.d(applicationContext, "applicationContext");
        diContainer = new ServiceLocator(applicationContext);
        // Must stay after diContainer is assigned, because the logger is fetched lazily from it on
        // the first reported error. Errors of type s.b.q.d.c are replaced by their cause, which
        // may be null; the null case is handled in the message.
        a.a_4 = new f() {
            @Override
            public void d(Object value) {
                Throwable error = (Throwable) value;
                if (error instanceof s.b.q.d.c) {
                    error = error.getCause();
                }
                ((ErrorLogger) App.this.componentLazy.getValue()).log("RxJavaPlugins", error + " : " + (error != null ? error.getMessage() : null), error);
            }
        };
        CallController callController = getDiContainer().callController();
        registerActivityLifecycleCallbacks(new VideoCallLifecycleCallbacks(callController));
        t_2 processLifecycleOwner = t_2.m;
        i.d(processLifecycleOwner, "ProcessLifecycleOwner.get()");
        // The observer is attached to the process-wide lifecycle, not to a single activity.
        m lifecycle = processLifecycleOwner.j;
        lifecycle.a(getDiContainer().lifecycleComponent().lifecycleObserver());
    }
}
