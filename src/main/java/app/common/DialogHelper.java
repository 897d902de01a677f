/*
 * Groups stateless static helpers that forward into a few core methods, so each of the many public
 * names shares the behavior of one core method. Failures go through showErrorDialog, which picks a
 * message resource and a tag and hands them to the ErrorDialogs host. Message dialogs, logging and
 * router calls take an int mask in which a set bit replaces the passed value with a fixed default.
 * Screen exits go through closeScreen, and the argument readers throw IllegalStateException
 * instead of returning null. No fields are kept, so calls don't depend on one another or on their
 * order.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.io.IOException;

import app.call.Logger2;
import app.call.model.CallSession;
import app.call.model.CallType;
import app.call.model.MediaServerConfig;
import app.call.usecase.CallInfo;
import app.consult.model.ConsultState;
import app.dialog.ErrorDialogs;
import app.error.AppException;
import app.error.AuthException;
import app.error3.IoException;
import retrofit2.HttpException;
import app.garvavo.mainscreen.BottomNavigationTab;
import app.logging.ErrorLogger;
import app.model.Patient;
import app.navigation.AppRouter;
import app.verification.CodeDestination;
import mts2doc.garvavo.R;

/**
 * Static helpers shared by screens and presenters: error and message dialogs, leaving a screen,
 * fragment replacement, argument reading, logging and the default-argument forms of router calls.
 * Several members are the same helper under the names its callers use.
 */
public final class DialogHelper {
    /**
     * The private constructor stops instances; every member is static.
     */
    private DialogHelper() {
    }

    // ---- logging ----

    /** Logs through an ErrorLogger; mask bit 4 means the throwable was left out. */
    public static void log(ErrorLogger logger, String tag, String msg, Throwable t, int mask, Object marker) {
        // Only bit 4 is tested, so other bits make no difference: log(logger, "T", "m", ex, 4,
        // null) and a mask of 5 both reach logger.log("T", "m", null).
        logger.log(tag, msg, (mask & 4) != 0 ? null : t);
    }

    /** Logs through a Logger2 with a ticket id; mask bit 4 drops the ticket id, bit 8 the throwable. */
    public static void log(Logger2 logger, String tag, String msg, String ticketId, Throwable t, int mask, Object marker) {
        // The two bits are independent: mask 8 keeps the ticket id and drops the throwable, and
        // mask 12 drops both.
        logger.log(tag, msg, (mask & 4) != 0 ? null : ticketId, (mask & 8) != 0 ? null : t);
    }

    /**
     * Forwards unchanged to log, with the same mask handling.
     */
    public static void logInfo(ErrorLogger logger, String tag, String msg, Throwable t, int mask, Object marker) {
        log(logger, tag, msg, t, mask, marker);
    }

    /**
     * Always passes a null throwable.
     */
    public static void logMessage(ErrorLogger logger, String tag, String msg) {
        logger.log(tag, msg, null);
    }

    public static void logMessage(ErrorLogger logger, String tag, String msg, Throwable t, int mask, Object marker) {
        log(logger, tag, msg, t, mask, marker);
    }

    public static void logMessage(Logger2 logger, String tag, String msg, String ticketId, Throwable t, int mask, Object marker) {
        log(logger, tag, msg, ticketId, t, mask, marker);
    }

    /**
     * Keeps the ticket id and always passes a null throwable.
     */
    public static void logWithTicket(Logger2 logger, String tag, String msg, String ticketId) {
        logger.log(tag, msg, ticketId, null);
    }

    // ---- dialogs ----

    /** Shows a dialog fragment over the fragment (as its child) or, without one, over the activity. */
    public static void showDialog(FragmentActivity activity, DialogFragment dialog, String tag, Fragment fragment) {
        // With a fragment, the child manager ties the dialog's lifetime to that fragment. activity
        // is only read when fragment is null, and then it must not be null.
        FragmentManager manager = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        // DialogFragment.show commits a transaction that adds the dialog under tag.
        dialog.show(manager, tag);
    }

