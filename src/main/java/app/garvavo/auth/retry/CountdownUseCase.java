/*
 * Turns a deadline in epoch millis into a stream of whole seconds left, one value per second on
 * the computation scheduler, counting down to 0. The seconds left are rounded, one extra tick is
 * added so that 0 itself is emitted, and each tick index is mapped to the seconds left through
 * TimeLeftMapper.
 */
package app.garvavo.auth.retry;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.usecase.SingleUseCase;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import u.s.c.i;
import kotlin.ranges.RangesKt;

public final class CountdownUseCase implements SingleUseCase {

    @Override
    public Observable execute(SingleArgs baseArgs) {
        DeadlineArgs args = (DeadlineArgs) baseArgs;
        i.e(args, "args");

        double secondsLeft = (args.deadline - System.currentTimeMillis()) / 1000.0;
        if (Double.isNaN(secondsLeft)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        long timeForTimerSec = Math.round(secondsLeft);
        // For a deadline 2,400 ms ahead, 2.4 rounds to 2, count is 3, and the mapped ticks 0, 1, 2
        // give 2, 1, 0.
        long count = RangesKt.coerceAtLeast(timeForTimerSec + 1L, 0L);
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation();
        // ticks 0, 1, 2... once a second, count ticks in all
        // With no ticks the timer emits nothing, so an expired deadline shows no countdown at all.
        Observable ticks = Observable.intervalRange(0L, count, 0L, 1L, unit, scheduler);
        Observable countdownTimer = ticks.map(new TimeLeftMapper<>(timeForTimerSec));
        i.d(countdownTimer, "Observable\n            .\u2026 { timeForTimerSec - it }");

        return countdownTimer;
    }

    public static final class DeadlineArgs extends SingleArgs {
        public final long deadline;

        public DeadlineArgs(long deadline) {
            this.deadline = deadline;
        }
    }
}
