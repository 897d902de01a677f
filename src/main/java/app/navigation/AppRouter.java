/*
 * Declares the actions a presenter can ask of the screen that hosts it: opening screens, showing
 * dialogs and toasts, requesting permissions, controlling the camera and microphone, and showing
 * loading or refresh state. Implementations supply the abstract methods. The default methods at
 * the end give presenters other names, and each one forwards straight to a single abstract method.
 * None of them holds state or needs calls in a set order.
 */
package app.navigation;

import android.content.Intent;
import android.net.Uri;

import app.consult.model.ConsultState;
import app.consult.route.ConsultRoute;
import app.doctors.target.DoctorsPageTarget;
import app.model.Doctor;
import app.model.Ticket;
import app.model.User;
import app.garvavo.mainscreen.BottomNavigationTab;
import app.ui.consult.ConsultMode;
import app.verification.CodeDestination;
import schedule.target.ScheduleTarget;

import java.util.Date;

public interface AppRouter {

    void openRegistration();

    void dismissDialog();

    void finishActivity();

    void goBack();

    void handlePermissionResult(int requestCode, String[] permissions);

    void openMyData();

    void logout();

    void openCallDetails(DoctorsPageTarget target);

    void openChat(ConsultRoute route);

    void openChatSession(ScheduleTarget target, boolean flag);

    void openConsultation(Ticket ticket, boolean flag);

    void openDoctorProfile(ScheduleTarget target);

    void openFile(BottomNavigationTab tab, boolean flag);

    void openHome();

    void openPatientProfile(DoctorsPageTarget target, boolean flag);

    void openPrescription(ConsultState state, boolean flag);

    void openProfile();

    void openSettings();

    void openSupport();

    void openUri(Uri uri);

    void reload();

    void requestPermissions(int requestCode, String[] permissions);

    void rescheduleConsultation(Doctor doctor, Date date, int id);

    void scheduleConsultation(Doctor doctor, Date date, String description, ConsultMode mode, String comment);

    void setCameraEnabled(boolean enabled);

    void setMicEnabled(boolean enabled);

    void setRefreshing(boolean refreshing);

    void showCallTimer(User user, int id);

    void showDialog(String title, String message);

    void showLoading();

    void showMainScreen();

    void showPayment(CodeDestination destination, Integer requestCode);

    void showRating(User user, Integer requestCode);

    void showRatingDialog(User user, boolean flag, Integer requestCode);

    void showReview(User user, int id, boolean flag);

    void showToast(String message);

    void showToastResource(int messageRes);

    void showUnreadBadge(int count);

    void startActivityIntent(Intent intent);

    // Other names presenters call for the screens above.

    /** Login's sign-up button: the registration screen. */
    default void close() {
        // Overriding an abstract method also changes every default that forwards to it; for
        // example, both openFile(Uri) and setLocal reach openUri.
        openRegistration();
    }

    /** Chat's back button. */
    default void back() {
        goBack();
    }

    /** Chat's video button during a call: the call screen. */
    default void exit() {
        showLoading();
    }

    /** A downloaded chat file. */
    default void openFile(Uri uri) {
        openUri(uri);
    }

    /** A file picker for the MIME types; the result comes back with requestCode. */
    default void pickFile(int requestCode, String[] mimeTypes) {
        // The MIME types are passed as the permissions array, so an implementation of
        // requestPermissions receives them where permission names would be.
        requestPermissions(requestCode, mimeTypes);
    }

    /** The doctor page for the target. */
    default void navigateTo(DoctorsPageTarget target) {
        openCallDetails(target);
    }

    /** A downloaded conclusion file. */
    default void setLocal(Uri uri) {
        openUri(uri);
    }

    /** The chat of the ticket. */
    default void openPatientProfile(int ticketId) {
        showToastResource(ticketId);
    }

    /** The sign-up success screen. */
    default void openConsultation(Doctor doctor, Date date, String time, ConsultMode mode, String targetName) {
        // Arguments map by position: time becomes scheduleConsultation's description and
        // targetName becomes its comment.
        scheduleConsultation(doctor, date, time, mode, targetName);
    }
}
