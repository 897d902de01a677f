/*
 * Looks up a contact by email through the backend helper and returns the lookup as an RxJava
 * Single that subscribes on the injected scheduler. The caller builds a CheckEmailArgs and passes
 * it to execute, and the work tied to subscription starts only when the returned Single is
 * subscribed.
 */
package garvavo.profile.validation;

import app.usecase.FlowableUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.contact.Contact;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

public final class CheckEmailUseCase implements FlowableUseCase {

    public final Scheduler scheduler;

    public final GarvavoBackendHelper backendHelper;

    @Override
    public final Single execute(FlowableArgs input) {
        Intrinsics.checkNotNullParameter(input, "args");
        // The cast assumes the caller passed CheckEmailArgs. Any other FlowableArgs throws
        // ClassCastException here, before fetchPatientInfo is called.
        Single<Contact> single = backendHelper.fetchPatientInfo(((CheckEmailArgs)input).email).subscribeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(single, "garvavoBackendHelper.che…  .subscribeOn(scheduler)");
        return single;
    }

    public CheckEmailUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        this.scheduler = scheduler;
        this.backendHelper = garvavoBackendHelper;
    }

    public static final class CheckEmailArgs extends FlowableArgs {

        public final String email;

        public CheckEmailArgs(String email) {
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
        }
    }
}
