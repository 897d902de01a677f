/*
 * Presenter lifecycle contract: bind and unbind the UI, start and stop, and expose Serializable
 * state.
 */
package app.mvp;

import java.io.Serializable;

public interface Presenter<UI> {
    void bindUi(UI ui);

    void unbindUi();

    Serializable getState();

    void start();

    void stop();
}
