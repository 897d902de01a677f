/*
 * Decides, once the user profile is fetched during sign-in, whether to run the registration use
 * case. It reaches registerUser through the owning SignInAndRefreshMapper and its SignInUseCase,
 * and builds the registration args from the sign-in access token.
 */
package app.garvavo.session;

import app.garvavo.consult.session.StartConsultUseCase;
import app.model.SignIn;
import app.model.User;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;

public final class RegisterIfMissingMapper<T, R> implements Function {
    public final SignInAndRefreshMapper owner;
    public final SignIn args;

    // 患者没有诊所信息时直接完成，否则注册用户
    @Override
    public Object apply(Object o) {
        User user = (User) o;
        // The skip needs both fields to be null; if either clinicId or defaultClinic is set,
        // registration runs with the access token.
        return user.patient.clinicId == null && user.patient.defaultClinic == null ? CompletableEmpty.INSTANCE : this.owner.owner.registerUser.execute(new StartConsultUseCase.Args(this.args.accessToken));
    }

    public RegisterIfMissingMapper(SignInAndRefreshMapper owner, SignIn args) {
        this.owner = owner;
        this.args = args;
    }
}
