package app.mvp;

import java.io.Serializable;

public interface Presenter<UI extends MvpView> {
    void bindUi(UI ui);

    void unbindUi();

    Serializable getState();

    void start();

    void stop();
}
