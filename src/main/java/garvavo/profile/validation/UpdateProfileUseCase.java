/*
 * Forwards a set of optional profile fields to the backend helper's updateVisit call and returns
 * its Completable, subscribed on the injected scheduler. UpdateProfileArgs holds the nullable
 * fields, and its constructor uses a bitmask to decide which values are kept. execute passes all
 * nine fields in a fixed order, nulls included.
 */
package garvavo.profile.validation;

import app.usecase.CompletableUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.model.Gender;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateProfileUseCase implements CompletableUseCase {

    public final Scheduler scheduler;
    
    public final GarvavoBackendHelper backendHelper;

    @Override
    public final Completable execute(CompletableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // The nine values go in the order firstName, lastName, age, phone, address, city, date of
        // birth millis, profile type, medical number. Any change to updateVisit's parameters means
        // changing this order to match.
        Completable completable = backendHelper.updateVisit(((UpdateProfileArgs)args).firstName, ((UpdateProfileArgs)args).lastName,
            ((UpdateProfileArgs)args).age, ((UpdateProfileArgs)args).phone, ((UpdateProfileArgs)args).address, ((UpdateProfileArgs)args).city,
                ((UpdateProfileArgs)args).dateOfBirthMillis, ((UpdateProfileArgs)args).profileType, ((UpdateProfileArgs)args).medicalNumber)
                .subscribeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(completable, "garvavoBackendHelper.upd… ).subscribeOn(scheduler)");
        return completable;
    }

    public UpdateProfileUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        this.scheduler = scheduler;
        this.backendHelper = garvavoBackendHelper;
    }

    /**
     * Every field is nullable, and nothing in this class checks the values, so the backend helper
     * receives whatever the caller set.
     */
    public static final class UpdateProfileArgs extends CompletableArgs {
    
        public final String firstName;
    
        public final String lastName;
    
        public final Integer age;
    
        public final String phone;
    
        public final String address;
    
        public final String city;
    
        public final Long dateOfBirthMillis;
    
        public final Gender profileType;
    
        public final String medicalNumber;

        // each set bit of defaultsMask leaves the matching argument null;
        // firstName and age are always left null
        public UpdateProfileArgs(String firstName, String lastName, Integer age, String phone, String address, String city, Long dateOfBirthMillis,
                                 Gender profileType, String medicalNumber, int defaultsMask) {
            super();
            this.firstName = null;
            // Bit values follow argument position: 2 for lastName, 8 for phone, and so on up to
            // 0x100 for medicalNumber. Bits 1 and 4 are never read.
            this.lastName = (defaultsMask & 2) != 0 ? null : lastName;
            this.age = null;
            this.phone = (defaultsMask & 8) != 0 ? null : phone;
            this.address = (defaultsMask & 0x10) != 0 ? null : address;
            this.city = (defaultsMask & 0x20) != 0 ? null : city;
            this.dateOfBirthMillis = (defaultsMask & 0x40) != 0 ? null : dateOfBirthMillis;
            this.profileType = (defaultsMask & 0x80) != 0 ? null : profileType;
            this.medicalNumber = (defaultsMask & 0x100) != 0 ? null : medicalNumber;
        }

        public UpdateProfileArgs() {
            // 511 is 0x1FF, which sets all nine bits, so the no-argument form leaves every field
            // null.
            this(null, null, null, null, null, null, null, null, null, 511);
        }
    }
}
