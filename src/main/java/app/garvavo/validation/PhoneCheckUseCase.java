/*
 * Asks the backend to check a phone number and returns that call's Single, with its subscription
 * moved onto the injected scheduler. execute casts the args to PhoneCheckArgs and passes
 * phoneNumber straight to checkPhoneNumber. There is no local formatting or blank check.
 * LoginUseCase maps the result of the same backend call, but this class returns it as is.
 */
package app.garvavo.validation;

import app.usecase.FlowableUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

/** 电话验证用例 */
public final class PhoneCheckUseCase implements FlowableUseCase {

    public final Scheduler scheduler;
    public final GarvavoBackendHelper garvavoBackendHelper;

    public PhoneCheckUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        this.scheduler = scheduler;
        this.garvavoBackendHelper = garvavoBackendHelper;
    }

    @Override
    public final Single execute(FlowableArgs args) {
        PhoneCheckArgs phoneCheckArgs = (PhoneCheckArgs) args;
        Single rx = this.garvavoBackendHelper.checkPhoneNumber(phoneCheckArgs.phoneNumber).subscribeOn(this.scheduler);
        return rx;
    }

    public static final class PhoneCheckArgs extends FlowableUseCase.FlowableArgs {
        public final String phoneNumber;

        public PhoneCheckArgs(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

}
