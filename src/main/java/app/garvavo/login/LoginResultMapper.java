package app.garvavo.login;

import app.contact.Contact;
import app.contact.PhoneNumber;

import io.reactivex.rxjava3.functions.Function;

public final class LoginResultMapper<T, R> implements Function {
    public final LoginUseCase.LoginArgs args;

    public LoginResultMapper(LoginUseCase.LoginArgs args) {
        this.args = args;
    }

    @Override
    public Object apply(Object it) {
        // A secondary email contact or a registered phone number leads to PhoneDestination. Any
        // other result, including other phone states, leads to EmailDestination. Either way the
        // destination string from the args is used.
        return !(it instanceof Contact.SecondaryEmailContact || it instanceof PhoneNumber.Landline)
                ? new LoginUseCase.LoginDestination.EmailDestination(
                this.args.destination)
                : new LoginUseCase.LoginDestination.PhoneDestination(
                this.args.destination);
    }
}
