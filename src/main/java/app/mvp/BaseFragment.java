/*
 * Base fragment for the presenter pattern. The presenter is created in onCreate from state saved
 * under "PRESENTER_STATE". The binding is built from the inflated view in onViewCreated, where the
 * UI is bound, and onDestroyView unbinds the UI and drops the binding. start and stop follow
 * onStart and onStop, and the presenter field is kept across view destruction, so the presenter
 * can outlive its view.
 */
package app.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import app.ui.dialog.DialogActionListener;

import kotlin.jvm.functions.Function1;
import u.s.c.i;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseFragment<
        // Specific type of bound UI or base [MvpView.class] if abstract
        UI,
        // Specific type of presenter or base [Presenter.class] if abstract
        PRESENTER extends Presenter<UI>,
        BINDING extends androidx.viewbinding.ViewBinding

        > extends Fragment
        implements MvpView, DialogActionListener {
    public abstract Function1<View, BINDING> getBindingInflater();
    public BINDING binding;

    public PRESENTER presenter;

    public final PRESENTER getPresenter() {
        if (this.presenter == null) {
            i.k("presenter");
            throw null;
        }
        return this.presenter;
    }

    public abstract UI getUi();

    public abstract PRESENTER createPresenter(
            Serializable state
    );

    // The layout id goes to the Fragment constructor, so the framework inflates the view and
    // onViewCreated receives it.
    public BaseFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewLifecycleOwnerLiveData().observe(this, StateObserver.INSTANCE);

        presenter = createPresenter(
                savedInstanceState != null ?
                        savedInstanceState.getSerializable("PRESENTER_STATE") : null
        );

    }

    // Clearing binding stops the fragment from keeping references to the destroyed view between
    // onDestroyView and the next onViewCreated.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        getPresenter().unbindUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        i.e(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putSerializable("PRESENTER_STATE", getPresenter().getState());

    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().start();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().stop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        i.e(view, "view");
        super.onViewCreated(view,bundle);
        // The binding wraps the already-inflated view instead of inflating a new one, and the UI
        // is bound only once the binding exists.
        binding = getBindingInflater().invoke(view);
        getPresenter().bindUi(getUi());
    }
}
