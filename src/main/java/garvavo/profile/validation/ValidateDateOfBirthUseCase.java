/*
 * Validates a typed date of birth: execute wraps a DateOfBirthCallable in a Single that subscribes
 * on the injected scheduler. The callable reads the shared dateFormat and returns a
 * DateOfBirthResult: Malformed, Underage, or Valid carrying the parsed date in epoch milliseconds.
 * The results that carry no data are shared instances, while Valid compares by its millis value.
 */
package garvavo.profile.validation;

import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import java.text.SimpleDateFormat;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class ValidateDateOfBirthUseCase implements FlowableUseCase {
    
    public final Scheduler scheduler;
    
    /**
     * The pattern ddMMyyyy with US locale expects eight digits, for example "05112000" for 5
     * November 2000. The callable's Malformed length check relies on this.
     */
    public final SimpleDateFormat dateFormat;

    @Override
    public final Single execute(FlowableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // The callable receives this instance so it can read dateFormat and use the owner's class
        // name for logging. The cast throws ClassCastException for args other than DateArgs.
        Single single = (new SingleFromCallable<>(new DateOfBirthCallable(this, (DateArgs)args))).subscribeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  … }.subscribeOn(scheduler)");
        return single;
    }

    public ValidateDateOfBirthUseCase(Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.scheduler = scheduler;
        this.dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
    }

    public static final class DateArgs extends FlowableArgs {
        
        public final String dateText;

        public DateArgs(String date) {
            Intrinsics.checkNotNullParameter(date, "date");
            this.dateText = date;
        }
    }

    public abstract static class DateOfBirthResult {

        public static final class Malformed extends DateOfBirthResult {

            public static final Malformed instance = new Malformed();

            public Malformed() {
                super();
            }
        }

        public static final class Underage extends DateOfBirthResult {

            public static final Underage instance = new Underage();

            public Underage() {
                super();
            }
        }

        public static final class Valid extends DateOfBirthResult {

            /**
             * Holds milliseconds since the epoch for midnight of the parsed day in the format's
             * time zone, as returned by Date.getTime.
             */
            public final long dateMillis;

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof Valid) {
                        Valid that = (Valid)other;
                        if (this.dateMillis == that.dateMillis)
                            return true;
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                long value = this.dateMillis;
                // Folds the 64-bit value into 32 bits the same way Long.hashCode does, which keeps
                // it consistent with equals.
                return (int)(value ^ value >>> 32);
            }

            @Override
            public String toString() {
                return "Valid(date=" + this.dateMillis + ")";
            }

            public Valid(long date) {
                super();
                this.dateMillis = date;
            }
        }

        public DateOfBirthResult() {}
    }
}
