/*
 * Runs the "my data" form step inside the registration flow. createPresenter builds a
 * ConsultPreviewPresenter from any restored FormState, name and date-of-birth validation use cases
 * on the RxJava io scheduler, the profile form store from the service locator and a router tied to
 * this fragment's id. The class exposes parts of the MyDataStepBinder binding to its base class:
 * the first panel button as the submit button, the progress bar and the nested form binding. A
 * lifecycle observer adds a back-press callback scoped to this fragment, and the second panel
 * button is wired each time view state is restored.
 */
package com.pelnerel.garvavo.screens.registration.mydata.fragments.mydatastep;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.button.MaterialButton;
import app.usecase.CompletableUseCase;
import app.mvp.MvpView;
import app.mvp.Presenter;
import com.pelnerel.garvavo.App;
import app.di.ServiceLocator;
import app.ui.binding.TwoButtonPanelBinding;
import app.ui.binding.MyDataFormBinding;
import garvavo.profile.validation.ValidateDateOfBirthUseCase;
import garvavo.profile.validation.ValidateNameUseCase;
import garvavo.profile.validation.UpdateProfileUseCase;
import app.navigation.AppRouter;
import app.mydata.ui.BaseMyDataFragment;
import app.mydata.ui.BaseView;
import app.mydata.ui.UserFormPresenter;
import app.consult.preview.ConsultPreviewPresenter;
import app.consult.preview.ConsultPreviewView;

import java.io.Serializable;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Scheduler;

import kotlin.Unit;

public final class MyDataStepFragment extends BaseMyDataFragment implements BaseView {
    public static final int DEFAULT_INDEX = 0;

    public MyDataStepFragment() {
        super(mts2doc.garvavo.R.layout.fragment_my_data_step);
        getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                // Passing the fragment as LifecycleOwner means the dispatcher only uses this
                // callback while the fragment is at least started and removes it when the fragment
                // is destroyed.
                OnBackPressedDispatcher onBackPressedDispatcher = MyDataStepFragment.this.requireActivity().getOnBackPressedDispatcher();
                // Hands the system back press to the presenter while this fragment is active.
                OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, MyDataStepFragment.this, true, new kotlin.jvm.functions.Function1<androidx.activity.OnBackPressedCallback, Unit>() {
                    // The callback is created enabled, so while it is the latest one registered,
                    // the dispatcher stops here and the default back handling, such as popping the
                    // fragment stack, does not run.
                    @Override
                    public Unit invoke(androidx.activity.OnBackPressedCallback obj) {
                        ((ConsultPreviewView) MyDataStepFragment.this.getPresenter()).showErrorDialog();
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onPause(owner);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onStop(owner);
            }
        });
    }

    @Override
    public Presenter createPresenter(Serializable serializable) {
        ServiceLocator di = App.getDiContainer();
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        // A fragment's id is the id of the container it was placed in, so the router targets that
        // same container.
        int containerId = this.getId();
        // Restored state that is not a FormState, including null, is passed as null, so the
        // presenter starts without saved form state.
        UserFormPresenter.FormState state = (UserFormPresenter.FormState) (!(serializable instanceof UserFormPresenter.FormState) ? null : serializable);
        UserFormPresenter.FormArgs args = new UserFormPresenter.FormArgs(null);
        AppRouter router = di.createRouter(activity, null, containerId);
        // Both validators receive this same io scheduler instance.
        Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        ValidateNameUseCase validateNameUseCase = new ValidateNameUseCase(scheduler);
        ValidateDateOfBirthUseCase validateDateOfBirthUseCase = new ValidateDateOfBirthUseCase(scheduler);
        CompletableUseCase<UpdateProfileUseCase.UpdateProfileArgs> profileFormStore = di.getProfileFormStore();
        // The constructor takes the date-of-birth validator before the name validator, which is
        // the reverse of the order they were created in above.
        return new ConsultPreviewPresenter(state, args, router, validateDateOfBirthUseCase, validateNameUseCase, profileFormStore);
    }

    @Override
    public MaterialButton getSubmitButton() {
        // The base class treats the binding's first panel button as the form's submit button, and
        // setLoading changes its label.
        MaterialButton materialButton = ((TwoButtonPanelBinding) this.binding).firstButton;
        return materialButton;
    }

    @Override
    public void setLoading(boolean z) {
        super.setLoading(z);
        // While loading, the label is cleared so the button shows no text; setLoading(false)
        // restores the my_data_next string.
        getSubmitButton().setText(z ? "" : getString(mts2doc.garvavo.R.string.my_data_next));
    }

    @Override
    public kotlin.jvm.functions.Function1<View, TwoButtonPanelBinding> getBindingInflater() {
        return MyDataStepBinder.INSTANCE;
    }

    @Override
    public MyDataFormBinding getBinding() {
        // This narrows getBinding to the nested form binding, so the base class sees only the form
        // fields, while this class reads the buttons and progress bar from the raw binding field.
        MyDataFormBinding myDataFormBinding = ((TwoButtonPanelBinding) this.binding).contentPanel;
        return myDataFormBinding;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    @Override
    public ProgressBar getProgressBar() {
        ProgressBar progressBar = ((TwoButtonPanelBinding) this.binding).progressBar;
        return progressBar;
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        // onViewStateRestored runs after the view is created, and each run sets a new click
        // listener that replaces the previous one, so the second button always calls the current
        // presenter's loadData.
        super.onViewStateRestored(bundle);
        ((TwoButtonPanelBinding) this.binding).secondButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ((ConsultPreviewView) MyDataStepFragment.this.getPresenter()).loadData();
            }
        });
    }
}
