/*
 * Builds the app-wide ServiceLocator when the process starts, then hooks global handlers onto it.
 * An RxJava error handler logs through a lazily fetched ErrorLogger. Activity callbacks are fed by
 * the call controller, and a process lifecycle observer comes from the lifecycle component. The
 * container is assigned first because every later step, and DiLookup, reads it through
 * getDiContainer.
 */
package com.pelnerel.garvavo;

import android.app.Application;
import android.content.Context;

import app.call.CallController;
import app.di.ServiceLocator;
import app.di.VideoCallLifecycleCallbacks;
import app.logging.ErrorLogger;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import u.s.c.i;

/**
 * Сборка зависимотей и вызов их жизненного цикла
 */
public final class App extends Application {
    /**
     * Null until onCreate assigns it; it is static so DiLookup can reach it without a Context.
     */
    public static ServiceLocator diContainer;

    /**
     * Resolved on the first log call rather than at construction, when the container does not
     * exist yet.
     */
    public final kotlin.Lazy componentLazy = kotlin.LazyKt.lazy(DiLookup.INSTANCE);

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
        // The handler receives Rx errors that no subscriber handled.
        RxJavaPlugins.setErrorHandler(new Consumer() {
            @Override
            public void accept(Object value) {
                Throwable error = (Throwable) value;
                // Errors that could not reach a subscriber arrive wrapped, so their cause is
                // logged instead. That cause can be null, and then the logged text reads "null :
                // null".
                if (error instanceof io.reactivex.rxjava3.exceptions.UndeliverableException) {
                    error = error.getCause();
                }
                ((ErrorLogger) App.this.componentLazy.getValue()).log("RxJavaPlugins", error + " : " + (error != null ? error.getMessage() : null), error);
            }
        });
        CallController callController = getDiContainer().callController();
        registerActivityLifecycleCallbacks(new VideoCallLifecycleCallbacks(callController));
        LifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.get();
        i.d(processLifecycleOwner, "ProcessLifecycleOwner.get()");
        Lifecycle lifecycle = processLifecycleOwner.getLifecycle();
        // Attached to the whole process's lifecycle, so it sees the app as a whole start and stop,
        // not single activities.
        lifecycle.addObserver(getDiContainer().lifecycleComponent().getSocket());
    }
}
