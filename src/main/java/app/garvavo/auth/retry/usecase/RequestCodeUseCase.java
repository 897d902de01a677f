package app.garvavo.auth.retry.usecase;

import java.util.Objects;

import app.service.store.LongStore;
import app.service.store.StringStore;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import u.s.c.i;

/**
 * Requests a code to be sent to a destination (phone, e-mail or restore destination). While the
 * stored wait time for the same destination has not passed yet, emits that time instead of asking
 * the backend. A send limit error from the backend is turned into the next attempt time.
 */
public final class RequestCodeUseCase implements FlowableUseCase {
    public final Scheduler scheduler;
    public final GarvavoBackendHelper garvavoBackendHelper;

    public final StringStore phoneForSmsProvider;
    public final LongStore nextTimeMayAskForSmsProvider;

    public final StringStore emailForCodeProvider;
    public final LongStore nextTimeMayAskForEmailCodeProvider;

    public final StringStore restoreDestinationForCodeProvider;
    public final LongStore nextTimeMayAskForRestoreDestinationCodeProvider;

    /**
     * @param destination the destination the code will be sent to
     * @param context the channel this request belongs to, which picks the stores to use
     */
    public static final class RequestCodeArgs extends FlowableArgs {
        /**
         * Compared by equality with the stored destination; any change in it counts as a new
         * destination and drops the stored wait.
         */
        public final String destination;
        public final CodeChannel context;

        public RequestCodeArgs(String destination, CodeChannel context) {
            i.e(destination, "destination");
            i.e(context, "context");
            this.destination = destination;
            this.context = context;
        }
    }

    /** @param time the time in millis from which a code may be requested again */
    public static final class NextTimeToAttempt {
        public final long time;

        public NextTimeToAttempt(long time) {
            this.time = time;
        }

        /**
         * Equal by time only, so two results with the same time count as one value.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof NextTimeToAttempt) {
                    NextTimeToAttempt other = (NextTimeToAttempt) obj;
                    if (this.time == other.time) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return Long.hashCode(this.time);
        }

        public String toString() {
            return "NextTimeToAttempt(time=" + this.time + ")";
        }
    }

    /** Tells apart the SMS, e-mail and restore cases in order to store data in proper places. */
    public abstract static class CodeChannel {
        /**
         * Each channel is used through its single INSTANCE, and execute compares against those
         * instances, so a channel built anew is not recognised.
         */
        public CodeChannel(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

        public static final class SmsChannel extends CodeChannel {
            public static final RequestCodeUseCase.CodeChannel.SmsChannel INSTANCE =
                    new RequestCodeUseCase.CodeChannel.SmsChannel();

            public SmsChannel() {
                super(null);
            }
        }

        public static final class EmailChannel extends CodeChannel {
            public static final RequestCodeUseCase.CodeChannel.EmailChannel INSTANCE =
                    new RequestCodeUseCase.CodeChannel.EmailChannel();

            public EmailChannel() {
                super(null);
            }
        }

        public static final class RestoreDestinationChannel extends CodeChannel {
            public static final RequestCodeUseCase.CodeChannel.RestoreDestinationChannel INSTANCE =
                    new RequestCodeUseCase.CodeChannel.RestoreDestinationChannel();

            public RestoreDestinationChannel() {
                super(null);
            }
        }
    }

    public RequestCodeUseCase(Scheduler scheduler,
                              GarvavoBackendHelper garvavoBackendHelper,
                              StringStore phoneForSmsProvider,
                              LongStore nextTimeMayAskForSmsProvider,
                              StringStore emailForCodeProvider,
                              LongStore nextTimeMayAskForEmailCodeProvider,
                              StringStore restoreDestinationForCodeProvider,
                              LongStore nextTimeMayAskForRestoreDestinationCodeProvider
    ) {
        this.scheduler = scheduler;
        this.garvavoBackendHelper = garvavoBackendHelper;
        this.phoneForSmsProvider = phoneForSmsProvider;
        this.nextTimeMayAskForSmsProvider = nextTimeMayAskForSmsProvider;

        this.emailForCodeProvider = emailForCodeProvider;
        this.nextTimeMayAskForEmailCodeProvider = nextTimeMayAskForEmailCodeProvider;

        this.restoreDestinationForCodeProvider = restoreDestinationForCodeProvider;
        this.nextTimeMayAskForRestoreDestinationCodeProvider = nextTimeMayAskForRestoreDestinationCodeProvider;
    }

    /**
     * Emits the time from which the next code may be requested. A stored time counts only when the
     * stored destination is the requested one; an absent time is taken as 0.
     */
    @Override
    public Single execute(FlowableArgs baseArgs) {
        RequestCodeArgs args = (RequestCodeArgs) baseArgs;
        i.e(args, "args");

        final StringStore destinationProvider;
        // Each channel has its own pair of stores, so a wait on SMS does not hold back an e-mail
        // request.
        if (i.a(args.context, CodeChannel.SmsChannel.INSTANCE)) {
            destinationProvider = phoneForSmsProvider;
        } else if (i.a(args.context, CodeChannel.EmailChannel.INSTANCE)) {
            destinationProvider = emailForCodeProvider;
        } else {
            if (!i.a(args.context, CodeChannel.RestoreDestinationChannel.INSTANCE)) {
                // Only reached for a channel outside the three known ones.
                throw new kotlin.NoWhenBranchMatchedException();
            }
            destinationProvider = restoreDestinationForCodeProvider;
        }

        // Must pick from the same channel as the destination store above, or a wait would be
        // checked against another channel's destination.
        final LongStore nextTimeMayAskProvider;
        if (i.a(args.context, CodeChannel.SmsChannel.INSTANCE)) {
            nextTimeMayAskProvider = nextTimeMayAskForSmsProvider;
        } else if (i.a(args.context, CodeChannel.EmailChannel.INSTANCE)) {
            nextTimeMayAskProvider = nextTimeMayAskForEmailCodeProvider;
        } else {
            if (!i.a(args.context, CodeChannel.RestoreDestinationChannel.INSTANCE)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            nextTimeMayAskProvider = nextTimeMayAskForRestoreDestinationCodeProvider;
        }

        // A missing stored destination leads to no stored time and so to 0 below.
        io.reactivex.rxjava3.core.Maybe storedDestination = destinationProvider.get();
        CodeMatchMapper storedNextTime = new CodeMatchMapper<>(args, nextTimeMayAskProvider);
        Objects.requireNonNull(storedDestination);
        Single checkCodeFlowable =
                // the stored time only counts for the same destination
                storedDestination.flatMap(storedNextTime)
                        .defaultIfEmpty(0L)
                        // asks the backend once the stored time has passed
                        .flatMap(new RetryFlowMapper<>(this, args, destinationProvider, nextTimeMayAskProvider))
                        .subscribeOn(scheduler);
        i.d(checkCodeFlowable, "destinationProvider.get(\u2026  .subscribeOn(scheduler)");

        return checkCodeFlowable;
    }
}
