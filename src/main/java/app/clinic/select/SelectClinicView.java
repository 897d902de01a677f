/*
 * Callbacks the presenter uses to draw the clinic-selection screen: the clinic list, the load,
 * submit and registration errors, the loading indicator, whether list selection and the submit
 * button are enabled, and whether the custom-number field is visible.
 */
package app.clinic.select;

import java.io.Serializable;
import java.util.List;

import app.model.NamedOption;
import app.mvp.MvpView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Контракт UI для MVP фрагмента выбора клиники
 */
public interface SelectClinicView extends MvpView {

    void showClinics(List<NamedOption> clinics);

    void setClinicSelectionEnabled(boolean enabled);

    void setLoading(boolean loading);

    void showSubmitError(Throwable error);

    void clearFieldErrors();

    void showRegisterError(RegisterError error);

    void showLoadError(Throwable error);

    void setCustomClinicFieldVisible(boolean visible);

    void setSubmitEnabled(boolean enabled);

    /**
     * класс описывающий ошибки регистрации в клинике
     */
    abstract class RegisterError implements Serializable {
        public RegisterError(DefaultConstructorMarker marker) {
        }

        /**
         * Each kind is one shared instance: the presenter uses ServerError for a ServerException
         * and ConnectionError for an OfflineException, stores it in its State and shows it again
         * on start.
         */
        public static final class ServerError extends RegisterError {
            public static final ServerError INSTANCE = new ServerError();
            public ServerError() {
                super(null);
            }
        }

        public static final class ConnectionError extends RegisterError {
            public static final ConnectionError INSTANCE = new ConnectionError();
            public ConnectionError() {
                super(null);
            }
        }
    }
}
