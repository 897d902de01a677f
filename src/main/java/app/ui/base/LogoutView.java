package app.ui.base;

import app.mvp.Presenter;

/**
 * Presenter, умеющий выполнять выход пользователя.
 */
public interface LogoutView<UI> extends Presenter<UI> {
    /**
     * Выполняет выход пользователя.
     */
    void logout();
}
