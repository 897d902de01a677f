/*
 * Validates a name by running a NameValidationCallable inside a Single that subscribes on the
 * injected scheduler. The caller passes NameArgs to execute and receives one of four
 * NameValidationResult values. The callable returns the shared instance of each and runs its
 * checks in the order blank, length, then letters.
 */
package garvavo.profile.validation;

import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import kotlin.jvm.internal.Intrinsics;

public final class ValidateNameUseCase implements FlowableUseCase {

    public final Scheduler scheduler;

    @Override
    public final Single execute(FlowableArgs input) {
        Intrinsics.checkNotNullParameter(input, "args");

        // The cast to NameArgs happens straight away in execute, so a wrong args type throws
        // before any Single exists. The name checks wait for subscription.
        Single single = (new SingleFromCallable<>(new NameValidationCallable((NameArgs)input))).subscribeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  … }.subscribeOn(scheduler)");
        return single;
    }

    public ValidateNameUseCase(Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.scheduler = scheduler;
    }

    public static final class NameArgs extends FlowableArgs {

        public final String name;

        public NameArgs(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }
    }

    /**
     * Result types carry no data and do not override equals. The callable hands back their static
     * instance fields, so a caller may test with instanceof or compare against those instances.
     */
    public abstract static class NameValidationResult {

        public static final class Empty extends NameValidationResult {

            public static final Empty instance = new Empty();

            public Empty() {
                super();
            }
        }

        public static final class InvalidCharacters extends NameValidationResult {

            public static final InvalidCharacters instance = new InvalidCharacters();

            public InvalidCharacters() {
                super();
            }
        }

        public static final class TooShort extends NameValidationResult {

            public static final TooShort instance = new TooShort();

            public TooShort() {
                super();
            }
        }

        public static final class Valid extends NameValidationResult {

            public static final Valid instance = new Valid();

            public Valid() {
                super();
            }
        }

        public NameValidationResult() {}
    }
}
