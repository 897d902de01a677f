/*
 * Checks a name and returns Empty for blank input, TooShort for fewer than three characters,
 * InvalidCharacters if any character is not a letter, or Valid otherwise. ValidateNameUseCase
 * wraps it in a Single.
 */
package garvavo.profile.validation;

import java.util.concurrent.Callable;
import kotlin.text.StringsKt;

public final class NameValidationCallable<V> implements Callable {

    public final ValidateNameUseCase.NameArgs args;

    @Override
    public Object call() {
        ValidateNameUseCase.NameValidationResult result;

        if (StringsKt.isBlank(args.name)) {
            result = ValidateNameUseCase.NameValidationResult.Empty.instance;
        } else if (args.name.length() < 3) {
            result = ValidateNameUseCase.NameValidationResult.TooShort.instance;
        } else {
            String name = args.name;
            // first character that is not a letter, if any
            Character firstNonLetter = null;
            for (int index = 0; index < name.length(); index++) {
                char character = name.charAt(index);
                if (!Character.isLetter(character)) {
                    firstNonLetter = character;
                    break;
                }
            }

            // Spaces, hyphens and apostrophes are not letters, so a name such as "Anne-Marie"
            // gives InvalidCharacters.
            if (firstNonLetter != null) {
                result = ValidateNameUseCase.NameValidationResult.InvalidCharacters.instance;
            } else {
                result = ValidateNameUseCase.NameValidationResult.Valid.instance;
            }
        }
        return result;
    }

    public NameValidationCallable(ValidateNameUseCase.NameArgs args) {
        this.args = args;
    }
}
