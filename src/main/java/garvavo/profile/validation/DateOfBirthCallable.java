/*
 * Decides whether a typed day-month-year date of birth is well formed and at least 18 years in the
 * past, and returns one of the DateOfBirthResult values. The owning use case supplies the shared
 * date format and wraps this callable in a Single, so call runs when that Single is subscribed.
 */
package garvavo.profile.validation;

import android.util.Log;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DateOfBirthCallable<V> implements Callable {
    
    public final ValidateDateOfBirthUseCase owner;
    
    public final ValidateDateOfBirthUseCase.DateArgs args;

    @Override
    public Object call() {
        Object result;

        // Eight characters is the length of a full ddMMyyyy string. Anything shorter is reported
        // as Malformed without a parse, so a partly typed date never reaches the parser.
        if (args.dateText.length() < 8) {
            result = ValidateDateOfBirthUseCase.DateOfBirthResult.Malformed.instance;
        } else {
            try {
                Date date = owner.dateFormat.parse(args.dateText);
                if (date != null) {
                    Calendar dob = Calendar.getInstance();
                    Calendar today = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(dob, "dob");
                    dob.setTime(date);
                    // Calendar months count from zero, so one is added. Age starts as the plain
                    // year difference and is corrected below for a birthday not yet reached this
                    // year.
                    int thisMonth = today.get(2) + 1;
                    int dobMonth = dob.get(2) + 1;
                    int age = today.get(1) - dob.get(1);

                    boolean isAdult;

                    if (age > 18) {
                        isAdult = true;
                    } else {
                        // At exactly 18 years apart, the birthday decides. For someone born 15
                        // March 2006, a check on 14 March 2024 gives Underage and a check on 15
                        // March 2024 gives Valid.
                        if (age == 18) {
                            if (dobMonth < thisMonth) {
                                isAdult = true;
                            } else if (dobMonth == thisMonth) {
                                int todayDay = today.get(5);
                                isAdult = dob.get(5) <= todayDay;
                            } else {
                                isAdult = false;
                            }
                        } else {
                            isAdult = false;
                        }
                    }

                    result = isAdult ? new ValidateDateOfBirthUseCase.DateOfBirthResult.Valid(date.getTime()) : ValidateDateOfBirthUseCase.DateOfBirthResult.Underage.instance;
                } else {
                    result = ValidateDateOfBirthUseCase.DateOfBirthResult.Underage.instance;
                }
            } catch (ParseException e) {
                // A parse failure is logged under the owner's simple class name and is reported as
                // Underage, not Malformed.
                Log.e(Reflection.getOrCreateKotlinClass(owner.getClass()).getSimpleName(), e.getMessage(), e);
                result = ValidateDateOfBirthUseCase.DateOfBirthResult.Underage.instance;
            }
        }

        return result;
    }

    public DateOfBirthCallable(ValidateDateOfBirthUseCase owner, ValidateDateOfBirthUseCase.DateArgs args) {
        this.owner = owner;
        this.args = args;
    }
}
