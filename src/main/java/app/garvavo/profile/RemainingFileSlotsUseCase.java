/*
 * Computes how many more files may be attached, given the current count and a fixed limit of five.
 * The result is an immediate Single that uses no scheduler.
 */
package app.garvavo.profile;

import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

public final class RemainingFileSlotsUseCase implements FlowableUseCase {

    private static final int MAX_NUMBER_OF_FILES = 5;

    public static final class RemainingFileSlotsArgs extends FlowableArgs {

        public final int currentFilesNumber;

        public RemainingFileSlotsArgs(int currentFilesNumber) {
            this.currentFilesNumber = currentFilesNumber;
        }
    }

    @Override
    public Single execute(FlowableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // This is plain subtraction with no clamping: 2 current files gives 3, and 7 gives -2.
        return Single.just(MAX_NUMBER_OF_FILES - ((RemainingFileSlotsArgs) args).currentFilesNumber);
    }
}
