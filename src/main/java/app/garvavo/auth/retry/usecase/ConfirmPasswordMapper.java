/*
 * Second step of ConfirmCodeWithPasswordUseCase: receives the CheckCodeStatus from checkCode and
 * returns the sendInvite call, which flatMapCompletable then subscribes to.
 */
package app.garvavo.auth.retry.usecase;

import app.model.CheckCodeStatus;
import app.garvavo.remote.api.GarvavoBackendHelper;

import io.reactivex.rxjava3.functions.Function;

public final class ConfirmPasswordMapper<T, R> implements Function {

    public final ConfirmCodeWithPasswordUseCase useCase;
    public final ConfirmCodeWithPasswordUseCase.ConfirmCodeWithPasswordArgs args;

    public ConfirmPasswordMapper(ConfirmCodeWithPasswordUseCase useCase,
                                 ConfirmCodeWithPasswordUseCase.ConfirmCodeWithPasswordArgs args) {
        this.useCase = useCase;
        this.args = args;
    }

    @Override
    public Object apply(Object obj) {
        CheckCodeStatus confirmedCode = (CheckCodeStatus) obj;
        // Taken from the use case, so checkCode and sendInvite go through the same backend helper.
        GarvavoBackendHelper garvavoBackendHelper = useCase.garvavoBackendHelper;
        return garvavoBackendHelper.sendInvite(args.destination, args.password, confirmedCode.hash);
    }
}
