/*
 * Picks a backend lookup by login type and turns its result into a LoginDestination. execute casts
 * the generic args to LoginArgs. It calls checkPhoneNumber for a phone login or fetchPatientInfo
 * for an email login, passing the same destination string. The emitted value then goes through
 * LoginResultMapper and the subscription runs on the injected scheduler. That mapper yields
 * PhoneDestination for a SecondaryEmailContact or PhoneNumber.Landline result and EmailDestination
 * for anything else. LoginType and LoginDestination are small Serializable case hierarchies, and
 * the two login types are singletons.
 */
package app.garvavo.login;

import app.usecase.FlowableUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;

import java.io.Serializable;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginUseCase implements FlowableUseCase {

    public final Scheduler scheduler;
    public final GarvavoBackendHelper garvavoBackendHelper;

    public LoginUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        this.scheduler = scheduler;
        this.garvavoBackendHelper = garvavoBackendHelper;
    }

    @Override
    public final Single execute(FlowableArgs x) {
        // Args of any other FlowableArgs subclass fail here with a ClassCastException, before any
        // backend call is made.
        LoginArgs args = (LoginArgs) x;
        Single rx;
        LoginType loginType = args.loginType;
        // LoginType does not override equals, so this is an identity check against the singleton;
        // readResolve keeps deserialized types equal to INSTANCE.
        if (Intrinsics.areEqual(loginType, LoginType.PhoneLoginType.INSTANCE)) {
            rx = this.garvavoBackendHelper.checkPhoneNumber(args.destination);
        } else if (Intrinsics.areEqual(loginType, LoginType.EmailLoginType.INSTANCE)) {
            rx = this.garvavoBackendHelper.fetchPatientInfo(args.destination);
        } else {
            // A null login type, or a LoginType subclass other than the two singletons, reaches
            // this branch; it throws synchronously from execute instead of being emitted as an Rx
            // error.
            throw new NoWhenBranchMatchedException();
        }
        // The mapper receives the same args, so the destination string in the result is always the
        // one the lookup was made with.
        Single result =
                rx.map(new LoginResultMapper(args)).subscribeOn(
                        this.scheduler);
        return result;
    }

    public static final class LoginArgs extends FlowableArgs {
        public final String destination;
        public final LoginType loginType;

        public LoginArgs(String destination, LoginType loginType) {
            this.destination = destination;
            this.loginType = loginType;
        }
    }

    /**
     * Closed set of login modes; callers are expected to pass the INSTANCE of a subclass, since
     * execute matches only those objects.
     */
    public static abstract class LoginType implements Serializable {
        public LoginType(DefaultConstructorMarker marker) {
        }

        public static final class PhoneLoginType extends LoginUseCase.LoginType {
            public static final PhoneLoginType INSTANCE = new PhoneLoginType();

            public PhoneLoginType() {
                super((DefaultConstructorMarker) null);
            }

            /**
             * Returning INSTANCE makes deserialization yield the singleton, so an args object
             * rebuilt from a Serializable form still matches the identity check in execute.
             */
            private Object readResolve() {
                return INSTANCE;
            }
        }

        public static final class EmailLoginType extends LoginUseCase.LoginType {
            public static final EmailLoginType INSTANCE = new EmailLoginType();

            public EmailLoginType() {
                super((DefaultConstructorMarker) null);
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }
    }

    /**
     * Result type of execute; only the subclass tells a phone route from an email route.
     */
    public static abstract class LoginDestination implements Serializable {
        public LoginDestination(String destination, DefaultConstructorMarker marker) {
        }

        public static final class PhoneDestination extends LoginDestination {
            public PhoneDestination(String destination) {
                super(destination, (DefaultConstructorMarker) null);
            }
        }

        public static final class EmailDestination extends LoginDestination {
            public EmailDestination(String destination) {
                super(destination, (DefaultConstructorMarker) null);
            }
        }
    }
}
