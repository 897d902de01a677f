/*
 * Hosts the consult-success screen. It reads the booked doctor, date, time, connection mode and
 * target name from its arguments, builds a ConsultSuccessPresenterImpl around them and the global
 * router, and then shows what the presenter pushes through showMiroTec. Back presses and OK clicks
 * are forwarded to the presenter. Views come from SignUpConsultSuccessBinder, and the date
 * formatter is fetched lazily from the DI container. showMiroTec and the click setup read
 * this.binding, so they need the view to exist.
 */
package app.signup.success;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.button.MaterialButton;
import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.format.DateFormatter;
import app.model.Doctor;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.navigation.AppRouter;
import app.state.UnexpectedStateException;
import app.ui.args.FragmentExtensionsKt;
import app.ui.base.BaseComponentFragment;
import app.ui.binding.ConsultHeaderBinding;
import app.ui.consult.ConsultMode;

import java.io.Serializable;
import java.util.Date;

import mts2doc.garvavo.R;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import u.s.c.i;

public final class SignUpConsultSuccessFragment extends BaseComponentFragment implements ConsultSuccessView {

    /**
     * Resolved from the DI container the first time showMiroTec formats a date, not when the
     * fragment is constructed.
     */
    public final kotlin.Lazy dateFormatter = kotlin.LazyKt.lazy(DateFormatterProvider.INSTANCE);

    @Override
    public Function1<View, ConsultHeaderBinding> getBindingInflater() {
        return SignUpConsultSuccessBinder.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is at least started and is removed once it is destroyed.
        ComponentActivity activity = requireActivity();
        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
        // true enables the callback at once, so back presses go to the presenter instead of the
        // activity's default handling.
        dispatcher.addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ((ConsultSuccessPresenter) SignUpConsultSuccessFragment.this.getPresenter()).onBackPressed();
            }
        });
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // marks the lifecycle callback as called, as the super implementation does
        super.onViewStateRestored(savedInstanceState);
        // By this callback the view has been created, so the binding is expected to be set; it is
        // cast to the type the binder produces.
        androidx.viewbinding.ViewBinding binding = this.binding;
        i.c(binding);
        MaterialButton okButton = ((ConsultHeaderBinding) binding).actionButton;

        // A new listener is set on each restore, and the presenter is looked up at click time
        // rather than captured.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ConsultSuccessPresenter) getPresenter()).onOkClicked();
            }
        });
    }

    /**
     * Binding fields are paired with labels that name layout ids, and most pairs differ, for
     * example nameText with the doctor-specialization label, so when editing match each text to
     * the label rather than to the field name.
     */
    @Override
    public void showMiroTec(Doctor doctor,
                                   Date date,
                                   String time,
                                   ConsultMode uiConnectionType,
                                   String consultTargetName) {
        i.e(doctor, "doctor");
        i.e(date, "date");
        i.e(time, "time");
        i.e(uiConnectionType, "uiConnectionType");
        i.e(consultTargetName, "consultTargetName");

        androidx.viewbinding.ViewBinding binding = this.binding;
        i.c(binding);
        ConsultHeaderBinding root = (ConsultHeaderBinding) binding;
        TextView specialization = root.nameText;
        i.d(specialization, "textViewSignUpConsultSuccessDoctorSpecialization");
        specialization.setText(doctor.mainSpecialization.name);

        TextView name = root.timeText;
        i.d(name, "textViewSignUpConsultSuccessDoctorName");
        // general_name_format receives surname, first name and middle name as its three format
        // arguments, in that order.
        name.setText(getString(R.string.general_name_format, doctor.surname, doctor.firstName, doctor.middleName));

        TextView consultType = root.titleText;
        i.d(consultType, "textViewSignUpConsultSuccessConnectionType");
        int descriptionResId;
        // connection types in declaration order: video call, audio call, chat
        switch (uiConnectionType.ordinal()) {
            case 0: {
                descriptionResId = R.string.sign_up_consult_video_call;
                break;
            }
            case 1: {
                descriptionResId = R.string.sign_up_consult_audio_call;
                break;
            }
            case 2: {
                descriptionResId = R.string.sign_up_consult_chat;
                break;
            }
            default: {
                // Unreachable for the three handled modes; a fourth ConsultMode constant would
                // fail here at runtime rather than show no text.
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        String connectionTypeDescription = getString(descriptionResId);
        consultType.setText(connectionTypeDescription);

        TextView consultTarget = root.specializationText;
        i.d(consultTarget, "textViewSignUpConsultSuccessTarget");
        consultTarget.setText(consultTargetName);

        TextView consultDate = root.dateText;
        i.d(consultDate, "textViewSignUpConsultSuccessDate");
        // The first call here resolves the lazy formatter.
        consultDate.setText(((DateFormatter)dateFormatter.getValue()).format(date));

        TextView consultTime = root.statusText;
        i.d(consultTime, "textViewSignUpConsultSuccessTime");
        // time is shown exactly as passed, with no formatting.
        consultTime.setText(time);
    }

    /**
     * Builds the presenter from fragment arguments; savedState is reused only when it is a
     * ConsultSuccessState, otherwise null is passed on.
     */
    @Override
    public Presenter createPresenter(Serializable savedState) {
        try {
            ServiceLocator locator = App.getDiContainer();
            FragmentActivity activity = requireActivity();
            i.d(activity, "requireActivity()");
            // The casts to Doctor, Date and ConsultMode throw ClassCastException if a stored
            // argument has another type.
            Doctor doctor = (Doctor) FragmentExtensionsKt.getArg(this, "DOCTOR_ARGS");
            Date date = (Date) FragmentExtensionsKt.getArg(this, "DATE_ARGS");
            // requireArguments throws IllegalStateException when the fragment has no arguments
            // bundle; a missing key only yields null, which is rejected below.
            String time = requireArguments().getString("TIME_ARGS");
            if (time == null) {
                throw new UnexpectedStateException("Args must have a time", null, 2);
            }
            ConsultMode uiConnectionType = (ConsultMode) FragmentExtensionsKt.getArg(this, "CONNECTION_TYPE_ARGS");
            String consultTargetName = requireArguments().getString("CONSULT_TARGET_ARGS");
            if (consultTargetName == null) {
                throw new UnexpectedStateException("Args must have a consult target name", null, 2);
            }
            // instanceof is false for null, so a first launch with no saved state gives a null
            // state.
            ConsultSuccessPresenterImpl.ConsultSuccessState state =
                    savedState instanceof ConsultSuccessPresenterImpl.ConsultSuccessState
                            ? (ConsultSuccessPresenterImpl.ConsultSuccessState) savedState
                            : null;
            ConsultSuccessPresenterImpl.ConsultSuccessArgs args = new ConsultSuccessPresenterImpl.ConsultSuccessArgs(
                    doctor,
                    date,
                    time,
                    uiConnectionType,
                    consultTargetName
            );
            // The presenter uses this router for both back and OK navigation.
            AppRouter globalRouter = locator.getGlobalRouter(activity, this, null);
            return new ConsultSuccessPresenterImpl(state, args, globalRouter);
        } catch (Throwable thrown) {
            // rethrow lets any throwable, checked ones included, leave unwrapped; the throw
            // statement only satisfies Java's return rules, because rethrow never returns
            // normally.
            throw rethrow(thrown);
        }
    }

    public SignUpConsultSuccessFragment() {
        // The binder's ids are looked up in this layout.
        super(R.layout.fragment_sign_up_consult_success);
    }

    public static final int NO_REQUEST = 0;

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
