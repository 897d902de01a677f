package com.pelnerel.garvavo.services.call;

import com.pelnerel.garvavo.App;

import u.s.b.a;
import u.s.b.l;
import u.s.c.j;

/**
 * Lazily gets the cancel-call function from the service locator when first needed.
 */
public final class CancelCallProvider extends j implements a<l<? super String, ? extends s.b.q.b.a>> {
    public static final CancelCallProvider INSTANCE = new CancelCallProvider();

    public CancelCallProvider() {
        super(0);
    }

    @Override
    public l<? super String, ? extends s.b.q.b.a> invoke() {
        return App.getDiContainer().createCancelCallFunction();
    }
}
