/*
 * Turns router calls into Android navigation. Each method either starts an activity from an Intent
 * built on the lazily resolved application context, or puts a fragment into the host activity's
 * container through its support FragmentManager. The fragment-based methods need containerId and
 * do nothing when it is null, so a navigator built without a container can only launch activities,
 * finish or go back. Data travels as Intent extras or as fragment argument Bundles under string
 * keys, and the receiving screens must read the same keys. When a fragment is supplied, permission
 * flows and the optional target-fragment links send results back to it rather than to the
 * activity.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnerel.garvavo.screens.call.CallContainerActivity;
import com.pelnerel.garvavo.screens.chat.ChatContainerActivity;
import com.pelnerel.garvavo.screens.consultdetails.MiroTecContainerActivity;
import com.pelnerel.garvavo.screens.doctorspage.DoctorsPageContainerActivity;
import com.pelnerel.garvavo.screens.doctorspage.fragments.DoctorsPageFragment;
import com.pelnerel.garvavo.screens.feedback.FeedbackContainerActivity;
import com.pelnerel.garvavo.screens.howappwork.BraveRioWorkActivity;
import com.pelnerel.garvavo.screens.intro.IntroActivity;
import com.pelnerel.garvavo.screens.login.LoginActivity;
import com.pelnerel.garvavo.screens.main.PermissionsActivity;
import com.pelnerel.garvavo.screens.mainscreen.MainScreenActivity;
import com.pelnerel.garvavo.screens.myclinic.MyClinicActivity;
import com.pelnerel.garvavo.screens.mydata.MyDataMainActivity;
import com.pelnerel.garvavo.screens.mydata.fragments.mydatamain.MyDataMainStepFragment;
import com.pelnerel.garvavo.screens.registration.mydata.MyDataActivity;
import com.pelnerel.garvavo.screens.registration.mydata.fragments.mydatastep.MyDataStepFragment;
import com.pelnerel.garvavo.screens.registration.register.RegisterActivity;
import com.pelnerel.garvavo.screens.restorepassword.RestorePasswordActivity;
import com.pelnerel.garvavo.screens.schedule.ScheduleContainerActivity;
import com.pelnerel.garvavo.screens.signupconsult.SignUpConsultContainerActivity;

import app.chat.presenter.ChatFragment;
import app.clinic.setclinic.SetClinicFragment;
import app.clinic.show.ShowClinicFragment;
import app.consult.cancel.CancelConsultFragment;
import app.consult.details.MiroTecFragment;
import app.consult.model.ConsultState;
import app.consult.route.ConsultRoute;
import app.consult.signup.ui.SignUpConsultFragment;
import app.doctors.target.DoctorsPageTarget;
import app.feedback.sent.FeedbackSentFragment;
import app.feedback2.FeedbackFragment;
import app.intent.IntentHelper;
import app.model.Doctor;
import app.model.Ticket;
import app.model.User;
import app.mydata.ui.BaseMyDataFragment;
import app.newpass.NewPassFragment;
import app.profile.email.edit.EditEmailFragment;
import app.garvavo.client.ui.settings.profile.email.EditPassFragment;
import app.calmetra.CalmeTraFragment;
import app.signup.success.SignUpConsultSuccessFragment;
import app.garvavo.mainscreen.BottomNavigationTab;
import app.ui.clinic.step.ClinicStepFragment;
import app.ui.consult.ConsultMode;
import app.ui.editmydata.EditMyDataFragment;
import app.ui.email.EmailFragment;
import app.ui.email.step.EmailStepFragment;
import app.verification.CheckCodeFragment;
import app.verification.CodeDestination;
import auth.register.phone.RegisterStepFragment;
import app.common.DialogHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import schedule.target.ScheduleTarget;
import schedule.ui.ScheduleFragment;

import java.util.Date;

/**
 * Has no mutable state: every field is set once in the constructor, and only the lazy context is
 * filled in later.
 */
public final class AppNavigator implements AppRouter {

