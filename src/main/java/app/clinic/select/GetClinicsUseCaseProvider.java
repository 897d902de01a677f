/*
 * Zero-argument function, passed to LazyKt.lazy in BaseSelectClinicPresenter, that looks up the
 * user-profile use case in the App DI container, so the lookup happens on the first submit rather
 * than when the presenter is created.
 */
package app.clinic.select;

import com.pelnerel.garvavo.App;

import app.model.Patient;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import app.usecase.FlowableUseCase;
import app.garvavo.account.GetUserProfileAction.GetUserProfileArgs;

/**
 * Достаёт из DI-контейнера use case получения профиля пользователя
 */
public final class GetClinicsUseCaseProvider extends Lambda<FlowableUseCase<GetUserProfileArgs, Patient>> implements Function0<FlowableUseCase<GetUserProfileArgs, Patient>> {
    public static final GetClinicsUseCaseProvider INSTANCE = new GetClinicsUseCaseProvider();

    public GetClinicsUseCaseProvider() {
        // The 0 is the function's arity.
        super(0);
    }

    @Override
    public final FlowableUseCase<GetUserProfileArgs, Patient> invoke() {
        return App.getDiContainer().getGetUserProfileAction();
    }
}
