/*
 * Base activity for the presenter pattern. onCreate optionally inflates a view binding and creates
 * the presenter from state saved under "SAVED_STATE", and onSaveInstanceState writes the
 * presenter's state back under that same key. onStart binds the UI and then starts the presenter,
 * while onStop stops it and then unbinds the UI. Subclasses supply the binding inflater, the UI
 * object and the presenter factory.
 */
package app.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;

import java.io.Serializable;

import app.ui.dialog.DialogAction;
import app.ui.dialog.DialogActionListener;
import app.ui.dialog.MessageDialogFragment;

import kotlin.jvm.functions.Function1;
import u.s.c.i;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseActivity<
        // Specific type of bound UI or base [MvpView.class] if abstract
        UI,
        // Specific type of presenter or base [Presenter.class] if abstract
        PRESENTER extends Presenter<UI>,
        BINDING extends androidx.viewbinding.ViewBinding
        >
        extends androidx.appcompat.app.AppCompatActivity
        implements MvpView, DialogActionListener {
    public abstract Function1<LayoutInflater, BINDING> getBindingInflater();
    public BINDING binding;

    public PRESENTER presenter;

    public abstract UI getUi();

    public abstract PRESENTER createPresenter(
            Serializable state
    );

    // Only null versus non-null matters here. Null, which comes from the no-argument constructor,
    // skips binding inflation and setContentView.
    public final Integer layoutRes;

    public BaseActivity() {
        this.layoutRes = null;
    }

    public BaseActivity(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    // Ends in a throw instead of returning null when binding was never set, for example when
    // layoutRes is null or onCreate has not run yet.
    public final BINDING getBinding() {
        if (binding == null) {
            i.k("binding");
            throw null;
        }
        return binding;
    }

    public final PRESENTER getPresenter() {
        if (presenter == null) {
            i.k("presenter");
            throw null;
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (layoutRes != null) {
            Function1<LayoutInflater, BINDING> bindingInflater = getBindingInflater();
            LayoutInflater layoutInflater = getLayoutInflater();
            i.d(layoutInflater, "layoutInflater");
            binding = bindingInflater.invoke(layoutInflater);
            setContentView(getBinding().getRoot());
        }

        // On first launch the factory gets null. After recreation it gets the Serializable that
        // the presenter returned from getState before the activity was saved.
        presenter = createPresenter(
                savedInstanceState != null ?
                        savedInstanceState.getSerializable("SAVED_STATE") : null
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        i.e(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putSerializable("SAVED_STATE", getPresenter().getState());
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().bindUi(getUi());
        getPresenter().start();
    }

    // The presenter stops while its UI is still bound, and is unbound only afterwards.
    @Override
    public void onStop() {
        super.onStop();
        getPresenter().stop();
        getPresenter().unbindUi();
    }

    // Empty hook for dialog button clicks.
    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
        i.e(dialogFragment, "dialogFragment");
        i.e(whichButton, "whichButton");
    }
}