    /**
     * Host for every startActivity and finish call and for the support FragmentManager. It must be
     * non-null, because the constructor's bound method reference dereferences it at once.
     */
    public final FragmentActivity activity;
    /**
     * Optional. When set, the permission intents are started from it so that it receives
     * onActivityResult. It is also the target fragment that receives the request code in
     * showRatingDialog, showPayment and showRating.
     */
    public final Fragment fragment;
    /**
     * View id of the layout that the fragment methods fill. A null value turns every one of those
     * methods into a silent no-op.
     */
    public final Integer containerId;
    public final IntentHelper intentHelper;
    /**
     * Application context wrapped in a Kotlin Lazy, so it is fetched at most once, and only if an
     * Intent is actually built.
     */
    public final Lazy<Context> application;

    public AppNavigator(FragmentActivity activity, Fragment fragment, Integer container, IntentHelper intentHelper) {
        this.activity = activity;
        this.fragment = fragment;
        this.containerId = container;
        this.intentHelper = intentHelper;
        // The method reference is evaluated here, which throws NullPointerException at
        // construction if activity is null. getApplicationContext itself runs only on the first
        // getApplication call, and the result is then cached.
        this.application = LazyKt.lazy(activity::getApplicationContext);
    }

    @Override
    public void setRefreshing(boolean clearTask) {
        // Built on the application context rather than the activity, so the Intent keeps no
        // reference to the activity.
        final Intent intent = new Intent(getApplication(), LoginActivity.class);
        // With clearTask the two flags go together: CLEAR_TASK takes effect only alongside
        // NEW_TASK, and the pair empties the current task so the started screen becomes its root
        // and Back cannot return to earlier screens.
        if (clearTask) {
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK
            );
        }
        activity.startActivity(intent);
    }

    @Override
    public void openFile(BottomNavigationTab bottomNavigationTab, boolean clearTask) {
        // MainScreenActivity.createIntent chooses the tab, and the same clear-task rule as
        // setRefreshing applies below.
        final Intent intent = MainScreenActivity.createIntent(getApplication(), bottomNavigationTab);
        if (clearTask) {
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK
            );
        }
        activity.startActivity(intent);
    }

    @Override
    public void goBack() {
        // Uses the activity's normal back handling, so registered back callbacks and the fragment
        // back stack get the event before the activity finishes.
        activity.onBackPressed();
    }

    @Override
    public void openSupport() {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Pops only the top back-stack entry and does so asynchronously. It does nothing when the
        // back stack is empty.
        fragmentManager.popBackStack();
    }

    @Override
    public void openConsultation(Ticket ticket, boolean usePush) {
        if (containerId == null) {
            return;
        }
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final Fragment fragment = new CancelConsultFragment();
        // bundleOf throws IllegalArgumentException at run time for a value type it cannot store,
        // so Ticket must be Parcelable or Serializable. The fragment reads it under TICKET_ARGS.
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("TICKET_ARGS", ticket)));
        // usePush is passed through as the fourth argument of DialogHelper.replaceFragment. Other
        // methods call the three-argument form instead.
        DialogHelper.replaceFragment(fragmentManager, fragment, containerId, usePush);
    }

    @Override
    public void handlePermissionResult(int requestCode, String[] permissions) {
        // intentHelper builds the intent. Whichever component starts it below is the one whose
        // onActivityResult gets requestCode back.
        final Intent intent = intentHelper.createPermissionsIntent(permissions);
        // FragmentActivity accepts only request codes in the lower 16 bits (0 to 65535) when the
        // call comes from a fragment. A larger code such as 70000 would throw
        // IllegalArgumentException.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void requestPermissions(int requestCode, String[] permissions) {
        // Same routing as handlePermissionResult, but the intent comes from
        // createPermissionRequestIntent.
        final Intent intent = intentHelper.createPermissionRequestIntent(permissions);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void showDialog(String destination, String hash) {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final Fragment fragment = new NewPassFragment();
        // bundleOf stores a null String as a null entry, so either value may be null. The fragment
        // must then handle a missing destination or hash.
        fragment.setArguments(BundleKt.bundleOf(
                new Pair<>("EXTRA_DESTINATION", destination),
                new Pair<>("EXTRA_HASH", hash)
        ));
        // Always passes true as the fourth argument, unlike the caller-controlled flag in
        // openConsultation.
        DialogHelper.replaceFragment(manager, fragment, containerId, true);
    }

    @Override
    public void openCallDetails(DoctorsPageTarget doctorsPageTarget) {
        // The target goes in as a single extra, so its type must be one that putExtra accepts. The
        // key differs from the DOCTORS_PAGE_TARGET_ARGS key used by openPatientProfile.
        final Intent intent = new Intent(getApplication(), DoctorsPageContainerActivity.class)
                .putExtra("DOCTORS_PAGE_CONTAINER_TARGET_ARGS", doctorsPageTarget);
        activity.startActivity(intent);
    }

    @Override
    public void openProfile() {
        final Intent intent = new Intent(getApplication(), RestorePasswordActivity.class);
        activity.startActivity(intent);
    }

    public void showOnboardingStep() {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        // Shows the registration step with no arguments.
        DialogHelper.replaceFragment(manager, new RegisterStepFragment(), containerId);
    }

    public void showEmailFragment(String email) {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final Fragment fragment = new FeedbackFragment();
        // Same EMAIL_ARGS key that showToast puts into the FeedbackContainerActivity intent, so
        // the email reaches the feedback screen whether it is shown as a fragment here or as an
        // activity there.
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("EMAIL_ARGS", email)));
        DialogHelper.replaceFragment(manager, fragment, containerId);
    }

    @Override
    public void showToast(String email) {
        final Intent intent = new Intent(getApplication(), FeedbackContainerActivity.class)
                .putExtra("EMAIL_ARGS", email);
        activity.startActivity(intent);
    }

    @Override
    public void openChat(ConsultRoute miroTecContainerTarget) {
        // Intent construction and the extra's key belong to MiroTecContainerActivity.createIntent.
        activity.startActivity(MiroTecContainerActivity.createIntent(
                getApplication(),
                miroTecContainerTarget
        ));
    }

    @Override
    public void rescheduleConsultation(Doctor doctor, Date date, int timeId) {
        // Date is Serializable, so it goes through putExtra's Serializable overload, and timeId is
        // an int extra. showDoctorDateSelection uses the same three keys for fragment arguments.
        final Intent intent = new Intent(getApplication(), SignUpConsultContainerActivity.class)
                .putExtra("DOCTOR_ARGS", doctor)
                .putExtra("DATE_ARGS", date)
                .putExtra("TIME_ID_ARGS", timeId);
        activity.startActivity(intent);
    }

    @Override
    public void scheduleConsultation(Doctor doctor, Date date, String time, ConsultMode uiConnectionType, String consultTargetName) {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        // This transaction is built by hand and calls add, not replace, so the existing fragment
        // stays underneath the new one.
        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        final Fragment fragment = new SignUpConsultSuccessFragment();
        fragment.setArguments(BundleKt.bundleOf(
                new Pair<>("DOCTOR_ARGS", doctor),
                new Pair<>("DATE_ARGS", date),
                new Pair<>("TIME_ARGS", time),
                new Pair<>("CONNECTION_TYPE_ARGS", uiConnectionType),
                new Pair<>("CONSULT_TARGET_ARGS", consultTargetName)
        ));
        // The add is not put on the back stack, so Back does not remove the success screen on its
        // own.
        transaction.add(containerId, fragment);
        // commit runs asynchronously and throws IllegalStateException if called after the activity
        // has saved its state.
        transaction.commit();
    }

    @Override
    public void showRatingDialog(User user, boolean withId, Integer requestCode) {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final EditMyDataFragment fragment = new EditMyDataFragment();
        // The companion function gets the already created instance and the user. Any return value
        // is discarded, so the fragment shown below is exactly this instance.
        BaseMyDataFragment.Companion.newInstance(fragment, user);
        // The target is set only when a request code is given. Otherwise no fragment is linked to
        // receive a result.
        if (requestCode != null) {
            fragment.setTargetFragment(this.fragment, requestCode);
        }
        // withId becomes the fourth argument of replaceFragment.
        DialogHelper.replaceFragment(manager, fragment, containerId, withId);
    }

    @Override
    public void startActivityIntent(Intent xiaomiIntent) {
        // Every exception from startActivity is caught, including a missing handler for the intent
        // or a permission refusal.
        try {
            activity.startActivity(xiaomiIntent);
        } catch (Exception e) {
            // Logs with the class's simple name as tag, then falls back to this app's system
            // details screen. If that start fails too, the exception propagates.
            Log.e(AppNavigator.class.getSimpleName(), e.getMessage(), e);
            openHome();
        }
    }

    @Override
    public void setMicEnabled(boolean corp) {
        final Intent intent = new Intent(getApplication(), BraveRioWorkActivity.class);
        // The boolean travels under HAS_CLINIC_ARGS.
        intent.putExtra("HAS_CLINIC_ARGS", corp);
        activity.startActivity(intent);
    }

    @Override
    public void setCameraEnabled(boolean clear) {
        // finishAndRemoveTask also removes the task from the recent-apps list, while finish closes
        // only this activity.
        if (clear) {
            activity.finishAndRemoveTask();
        } else {
            activity.finish();
        }
    }

    @Override
    public void showToastResource(int ticketId) {
        // ChatContainerActivity.createIntent handles how the int ticket id is stored.
        activity.startActivity(ChatContainerActivity.createIntent(getApplication(), ticketId));
    }

    @Override
    public void openHome() {
        // Opens the system settings page for this application.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI has the form package:<package name>, which the settings action needs to pick the
        // app. Here it is built from the application's own package name.
        final Uri uri = Uri.fromParts("package", getApplication().getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @Override
    public void showPayment(CodeDestination destinationType, Integer requestCode) {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final Fragment fragment = new CheckCodeFragment();
        // The fragment reads the destination type under EXTRA_DESTINATION_TYPE.
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_DESTINATION_TYPE", destinationType)));
        // Same rule as showRatingDialog: the target fragment is linked only for a non-null
        // requestCode.
        if (requestCode != null) {
            fragment.setTargetFragment(this.fragment, requestCode);
        }
        DialogHelper.replaceFragment(manager, fragment, containerId, true);
    }

    @Override
    public void showReview(User user, int requestCode, boolean goToMail) {
        // The result always goes to the activity, even when a fragment is set. goToMail is stored
        // under GOTO_EDIT_ARGS.
        activity.startActivityForResult(
                new Intent(getApplication(), MyDataMainActivity.class)
                        .putExtra("USER_ARGS", user)
                        .putExtra("GOTO_EDIT_ARGS", goToMail),
                requestCode
        );
    }

    @Override
    public void openPrescription(ConsultState miroTecTarget, boolean addToDetails) {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final Fragment fragment = new MiroTecFragment();
        // The consult state is passed under CONSULT_DETAILS_TARGET, and addToDetails is forwarded
        // as the fourth argument.
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("CONSULT_DETAILS_TARGET", miroTecTarget)));
        DialogHelper.replaceFragment(
                manager, fragment, containerId, addToDetails
        );
    }

    @Override
    public void openRegistration() {
        activity.startActivity(new Intent(getApplication(), RegisterActivity.class));
    }

    @Override
    public void logout() {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        // No arguments. The fourth argument is fixed to true.
        DialogHelper.replaceFragment(manager, new EditPassFragment(), containerId, true);
    }

    @Override
    public void showRating(User user, Integer requestCode) {
        if (containerId == null) {
            return;
        }
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final EditEmailFragment fragment = new EditEmailFragment();
        // Same in-place companion pattern as showRatingDialog, here through EmailFragment.
        EmailFragment.Companion.newInstance(fragment, user);
        if (requestCode != null) {
            fragment.setTargetFragment(this.fragment, requestCode);
        }
        DialogHelper.replaceFragment(fragmentManager, fragment, containerId, true);
    }

    @Override
    public void showUnreadBadge(int ticketId) {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final Fragment fragment = new ChatFragment();
        // A plain Bundle is used instead of bundleOf. The int is boxed to Integer and stored with
        // putSerializable under TICKET.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("TICKET", ticketId);
        fragment.setArguments(bundle);
        DialogHelper.replaceFragment(manager, fragment, containerId);
    }

    @Override
    public void openPatientProfile(DoctorsPageTarget doctorsPageTarget, boolean addToDetails) {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final Fragment fragment = new DoctorsPageFragment();
        // Uses DOCTORS_PAGE_TARGET_ARGS, the fragment-level key, whereas openCallDetails sends the
        // same target type to the container activity under another key.
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("DOCTORS_PAGE_TARGET_ARGS", doctorsPageTarget)));
        DialogHelper.replaceFragment(manager, fragment, containerId, addToDetails);
    }

    public void showMyDataStep(User user) {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final Fragment fragment = new MyDataMainStepFragment();
        // The user is passed under EXTRA_USER, the key also used by showUserProfile,
        // showUserDetails and showCallTimer.
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_USER", user)));
        DialogHelper.replaceFragment(manager, fragment, containerId);
    }

    @Override
    public void openMyData() {
        activity.startActivity(new Intent(getApplication(), MyDataActivity.class));
    }

    public void showUserProfile(User user) {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final Fragment fragment = new ShowClinicFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_USER", user)));
        DialogHelper.replaceFragment(manager, fragment, containerId);
    }

    public void showUserDetails(User user) {
        if (containerId == null) {
            return;
        }
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final Fragment fragment = new SetClinicFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_USER", user)));
        DialogHelper.replaceFragment(fragmentManager, fragment, containerId);
    }

    public void showRegistrationData() {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final MyDataStepFragment fragment = new MyDataStepFragment();
        // The companion function is passed a null user, so the fragment is set up with no user.
        BaseMyDataFragment.Companion.newInstance(fragment, null);
        DialogHelper.replaceFragment(manager, fragment, containerId);
    }

    @Override
    public void dismissDialog() {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        // Shows a fresh ClinicStepFragment with the fourth argument fixed to true.
        DialogHelper.replaceFragment(
                manager, new ClinicStepFragment(), containerId, true
        );
    }

    public void showHelpFragment() {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        // Three-argument form, with no arguments for the fragment.
        DialogHelper.replaceFragment(manager, new CalmeTraFragment(), containerId);
    }

    public void showDoctorDateSelection(Doctor doctor, Date date, int cityId) {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final Fragment fragment = new SignUpConsultFragment();
        // The int parameter is stored under TIME_ID_ARGS, the same key rescheduleConsultation uses
        // for its time id extra.
        fragment.setArguments(BundleKt.bundleOf(
                new Pair<>("DOCTOR_ARGS", doctor),
                new Pair<>("DATE_ARGS", date),
                new Pair<>("TIME_ID_ARGS", cityId)
        ));
        DialogHelper.replaceFragment(
                manager, fragment, containerId
        );
    }

    @Override
    public void openSettings() {
        if (containerId == null) {
            return;
        }
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final EmailStepFragment fragment = new EmailStepFragment();
        // Same null-user setup as showRegistrationData, but through EmailFragment.
        EmailFragment.Companion.newInstance(fragment, null);
        DialogHelper.replaceFragment(
                fragmentManager, fragment, containerId, true
        );
    }

    @Override
    public void reload() {
        // Started without flags, so the intro screen goes on top of the current task.
        activity.startActivity(new Intent(getApplication(), IntroActivity.class));
    }

    @Override
    public void openUri(Uri uri) {
        // Unlike startActivityIntent, there is no catch here, so a URI that no installed app
        // handles throws to the caller.
        final Intent intent = intentHelper.createUriIntent(uri);
        activity.startActivity(intent);
    }

    @Override
    public void openDoctorProfile(ScheduleTarget scheduleTarget) {
        final Intent intent = new Intent(getApplication(), ScheduleContainerActivity.class);
        intent.putExtra("SCHEDULE_TARGET", scheduleTarget);
        activity.startActivity(intent);
    }

    @Override
    public void openChatSession(ScheduleTarget scheduleTarget, boolean addToBackStack) {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final Fragment fragment = new ScheduleFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("SCHEDULE_TARGET", scheduleTarget)));
        DialogHelper.replaceFragment(manager, fragment, containerId, addToBackStack);
    }

    @Override
    public void showLoading() {
        // NEW_TASK is added so the call screen starts in its own task. The factory is passed
        // false.
        activity.startActivity(
                CallContainerActivity.Factory.createIntent(getApplication(), false)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }

    @Override
    public void showMainScreen() {
        if (containerId == null) {
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Same add-without-back-stack pattern as scheduleConsultation, with no arguments.
        transaction.add(containerId, new FeedbackSentFragment());
        transaction.commit();
    }

    @Override
    public void showCallTimer(User user, int requestCode) {
        // The result comes back to the activity's onActivityResult with requestCode, even when a
        // fragment is set.
        final Intent intent = new Intent(getApplication(), MyClinicActivity.class)
                .putExtra("EXTRA_USER", user);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finishActivity() {
        // Starts PermissionsActivity without finishing the current activity.
        activity.startActivity(new Intent(getApplication(), PermissionsActivity.class));
    }

    public final Context getApplication() {
        // The first call runs getApplicationContext on the activity, and later calls return the
        // cached context.
        return this.application.getValue();
    }
}
