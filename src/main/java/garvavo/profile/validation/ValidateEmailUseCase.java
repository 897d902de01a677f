/*
 * Validates an email string by running an EmailValidationCallable inside a Single that subscribes
 * on the injected scheduler. The caller passes ValidateEmailArgs to execute and receives one of
 * three EmailValidationResult values: Empty, Invalid or Valid. The callable always returns the
 * shared instance of each.
 */
package garvavo.profile.validation;

import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import kotlin.jvm.internal.Intrinsics;

public final class ValidateEmailUseCase implements FlowableUseCase {

    public final Scheduler scheduler;

    @Override
    public final Single execute(FlowableArgs input) {
        Intrinsics.checkNotNullParameter(input, "args");
        // The check itself runs only when the Single is subscribed, and it runs on the scheduler.
        // Input that is not ValidateEmailArgs fails here with ClassCastException.
        Single single = (new SingleFromCallable<>(new EmailValidationCallable((ValidateEmailArgs)input))).subscribeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  … }.subscribeOn(scheduler)");
        return single;
    }

    public ValidateEmailUseCase(Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.scheduler = scheduler;
    }

    public static final class ValidateEmailArgs extends FlowableArgs {

        public final String email;

        public ValidateEmailArgs(String email) {
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
        }
    }

    /**
     * None of the result classes override equals, so a separately constructed result is not equal
     * to its instance field. Testing with instanceof works in both cases.
     */
    public abstract static class EmailValidationResult {

        public static final class Empty extends EmailValidationResult {

            public static final Empty instance = new Empty();

            public Empty() {
                super();
            }
        }

        public static final class Invalid extends EmailValidationResult {

            public static final Invalid instance = new Invalid();

            public Invalid() {
                super();
            }
        }

        public static final class Valid extends EmailValidationResult {

            public static final Valid instance = new Valid();

            public Valid() {
                super();
            }
        }

        public EmailValidationResult() {}
    }
}
