/*
 * Zero-argument creator that the fragment's lazy delegate calls to build its ConsultTabsAdapter.
 */
package com.pelnerel.garvavo.screens.mainscreen.fragments.consultations;

import app.consult.upcoming.ConsultTabsAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactory extends Lambda<ConsultTabsAdapter> implements Function0<ConsultTabsAdapter> {
    public static final ViewModelFactory INSTANCE;

    public ViewModelFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    static {
        INSTANCE = new ViewModelFactory();
    }

    @Override
    public ConsultTabsAdapter invoke() {
        // Each call builds a new, empty adapter; sharing comes only from the lazy delegate that
        // calls this.
        return new ConsultTabsAdapter();
    }
}
