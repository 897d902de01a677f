/*
 * Validates and formats a phone number for a given country and emits one PhoneFormatResult. A
 * blank number yields EmptyPhoneNumber without calling the formatter. Otherwise formatNumber runs
 * with the number and country code, and PhoneFormatMapper turns its output into ValidPhoneNumber
 * or InvalidPhoneNumber. Any error signalled by formatting or mapping is replaced with
 * InvalidPhoneNumber, so callers of a non-blank number see a result, not an error. Only
 * ValidPhoneNumber carries data and defines value equality.
 */
package app.garvavo.validation;

import app.usecase.FlowableUseCase;
import app.service.InternationalFormatter;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** 电话号码格式验证用例 */
public final class PhoneNumberFormatUseCase implements FlowableUseCase  {
    public final Scheduler scheduler;
    /**
     * Only formatNumber is called on it, with the number first and the country code second.
     */
    public final InternationalFormatter phoneNumberHelper;

    public PhoneNumberFormatUseCase(Scheduler scheduler, InternationalFormatter phoneNumberHelper) {
        this.scheduler = scheduler;
        this.phoneNumberHelper = phoneNumberHelper;
    }

    @Override
    public final Single execute(FlowableArgs args) {
        PhoneFormatArgs phoneFormatArgs = (PhoneFormatArgs) args;
        Single result;
        // Whitespace-only input counts as blank, so "  " gives EmptyPhoneNumber rather than
        // InvalidPhoneNumber.
        if (kotlin.text.StringsKt.isBlank(phoneFormatArgs.phoneNumber)) {
            // No subscribeOn here: the constant result is produced on the subscribing thread.
            result = new SingleFromCallable(EmptyPhoneNumberCallable.INSTANCE);
            return result;
        } else {
            // 格式化失败时返回无效号码
            result =
                    new SingleOnErrorReturn<>(
                            this.phoneNumberHelper.formatNumber(phoneFormatArgs.phoneNumber,
                                    phoneFormatArgs.countryCode)
                                    .map(PhoneFormatMapper.INSTANCE),
                            null,
                            PhoneFormatResult.InvalidPhoneNumber.INSTANCE)
                            .subscribeOn(this.scheduler);
            return result;
        }
    }
    public static final class PhoneFormatArgs extends FlowableUseCase.FlowableArgs {
        public final String phoneNumber;
        /**
         * Used only as the second argument to formatNumber; it is ignored when the number is
         * blank.
         */
        public final String countryCode;

        public PhoneFormatArgs(String phoneNumber, String countryCode) {
            this.phoneNumber = phoneNumber;
            this.countryCode = countryCode;
        }
    }
    public static abstract class PhoneFormatResult {
        public PhoneFormatResult(DefaultConstructorMarker marker) {
        }

        public PhoneFormatResult() {
        }

        public static final class ValidPhoneNumber extends PhoneFormatResult {
            /**
             * The number exactly as the formatter returned it; equals and hashCode depend only on
             * this field.
             */
            public final String formattedNumber;

            public ValidPhoneNumber(String formattedNumber) {
                super((DefaultConstructorMarker)null);
                this.formattedNumber = formattedNumber;
            }

            /**
             * Two instances built from the same string are equal even though they are different
             * objects. Two null numbers are also equal, and any other type is never equal.
             */
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof PhoneFormatResult.ValidPhoneNumber) {
                        PhoneFormatResult.ValidPhoneNumber that = (PhoneFormatResult.ValidPhoneNumber)other;
                        if (Intrinsics.areEqual(this.formattedNumber, that.formattedNumber)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                String value = this.formattedNumber;
                // Null maps to 0, which agrees with equals treating two null numbers as equal.
                return value != null ? value.hashCode() : 0;
            }

            @Override
            public String toString() {
                // Prints as "Valid(formattedNumber=...)", so the text does not match the class
                // name.
                return "Valid(formattedNumber=" + this.formattedNumber + ")";
            }
        }

        /**
         * EmptyPhoneNumber and InvalidPhoneNumber do not override equals, so they compare by
         * identity and should be used through INSTANCE.
         */
        public static final class EmptyPhoneNumber extends PhoneFormatResult {
            public static final EmptyPhoneNumber INSTANCE = new EmptyPhoneNumber();

            public EmptyPhoneNumber() {
                super((DefaultConstructorMarker)null);
            }
        }

        public static final class InvalidPhoneNumber extends PhoneFormatResult {
            public static final InvalidPhoneNumber INSTANCE = new InvalidPhoneNumber();

            public InvalidPhoneNumber() {
                super((DefaultConstructorMarker) null);
            }
        }
    }
}