    /**
     * Error dialog for a failure: a refused sign-in (HTTP 401 once the token refresh failed) gets
     * the DLG_UNAUTHORIZED dialog, whose dismissal logs out; a connection failure gets the network
     * message, anything else the general one; canRetry adds the retry button.
     */
    public static void showErrorDialog(ErrorDialogs host, Throwable error, boolean canRetry, String tag) {
        // && binds tighter than ||, so an HttpException counts only with code 401; HTTP 500, for
        // example, falls through to the general message. IoException and AuthException count here
        // whatever they carry.
        if (error instanceof IoException || error instanceof AuthException
                || error instanceof HttpException && ((HttpException) error).code() == 401) {
            // The caller's tag and canRetry are ignored in this branch, so the host always gets
            // the fixed tag and no retry button.
            host.showError(null, R.string.error_dialog_unauthorized_message, "DLG_UNAUTHORIZED");
            return;
        }
        // Only a java.io.IOException that isn't an AppException gets the network text. For
        // example, SocketTimeoutException gets the network text, while an AppException that
        // extends IOException gets the general one.
        int message = error instanceof IOException && !(error instanceof AppException)
                ? R.string.error_dialog_network_message
                : R.string.error_dialog_general_message;
        if (canRetry) {
            // The host adds the retry button; the same tag lets the caller tell which dialog's
            // retry was pressed.
            host.showErrorWithRetry(null, message, tag);
        } else {
            host.showError(null, message, tag);
        }
    }

    /**
     * This method, showThrowableDialog, show and showMessageDialog with a Throwable all forward
     * unchanged to showErrorDialog.
     */
    public static void showError(ErrorDialogs host, Throwable error, boolean canRetry, String tag) {
        showErrorDialog(host, error, canRetry, tag);
    }

    public static void showThrowableDialog(ErrorDialogs host, Throwable error, boolean canRetry, String tag) {
        showErrorDialog(host, error, canRetry, tag);
    }

    public static void show(ErrorDialogs host, Throwable error, boolean canRetry, String tag) {
        showErrorDialog(host, error, canRetry, tag);
    }

    public static void showMessageDialog(ErrorDialogs host, Throwable error, boolean canRetry, String tag) {
        showErrorDialog(host, error, canRetry, tag);
    }

    /** Error dialog from resources; mask bit 4 means the tag was left out. */
    public static void showErrorDialog(ErrorDialogs host, Integer titleRes, int msgRes, String tag, int mask, Object marker) {
        // titleRes may be null and is passed through as it is; mask 4 sends a null tag whatever
        // tag holds.
        host.showError(titleRes, msgRes, (mask & 4) != 0 ? null : tag);
    }

    /**
     * Message dialog: the secondary button (always shown) and an optional main button. Mask bits
     * 1, 8 and 32 mean the title, the main button and cancelable were left out.
     */
    public static void showMessageDialog(ErrorDialogs host, Integer titleRes, int msgRes, int secondaryRes, Integer mainRes, String tag, boolean cancelable, int mask, Object marker) {
        // Bit 32 forces cancelable to false; without it the caller's value is used. The message,
        // secondary button and tag have no bits, so they always pass through. Example: mask 9
        // sends a null title and null main button and keeps cancelable.
        host.showErrorWithDetails((mask & 1) != 0 ? null : titleRes, msgRes, secondaryRes,
                (mask & 8) != 0 ? null : mainRes, tag, (mask & 32) == 0 && cancelable);
    }

    /**
     * This method and showInfoDialog forward unchanged, mask included, to showMessageDialog.
     */
    public static void show(ErrorDialogs host, Integer titleRes, int msgRes, int secondaryRes, Integer mainRes, String tag, boolean cancelable, int mask, Object marker) {
        showMessageDialog(host, titleRes, msgRes, secondaryRes, mainRes, tag, cancelable, mask, marker);
    }

    public static void showInfoDialog(ErrorDialogs host, Integer titleRes, int msgRes, int secondaryRes, Integer mainRes, String tag, boolean cancelable, int mask, Object marker) {
        showMessageDialog(host, titleRes, msgRes, secondaryRes, mainRes, tag, cancelable, mask, marker);
    }

    /**
     * Takes no mask, so every value, nulls included, reaches the host as given.
     */
    public static void showDialog(ErrorDialogs host, Integer titleRes, int msgRes, int secondaryRes, Integer mainRes, String tag, boolean cancelable) {
        host.showErrorWithDetails(titleRes, msgRes, secondaryRes, mainRes, tag, cancelable);
    }

    // ---- leaving a screen (after an error dialog is dismissed) ----

    public static void closeScreen(Fragment fragment) {
        // requireActivity throws IllegalStateException when the fragment isn't attached.
        // onBackPressed leaves it to the activity's back handling whether a back-stack entry is
        // popped or the activity finishes.
        fragment.requireActivity().onBackPressed();
    }

