/*
 * Describes a doctor as a value whose fields are all final except timeSlots, which callers may
 * reassign after construction. equals, hashCode and toString cover all sixteen fields, timeSlots
 * included, while isSameAs leaves the slots out, so two doctors differing only in their slots
 * match by isSameAs yet are unequal by equals. copy builds a new instance from an existing doctor
 * under a bit mask and then passes through the constructor, whose only null checks are on
 * specializations and mainSpecialization. Every field compared with a null on both sides counts as
 * a match.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Doctor implements Serializable {

    public final int          id;
    /**
     * Typed as Object, so equality and hashing follow whatever runtime type is stored: an Integer
     * 4 and a Double 4.0 are not equal, so two otherwise identical doctors would differ.
     */
    public final Object       rating;
    public final Integer      reviewsCount;
    public final Integer      userId;
    public final String       firstName;
    public final String       surname;
    public final String       middleName;
    public final String       avatar;
    public final String       mainPhoto;
    public final Object       callPhoto;
    public final Date         experience;
    public final String       category;
    public final String       academicDegree;
    public final List<Specialization> specializations;
    public final Specialization mainSpecialization;
    /**
     * The only non-final field; reassigning it changes both equals and hashCode, so a Doctor kept
     * in a hash-based set or map would no longer be found under its old hash after its slots are
     * replaced.
     */
    public List<TimeSlots> timeSlots;

    // Compares all fields except timeSlots.
    public final boolean isSameAs(@NotNull Doctor other) {
        // A null argument fails this check instead of returning false, unlike equals, which
        // answers false for null.
        Intrinsics.checkNotNullParameter(other, "other");
        // After the identity shortcut the fields are compared in declaration order and the first
        // mismatch returns false.
        if (this == other) {
            return true;
        } else if (id != other.id) {
            return false;
        } else if (!Intrinsics.areEqual(rating, other.rating)) {
            return false;
        } else if (!Intrinsics.areEqual(reviewsCount, other.reviewsCount)) {
            return false;
        } else if (!Intrinsics.areEqual(userId, other.userId)) {
            return false;
        } else if (!Intrinsics.areEqual(firstName, other.firstName)) {
            return false;
        } else if (!Intrinsics.areEqual(surname, other.surname)) {
            return false;
        } else if (!Intrinsics.areEqual(middleName, other.middleName)) {
            return false;
        } else if (!Intrinsics.areEqual(avatar, other.avatar)) {
            return false;
        } else if (!Intrinsics.areEqual(mainPhoto, other.mainPhoto)) {
            return false;
        } else if (!Intrinsics.areEqual(callPhoto, other.callPhoto)) {
            return false;
        } else if (!Intrinsics.areEqual(experience, other.experience)) {
            return false;
        } else if (!Intrinsics.areEqual(category, other.category)) {
            return false;
        } else if (!Intrinsics.areEqual(academicDegree, other.academicDegree)) {
            return false;
        } else if (!Intrinsics.areEqual(specializations, other.specializations)) {
            return false;
        } else return Intrinsics.areEqual(mainSpecialization, other.mainSpecialization);
    }

    /**
     * Only specializations and mainSpecialization are checked; firstName and surname carry no
     * annotation and no check, so they may be null, as copy produces when bits 16 or 32 are clear.
     * timeSlots is also unchecked and may be null.
     */
    public Doctor(int id,
                  @Nullable Object rating,
                  @Nullable Integer reviewsCount,
                  @Nullable Integer userId,
                  String firstName,
                  String surname,
                  @Nullable String middleName,
                  @Nullable String avatar,
                  @Nullable String mainPhoto,
                  @Nullable Object callPhoto,
                  @Nullable Date experience,
                  @Nullable String category,
                  @Nullable String academicDegree,
                  List<Specialization> specializations,
                  Specialization mainSpecialization,
                  List<TimeSlots> timeSlots) {
        Intrinsics.checkNotNullParameter(specializations, "specializations");
        Intrinsics.checkNotNullParameter(mainSpecialization, "mainSpecialization");
        this.id = id;
        this.rating = rating;
        this.reviewsCount = reviewsCount;
        this.userId = userId;
        this.firstName = firstName;
        this.surname = surname;
        this.middleName = middleName;
        this.avatar = avatar;
        this.mainPhoto = mainPhoto;
        this.callPhoto = callPhoto;
        this.experience = experience;
        this.category = category;
        this.academicDegree = academicDegree;
        this.specializations = specializations;
        this.mainSpecialization = mainSpecialization;
        this.timeSlots = timeSlots;
    }

    // Set bits of flag take the field from doctor; apart from id, cleared bits give null.
    public static Doctor copy(Doctor doctor,
                              int id ,
                              Object rating ,
                              Integer reviewsCount,
                              Integer userId,
                              String firstName,
                              String surname,
                              String middleName,
                              String avatar,
                              String mainPhoto,
                              Object callPhoto,
                              Date experience,
                              String category,
                              String academicDegree,
                              List specializations,
                              Specialization mainSpecialization,
                              List timeSlots,
                              int flag) {
        List specializationList;
        List timeSlotList;
        // Bit 1 is the one place where a cleared bit keeps the caller's argument: with flag 0 the
        // result takes the passed id, with flag 1 it takes doctor.id.
        if((flag & 1) != 0){
            id = doctor.id;
        }
        // Bits double from here: 2 rating, 4 reviewsCount, 8 userId, and so on up to 32768 for
        // timeSlots, so flag 65535 (all sixteen bits) copies every field and yields a Doctor equal
        // to the source.
        if((flag & 2) != 0){
            rating = doctor.rating;
        }else{
            rating = null;
        }
        if((flag & 4) != 0){
            reviewsCount = doctor.reviewsCount;
        }else{
            reviewsCount = null;
        }
        if((flag & 8) != 0){
            userId = doctor.userId;
        }else{
            userId = null;
        }
        if((flag & 16) != 0){
            firstName = doctor.firstName;
        }else{
            firstName = null;
        }
        if((flag & 32) != 0){
            surname = doctor.surname;
        }else{
            surname = null;
        }
        if((flag & 64) != 0){
            middleName = doctor.middleName;
        }else{
            middleName = null;
        }
        if((flag & 128) != 0){
            avatar = doctor.avatar;
        }else{
            avatar = null;
        }
        if((flag & 256) != 0){
            mainPhoto = doctor.mainPhoto;
        }else{
            mainPhoto = null;
        }
        if((flag & 512) != 0){
            callPhoto = doctor.callPhoto;
        }else{
            callPhoto = null;
        }
        if((flag & 1024) != 0){
            experience = doctor.experience;
        }else{
            experience = null;
        }
        if((flag & 2048) != 0){
            category = doctor.category;
        }else{
            category = null;
        }
        if((flag & 4096) != 0){
            academicDegree = doctor.academicDegree;
        }else{
            academicDegree = null;
        }
        if((flag & 8192) != 0){
            specializationList = doctor.specializations;
        }else{
            specializationList = null;
        }
        if((flag & 16384) != 0){
            mainSpecialization = doctor.mainSpecialization;
        }else{
            mainSpecialization = null;
        }
        if((flag & 32768) != 0){
            timeSlotList = doctor.timeSlots;
        }else{
            timeSlotList = null;
        }
        // A flag without bit 8192 leaves specializationList null and one without bit 16384 leaves
        // mainSpecialization null, and either makes this check throw before any Doctor is built.
        // For example, flag 8192 | 16384 = 24576 copies just the two specialization fields and
        // keeps the argument id, with every other field null.
        Intrinsics.checkNotNullParameter(specializationList, "specializations");
        Intrinsics.checkNotNullParameter(mainSpecialization, "mainSpecialization");
        return new Doctor(id , rating , reviewsCount , userId , firstName , surname , middleName , avatar , mainPhoto , callPhoto , experience , category , academicDegree ,
                specializationList , mainSpecialization , timeSlotList);
    }

    /**
     * Unlike isSameAs, this also requires equal timeSlots, and it returns false for a null or
     * non-Doctor argument.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Doctor) {
            Doctor otherDoctor = (Doctor) other;
            // id is a primitive int compared with !=; every other field goes through
            // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals on
            // the left value.
            if (this.id != otherDoctor.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.rating, otherDoctor.rating)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reviewsCount, otherDoctor.reviewsCount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userId, otherDoctor.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, otherDoctor.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.surname, otherDoctor.surname)) {
                return false;
            } else if (!Intrinsics.areEqual(this.middleName, otherDoctor.middleName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.avatar, otherDoctor.avatar)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mainPhoto, otherDoctor.mainPhoto)) {
                return false;
            } else if (!Intrinsics.areEqual(this.callPhoto, otherDoctor.callPhoto)) {
                return false;
            } else if (!Intrinsics.areEqual(this.experience, otherDoctor.experience)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category, otherDoctor.category)) {
                return false;
            } else if (!Intrinsics.areEqual(this.academicDegree, otherDoctor.academicDegree)) {
                return false;
            } else if (!Intrinsics.areEqual(this.specializations, otherDoctor.specializations)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mainSpecialization, otherDoctor.mainSpecialization)) {
                return false;
            } else return Intrinsics.areEqual(this.timeSlots, otherDoctor.timeSlots);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash starts at id * 31; each later field's hash, or 0 when null, is added and the
        // sum multiplied by 31, except the final timeSlots term, which is added without a
        // multiply. Products overflow and wrap silently in int arithmetic, which still gives a
        // stable result.
        int result = id * 31;
        Object object = rating;
        int objectHash = 0;
        if(object!= null){
            objectHash = object.hashCode();
        }
        // Term order matters: the same values placed in different fields give a different hash, so
        // the order here should match the field order that equals checks.
        result = (result + objectHash) * 31;
        Integer integer = reviewsCount;
        int integerHash = 0;
        if(integer != null){
            integerHash = integer.hashCode();
        }
        result = (result + integerHash) * 31;
        integer = userId;
        integerHash = 0;
        if(integer != null){
            integerHash = integer.hashCode();
        }
        result = (result + integerHash) * 31;
        String string = firstName;
        int stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }

        result = (result + stringHash) * 31;
        string = surname;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        string = middleName;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        string = avatar;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        string = mainPhoto;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        object = callPhoto;
        objectHash = 0;
        if(object != null){
            objectHash = object.hashCode();
        }
        result = (result + objectHash) * 31;

        Date date = experience;
        int dateHash = 0;
        if(date != null){
            dateHash = date.hashCode();
        }
        result = (result + dateHash) * 31;
        string = category;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        string = academicDegree;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        List list = specializations;
        int listHash = 0;
        if(list != null){
            listHash = list.hashCode();
        }
        result = (result + listHash) * 31;
        Specialization specialization = mainSpecialization;
        int specializationHash = 0;
        if(specialization != null){
            specializationHash = specialization.hashCode();
        }
        result = (result + specializationHash) * 31;
        list = timeSlots;
        listHash = 0;
        if(list != null){
            listHash = list.hashCode();
        }
        result = (result + listHash);
        return result;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order; null fields appear as the text null, and
        // lists and nested values print through their own toString.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Doctor(id=").append(id).append(", rating=");
        stringBuilder.append(rating).append(", reviewsCount=").append(reviewsCount);
        stringBuilder.append(", userId=").append(userId).append(", firstName=").append(firstName).append(", surname=").append(surname);
        stringBuilder.append(", middleName=").append(middleName).append(", avatar=").append(avatar).append(", mainPhoto=").append(mainPhoto);
        stringBuilder.append(", callPhoto=").append(callPhoto).append(", experience=").append(experience).append(", category=").append(category);
        stringBuilder.append(", academicDegree=").append(academicDegree).append(", specializations=").append(specializations);
        stringBuilder.append(", mainSpecialization=").append(mainSpecialization).append(", timeSlots=").append(timeSlots).append(")");
        return stringBuilder.toString();
    }

}
