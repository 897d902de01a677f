/*
 * Zero-argument factory that asks the app's dependency container for the use case returned by
 * createSettingsRepository. Each invoke call asks again, so caching is left to the Lazy that wraps
 * it in LogoutPresenter.
 */
package app.ui.base;

import com.pelnerel.garvavo.App;

import app.usecase.CompletableUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Ленивое получение use case выхода из контейнера зависимостей.
 */
public final class LogoutServiceProvider extends Lambda<CompletableUseCase<CompletableUseCase.CompletableArgs>> implements Function0<CompletableUseCase<CompletableUseCase.CompletableArgs>> {
    public static final LogoutServiceProvider INSTANCE = new LogoutServiceProvider();

    public LogoutServiceProvider() {
        super(0);
    }

    @Override
    public CompletableUseCase<CompletableUseCase.CompletableArgs> invoke() {
        return App.getDiContainer().createSettingsRepository();
    }
}