    /**
     * dismissDialog, dismiss, close, closeFragment, goBack and navigateBack (Fragment) all forward
     * to closeScreen.
     */
    public static void dismissDialog(Fragment fragment) {
        closeScreen(fragment);
    }

    public static void dismiss(Fragment fragment) {
        closeScreen(fragment);
    }

    public static void close(Fragment fragment) {
        closeScreen(fragment);
    }

    public static void closeFragment(Fragment fragment) {
        closeScreen(fragment);
    }

    public static void goBack(Fragment fragment) {
        closeScreen(fragment);
    }

    public static void navigateBack(Fragment fragment) {
        closeScreen(fragment);
    }

    // ---- fragments ----

    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        // Defaults: no back-stack entry and a plain commit.
        replaceFragment(manager, fragment, containerId, false, false);
    }

    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId, boolean addToBackStack) {
        replaceFragment(manager, fragment, containerId, addToBackStack, false);
    }

    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId, boolean addToBackStack, boolean allowStateLoss) {
        // replace removes the fragments already in containerId before adding the new one.
        FragmentTransaction transaction = manager.beginTransaction().replace(containerId, fragment);
        if (addToBackStack) {
            // The unnamed entry lets a back press undo this replace.
            transaction.addToBackStack(null);
        }
        if (allowStateLoss) {
            // Doesn't throw after the activity has saved its state, but the change can be lost if
            // that saved state is restored.
            transaction.commitAllowingStateLoss();
        } else {
            // commit throws IllegalStateException when called after the activity has saved its
            // state.
            transaction.commit();
        }
    }

    public static void setTitle(Fragment fragment, int titleRes) {
        // The cast throws ClassCastException when the fragment's activity isn't an
        // AppCompatActivity.
        ActionBar actionBar = ((AppCompatActivity) fragment.requireActivity()).getSupportActionBar();
        if (actionBar == null) {
            throw new IllegalStateException("Support action bar must be set");
        }
        actionBar.setTitle(titleRes);
    }

    // ---- arguments ----

    public static String getStringArgument(Bundle bundle, String key) {
        // Bundle.getString gives null both for a missing key and for a key holding another type,
        // so both throw below; an empty string passes.
        String value = bundle.getString(key);
        if (value == null) {
            throw new IllegalStateException("No argument " + key);
        }
        return value;
    }

    /**
     * Forwards to getStringArgument.
     */
    public static String getString(Bundle bundle, String key) {
        return getStringArgument(bundle, key);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getArgument(Activity activity, String key) {
        Bundle extras = activity.getIntent().getExtras();
        // An intent without extras and a missing key end in the same exception.
        Object value = extras != null ? extras.get(key) : null;
        if (value == null) {
            throw new IllegalStateException("No extra " + key);
        }
        // The cast isn't checked here. A wrong T fails with ClassCastException only where the
        // caller uses the value, for example when a String extra is assigned to Integer.
        return (T) value;
    }

    public static String requireStringExtra(Intent intent, String key) {
        // getStringExtra is null for a missing key and for a non-String extra alike.
        String value = intent.getStringExtra(key);
        if (value == null) {
            throw new IllegalStateException("No extra " + key);
        }
        return value;
    }

    /** A content:// Uri for a file of the app, served by the FileProvider "<package>.fileprovider". */
    public static Uri toContentUri(File file, Context context) {
        // The authority must match a FileProvider declared in the manifest; getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    // ---- patient and call ----

    /** Consultations (doctors, tickets, booking) are open to a patient attached to a clinic. */
    public static boolean isConsultationAvailable(Patient patient) {
        // Any non-null clinicId counts, whatever its value.
        return patient.clinicId != null;
    }

    /**
     * isEligible, canBook, patientState and isVerified all return isConsultationAvailable's
     * result.
     */
    public static boolean isEligible(Patient patient) {
        return isConsultationAvailable(patient);
    }

    public static boolean canBook(Patient patient) {
        return isConsultationAvailable(patient);
    }

    public static boolean patientState(Patient patient) {
        return isConsultationAvailable(patient);
    }

    /** The name badge shows for a patient whose data the clinic confirmed (attached to a clinic). */
    public static boolean isVerified(Patient patient) {
        return isConsultationAvailable(patient);
    }

    public static CallSession toCallSession(CallInfo info) {
        // The ticket id becomes its decimal string. The call type is matched by constant name, so
        // CallType.valueOf throws IllegalArgumentException when the name has no counterpart. The
        // three media-server fields are copied into a new MediaServerConfig.
        return new CallSession(String.valueOf(info.ticketId), info.sessionId, info.fullName,
                CallType.valueOf(info.callType.name()),
                new MediaServerConfig(info.mediaServer.server, info.mediaServer.port, info.mediaServer.password));
    }

    /** Socket errors reach subscribers as I/O failures with the original cause. */
    /** Rethrows the exception as it is, checked or not, as the Kotlin code did. */
    public static RuntimeException propagate(Exception error) {
        // Declared to return RuntimeException so that callers can write "throw propagate(e)", but
        // it never returns. T is fixed to RuntimeException, so a checked exception leaves without
        // being wrapped or declared.
        throw DialogHelper.<RuntimeException>rethrow(error);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable error) throws T {
        // The cast to the type parameter does nothing at run time, so the original throwable is
        // thrown as it is.
        throw (T) error;
    }

    public static Throwable wrapException(Exception cause) {
        // Only builds the wrapper and doesn't throw it. An IOException that isn't an AppException
        // gets the network message from showErrorDialog.
        return new IOException(cause);
    }

    // ---- default-argument forms of router calls ----

    /** openFile with defaults: mask bit 1 opens the first tab, bit 2 clears the task. */
    public static void openMainScreen(AppRouter router, BottomNavigationTab tab, boolean clearTask, int mask, Object marker) {
        // Bit 1 ignores tab and opens PrimaryTab, and bit 2 forces clearTask to true. Example:
        // mask 3 calls openFile(PrimaryTab, true); mask 0 passes both values as given.
        router.openFile((mask & 1) != 0 ? BottomNavigationTab.PrimaryTab.INSTANCE : tab, (mask & 2) != 0 || clearTask);
    }

    /**
     * startApp, selectTab, navigateBack, showDialog and showMessage$default that take an AppRouter
     * forward, mask included, to openMainScreen.
     */
    public static void startApp(AppRouter router, BottomNavigationTab tab, boolean clearTask, int mask, Object marker) {
        openMainScreen(router, tab, clearTask, mask, marker);
    }

    public static void selectTab(AppRouter router, BottomNavigationTab tab, boolean clearTask, int mask, Object marker) {
        openMainScreen(router, tab, clearTask, mask, marker);
    }

    public static void navigateBack(AppRouter router, BottomNavigationTab tab, boolean clearTask, int mask, Object marker) {
        openMainScreen(router, tab, clearTask, mask, marker);
    }

    public static void showDialog(AppRouter router, BottomNavigationTab tab, boolean clearTask, int mask, Object marker) {
        openMainScreen(router, tab, clearTask, mask, marker);
    }

    public static void showMessage$default(AppRouter router, BottomNavigationTab tab, boolean clearTask, int mask, Object marker) {
        openMainScreen(router, tab, clearTask, mask, marker);
    }

    /** Back to the main screen on its consultations tab. */
    public static void navigateDefault(AppRouter router) {
        // Always clears the task.
        router.openFile(BottomNavigationTab.SecondaryTab.INSTANCE, true);
    }

    /** openPrescription with defaults: mask bit 2 means no back-stack entry. */
    public static void dispatch(AppRouter router, ConsultState state, boolean addToBackStack, int mask, Object marker) {
        // Bit 2 forces false. For example, mask 2 with addToBackStack true opens the prescription
        // with no back-stack entry.
        router.openPrescription(state, (mask & 2) == 0 && addToBackStack);
    }

    /** showPayment with defaults: mask bit 2 means no request code. */
    public static void openDestination$default(AppRouter router, CodeDestination destination, Integer requestCode, int mask, Object marker) {
        // destination is always passed through; only the request code has a bit.
        router.showPayment(destination, (mask & 2) != 0 ? null : requestCode);
    }

    /**
     * This method and navigate$default forward unchanged to openDestination$default.
     */
    public static void navigateTo(AppRouter router, CodeDestination destination, Integer requestCode, int mask, Object marker) {
        openDestination$default(router, destination, requestCode, mask, marker);
    }

    public static void navigate$default(AppRouter router, CodeDestination destination, Integer requestCode, int mask, Object marker) {
        openDestination$default(router, destination, requestCode, mask, marker);
    }
}
