/*
 * Signs a user in with a username and password. Each SignIn that fetchSettingsFor emits goes to
 * SignInAndRefreshMapper. That mapper fetches the profile, may register the user and then saves
 * the access and refresh tokens. The mappers read registerUser, getUserAction and both token
 * stores through their owner reference, so these public fields are state shared by the three
 * classes.
 */
package app.garvavo.session;

import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import app.garvavo.account.GetUserProfileAction;
import app.garvavo.consult.session.StartConsultUseCase;
import app.model.User;
import app.garvavo.remote.api.LookupApi;
import app.service.store.StringStore;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;

public final class SignInUseCase implements CompletableUseCase {

    public final Scheduler scheduler;
    /**
     * Only fetchSettingsFor is called on it; its emission must be a SignIn, since the mapper casts
     * to that type.
     */
    public final LookupApi garvavoBackendTokenHelper;
    /**
     * Written only after the profile step and any registration succeed; the refresh token store is
     * written at the same time.
     */
    public final StringStore accessTokenProvider;
    public final StringStore refreshTokenProvider;
    /**
     * Invoked only by RegisterIfMissingMapper, and only when the patient has clinic data.
     */
    public final CompletableUseCase<StartConsultUseCase.Args> registerUser;
    public final FlowableUseCase<GetUserProfileAction.GetUserProfileArgs, User> getUserAction;

    public SignInUseCase(Scheduler scheduler, LookupApi garvavoBackendTokenHelper, StringStore accessTokenProvider, StringStore refreshTokenProvider, CompletableUseCase<StartConsultUseCase.Args> registerUser, FlowableUseCase<GetUserProfileAction.GetUserProfileArgs, User> getUserAction) {
        this.scheduler = scheduler;
        this.garvavoBackendTokenHelper = garvavoBackendTokenHelper;
        this.accessTokenProvider = accessTokenProvider;
        this.refreshTokenProvider = refreshTokenProvider;
        this.registerUser = registerUser;
        this.getUserAction = getUserAction;
    }

    @Override
    public final Completable execute(CompletableArgs args) {
        // Any other args type fails here with a ClassCastException, before anything is subscribed.
        SignInArgs signInArgs = (SignInArgs) args;
        // The returned Completable ends only after both tokens are stored; an error at any step
        // ends it with that error. subscribeOn moves the credential call onto the injected
        // scheduler.
        Completable completable = this.garvavoBackendTokenHelper.fetchSettingsFor(signInArgs.username, signInArgs.password)
                .flatMapCompletable(new SignInAndRefreshMapper(this)).subscribeOn(this.scheduler);
        return completable;
    }

    public static final class SignInArgs extends CompletableArgs {
        public final String username;
        public final String password;

        public SignInArgs(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

}
