/*
 * Fills the profile screen's views as the ProfileView side of an MVP pair with a ProfilePresenter.
 * createPresenter builds the presenter from the User in the EXTRA_USER argument and any saved
 * ProfileState. The ProfileView methods write into the binding made by BindingFactory, greying
 * placeholder text where a value is missing. Button clicks and system back presses go the other
 * way, through ButtonClickListener and BackPressedCallback, to presenter methods. An edited user
 * comes back through onActivityResult under request code 363 and is handed to the presenter with
 * setUser.
 */
package com.pelnerel.garvavo.screens.mydata.fragments.mydatamain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.model.Gender;
import app.model.Patient;
import app.model.User;
import app.ui.binding.ProfileBinding;
import app.profile2.ProfilePresenter;
import app.profile2.ProfilePresenterImpl;
import app.profile2.ProfileView;
import app.ui.base.BaseComponentFragment;
import app.state.UnexpectedStateException;
import app.ui.args.FragmentExtensionsKt;
import app.mvp.MvpView;
import app.mvp.Presenter;

import java.io.Serializable;
import java.util.Objects;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import u.s.c.i;
import kotlin.jvm.internal.Lambda;

public final class MyDataMainStepFragment extends BaseComponentFragment implements ProfileView {
    public MyDataMainStepFragment() {
        super(mts2doc.garvavo.R.layout.fragment_my_data_main_step);
        // The observer is added in the constructor so that it sees onCreate. Only onCreate does
        // work; the other callbacks just run the interface defaults.
        getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onCreate(LifecycleOwner owner) {
                i.e(owner, "owner");
                ComponentActivity requireActivity = requireActivity();
                i.d(requireActivity, "requireActivity()");
                OnBackPressedDispatcher onBackPressedDispatcher = requireActivity.getOnBackPressedDispatcher();
                i.d(onBackPressedDispatcher, "requireActivity().onBackPressedDispatcher");
                // The callback is tied to this fragment's lifecycle, so the dispatcher drops it
                // when the fragment is destroyed. It is enabled from the start (true) and, while
                // registered, takes the back press instead of the activity.
                OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, MyDataMainStepFragment.this, true, new BackPressedCallback());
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
    public MvpView getUi() {
        return this;
    }

    @Override
    public kotlin.jvm.functions.Function1<View, ProfileBinding> getBindingInflater() {
        return BindingFactory.INSTANCE;
    }

    @Override
    public Presenter createPresenter(Serializable serializable) {
        ServiceLocator serviceLocator = App.getDiContainer();
        FragmentActivity requireActivity = requireActivity();
        i.d(requireActivity, "requireActivity()");
        // The fragment's own view ID is passed to the video UI helper as its container ID.
        int containerId = this.getId();
        // The cast assumes the EXTRA_USER argument holds a User.
        User user = (User) FragmentExtensionsKt.getArgument(this, "EXTRA_USER");
        Objects.requireNonNull(serviceLocator);
        i.e(requireActivity, "activity");
        i.e(this, "fragment");
        i.e(user, "user");
        // Saved state is reused only if it is a ProfileState; anything else, including null,
        // becomes null before the presenter is built.
        if (!(serializable instanceof ProfilePresenterImpl.ProfileState)) {
            serializable = null;
        }
        ProfilePresenterImpl.ProfileState profileState = (ProfilePresenterImpl.ProfileState) serializable;
        i.e(user, "user");
        ProfilePresenterImpl.ProfileArgs profileArgs = new ProfilePresenterImpl.ProfileArgs(user);
        return new ProfilePresenterImpl(profileState, profileArgs, serviceLocator.createVideoUiHelper(requireActivity, this, containerId));
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        FragmentExtensionsKt.setActionBarTitle(this, mts2doc.garvavo.R.string.my_data_title);
        // The binding must already exist at this point, since the listeners below are attached
        // through it.
        ProfileBinding profileBinding = (ProfileBinding) this.binding;
        i.c(profileBinding);
        // Indices 0, 1 and 2 select the ButtonClickListener branches for the save, edit and logout
        // buttons.
        profileBinding.saveButton.setOnClickListener(new ButtonClickListener(0, this));
        profileBinding.editButton.setOnClickListener(new ButtonClickListener(1, this));
        profileBinding.logoutButton.setOnClickListener(new ButtonClickListener(2, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // Only request code 363 with RESULT_OK (-1) is handled; any other result is ignored.
            if (requestCode == 363 && resultCode == -1) {
                User user = null;
                if (intent != null) {
                    user = (User) intent.getSerializableExtra("EXTRA_USER");
                }
                if (user != null) {
                    ((ProfilePresenter) getPresenter()).setUser(user);
                } else {
                    // A successful result with no intent or no User extra is treated as an error,
                    // not skipped.
                    throw new UnexpectedStateException("User must be passed", null, 2);
                }
            }
        } catch (Throwable th) {
            // rethrow passes the original throwable on unchanged, so the exception above and
            // anything setUser throws reach the caller without being wrapped.
            throw rethrow(th);
        }
    }

    @Override
    public void openUserEditor(User user) {
        i.e(user, "user");
        Activity activity = requireActivity();
        Intent intent = new Intent();
        intent.putExtra("EXTRA_USER", user);
        // Sets RESULT_OK (-1) on the host activity, with the user under EXTRA_USER, the same key
        // onActivityResult reads. The activity is not finished here.
        activity.setResult(-1, intent);
    }

    @Override
    public void hideDetails() {
        ProfileBinding profileBinding = (ProfileBinding) this.binding;
        i.c(profileBinding);
        TextView textView2 = profileBinding.addressText;
        // Shows the placeholder string in addressText and greys it, the same styling the other
        // setters use for a missing value.
        textView2.setText(mts2doc.garvavo.R.string.my_data_main_full_name);
        i.d(textView2, "textViewMyDataMainStepName");
        tintText(textView2, true);
    }

    // Placeholder values are shown grey, filled-in values black.
    public final void tintText(TextView $receiver, boolean isInvalid) {
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        Context context = requireContext();
        int colorRes = mts2doc.garvavo.R.color.black;
        if (isInvalid) {
            colorRes = mts2doc.garvavo.R.color.grey;
        }
        // Context.getColor resolves the resource against the context's current theme.
        $receiver.setTextColor(context.getColor(colorRes));
    }

    @Override
    public void setBirthDate(String date) {
        ProfileBinding profileBinding = (ProfileBinding) this.binding;
        i.c(profileBinding);
        TextView textView2 = profileBinding.nameText;
        i.d(textView2, "textViewMyDataMainStepBirthday");
        // A null date shows the placeholder and is tinted grey. Any non-null string, even an empty
        // one, is shown as given, in black.
        textView2.setText(date != null ? date : getString(mts2doc.garvavo.R.string.my_data_main_birthday));
        i.d(textView2, "textViewMyDataMainStepBirthday");
        tintText(textView2, date == null);
    }

    @Override
    public void setVerified(boolean z) {
        ProfileBinding profileBinding = (ProfileBinding) this.binding;
        i.c(profileBinding);
        View view = profileBinding.avatar;
        i.d(view, "binding.imageViewMyDataMainStepNameBadge");
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden badge takes up no layout space.
        view.setVisibility(z ? 0 : 8);
    }

    @Override
    public void setPhone(String number) {
        i.e(number, "number");
        ProfileBinding profileBinding = (ProfileBinding) this.binding;
        i.c(profileBinding);
        TextView textView2 = profileBinding.statusText;
        i.d(textView2, "binding.textViewMyDataMainStepPhoneNumber");
        // Unlike the other setters, this one has no placeholder and leaves the colour alone;
        // number must not be null.
        textView2.setText(number);
    }

    @Override
    public void setEmail(String email) {
        ProfileBinding profileBinding = (ProfileBinding) this.binding;
        i.c(profileBinding);
        TextView textView2 = profileBinding.emailText;
        i.d(textView2, "binding.textViewMyDataMainStepEmail");
        String str;
        if (email != null) {
            str = email;
        } else {
            str = getString(mts2doc.garvavo.R.string.my_data_main_no_email);
        }
        // A null email shows the no-email string, but unlike the other setters the text colour is
        // left unchanged.
        textView2.setText(str);
    }

    @Override
    public void showDetails(Patient patient) {
        i.e(patient, "patient");
        String middleName = patient.middleName;
        // A missing middle name becomes an empty string, so the format always gets three
        // arguments. For example, surname S, first name F and no middle name pass (S, F, "").
        String name = getString(mts2doc.garvavo.R.string.general_name_format, patient.surname, patient.firstName, middleName == null ? "" : middleName);
        i.d(name, "getString(R.string.gener\u2026ent.middleName.orEmpty())");
        ProfileBinding profileBinding = (ProfileBinding) this.binding;
        i.c(profileBinding);
        TextView textView2 = profileBinding.addressText;
        i.d(textView2, "textViewMyDataMainStepName");
        textView2.setText(name);
        i.d(textView2, "textViewMyDataMainStepName");
        // Real data is shown in black, which undoes the grey that hideDetails sets.
        tintText(textView2, false);
    }

    @Override
    public void showAddress(Gender gender) {
        int res;
        if (gender instanceof Gender.Male) {
            res = mts2doc.garvavo.R.string.my_data_main_male_gender;
        } else if (gender instanceof Gender.Female) {
            res = mts2doc.garvavo.R.string.my_data_main_female_gender;
        } else if (gender != null) {
            // A Gender subtype other than Male or Female throws instead of falling back to the
            // placeholder, which only null selects.
            throw new kotlin.NoWhenBranchMatchedException();
        } else {
            res = mts2doc.garvavo.R.string.my_data_main_gender;
        }
        String string = getString(res);
        i.d(string, "getString(\n            w\u2026r\n            }\n        )");
        ProfileBinding profileBinding = (ProfileBinding) this.binding;
        i.c(profileBinding);
        TextView textView2 = profileBinding.phoneText;
        i.d(textView2, "textViewMyDataMainStepGender");
        textView2.setText(string);
        i.d(textView2, "textViewMyDataMainStepGender");
        // Only the null-gender placeholder is greyed; both known genders are shown in black.
        tintText(textView2, gender == null);
    }

    /**
     * Static so that ButtonClickListener and BackPressedCallback can reach the presenter already
     * cast to ProfilePresenter.
     */
    public static final ProfilePresenter getPresenter(MyDataMainStepFragment fragment) {
        return (ProfilePresenter) fragment.getPresenter();
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The method never returns normally. The RuntimeException return type exists only so that
        // callers can write throw rethrow(th) and satisfy the compiler's flow checks.
        throw (T) thrown;
    }

    /**
     * Runs on each back press while registered: it asks the presenter to open user details and
     * returns Unit, as Function1 requires.
     */
    private final class BackPressedCallback extends Lambda<Unit> implements kotlin.jvm.functions.Function1<androidx.activity.OnBackPressedCallback, Unit> {
        @Override
        public Unit invoke(androidx.activity.OnBackPressedCallback obj) {
            i.e((androidx.activity.OnBackPressedCallback) obj, "$receiver");
            MyDataMainStepFragment.getPresenter(MyDataMainStepFragment.this).openUserDetails();
            return Unit.INSTANCE;
        }

        public BackPressedCallback() {
            // The 1 is the arity of invoke's single parameter.
            super(1);
        }
    }
}
