/*
 * Turns one SignIn response into the post-sign-in chain of SignInUseCase. It fetches the profile
 * with the access token and hands the User to RegisterIfMissingMapper. Only after that completes
 * does it store both tokens.
 */
package app.garvavo.session;

import app.garvavo.account.GetUserProfileAction;
import app.model.SignIn;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

public final class SignInAndRefreshMapper<T, R> implements Function {
    public final SignInUseCase owner;

    // 获取用户信息，必要时注册，然后保存访问令牌和刷新令牌
    @Override
    public Object apply(Object o) {
        SignIn signIn = (SignIn) o;
        // andThen keeps the token writes from starting until the profile fetch and optional
        // registration complete, so an error in either leaves both stores unwritten. mergeArray
        // then runs the two puts together and completes when both have.
        return owner.getUserAction
                .execute(new GetUserProfileAction.GetUserProfileArgs(signIn.accessToken, true))
                .flatMapCompletable(new RegisterIfMissingMapper(this, signIn)).andThen(
                        io.reactivex.rxjava3.core.Completable.mergeArray(new CompletableSource[] {
                                owner.accessTokenProvider.put(signIn.accessToken),
                                owner.refreshTokenProvider.put(signIn.refreshToken)
                        })
                );
    }

    public SignInAndRefreshMapper(SignInUseCase owner) {
        this.owner = owner;
    }

}
