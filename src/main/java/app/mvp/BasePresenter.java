/*
 * Base presenter holding the bound UI, the restorable state and the arguments. ui and state are
 * nullable, and requireUi and requireState turn a null into an UnexpectedStateException.
 * Subscriptions added to disposables are cleared in stop.
 */
package app.mvp;

import java.io.Serializable;

import app.state.UnexpectedStateException;

import u.s.c.i;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BasePresenter<
        // bounded type for bound UI
        UI,
        STATE extends PresenterState,
        ARGS extends PresenterArgs
        >
        implements Presenter<UI> {
    // Kept as given. state is not set from it here and stays null until a subclass assigns it.
    public final STATE initialState;
    /**
     * Holds subscriptions; cleared in stop().
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    public final STATE requireState() {
        STATE current = state;
        if (current != null) {
            return current;
        } else {
            // sneakyThrow never returns; the outer throw only lets the compiler accept the method
            // without a return value.
            throw sneakyThrow(new UnexpectedStateException("State must be not null", null, 2));
        }
    }

    public final ARGS arguments;
    // if null, UI is not bound to presenter
    public UI ui;
    // if null, presenter is not initialized
    public STATE state;


    public BasePresenter(STATE initialState, ARGS args) {
        super();
        i.e(args, "args");
        this.initialState = initialState;
        this.arguments = args;
    }

    public final UI requireUi() {
        UI boundUi = ui;
        if (boundUi != null) {
            return boundUi;
        } else {
            throw sneakyThrow(new UnexpectedStateException("UI is not bound in presenter", (Throwable) null, 2));
        }
    }

    @Override
    public void bindUi(UI ui) {
        i.e(ui, "ui");
        this.ui = ui;
    }

    @Override
    public void unbindUi() {
        this.ui = (UI) null;
    }

    /**
     * Used for restoring state.
     */
    @Override
    public Serializable getState() {
        // May return null when state has not been set. BaseActivity and BaseFragment store
        // whatever this returns in the saved Bundle.
        return this.state;
    }

    /**
     * Called when opened.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // clear disposes the current subscriptions but leaves the container usable, so later start
        // calls can add new ones.
        disposables.clear();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
