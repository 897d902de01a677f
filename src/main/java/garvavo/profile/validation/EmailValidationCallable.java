/*
 * Classifies an email string as Empty when blank, Invalid when it fails the AndroidX email
 * pattern, or Valid otherwise. ValidateEmailUseCase runs it inside a Single.
 */
package garvavo.profile.validation;

import java.util.concurrent.Callable;
import kotlin.text.StringsKt;

public final class EmailValidationCallable<V> implements Callable {

    public final ValidateEmailUseCase.ValidateEmailArgs args;

    @Override
    public Object call() {
        Object result;
        // Blank is checked first, so input made only of whitespace reports Empty rather than
        // Invalid.
        if (StringsKt.isBlank(args.email))
            result = ValidateEmailUseCase.EmailValidationResult.Empty.instance;
        else if (!androidx.core.util.PatternsCompat.EMAIL_ADDRESS.matcher(args.email).matches())
            result = ValidateEmailUseCase.EmailValidationResult.Invalid.instance;
        else
            result = ValidateEmailUseCase.EmailValidationResult.Valid.instance;

        return result;
    }

    public EmailValidationCallable(ValidateEmailUseCase.ValidateEmailArgs args) {
        this.args = args;
    }
}
