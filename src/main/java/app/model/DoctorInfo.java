/*
 * Holds a doctor's detailed profile, including education and refresher-course lists and a
 * free-text description, as final fields that may all be null. The no-argument constructor fills
 * every field with null, and the full constructor stores each argument without checks. equals,
 * hashCode and toString all walk the seventeen fields in the same order, so adding a field means
 * updating all three to keep equal instances hashing alike.
 */
package app.model;

import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class DoctorInfo {
    /**
     * Boxed and nullable, unlike Doctor's int id, so an empty profile has no id at all rather than
     * 0.
     */
    public final Integer               id;
    public final List<Education>       education;
    public final Object                rating;
    public final String                academicDegree;
    public final String                description;
    public final String                avatar;
    public final String                firstName;
    public final String                middleName;
    public final String                surname;
    public final Date                  experience;
    public final List<RefresherCourse> refresherCourse;
    public final Integer               userId;
    public final List<Specialization>  specializations;
    public final String                category;
    /**
     * A String here, whereas Doctor holds callPhoto as Object.
     */
    public final String                callPhoto;
    public final Integer               reviewsCount;
    public final String                mainPhoto;


    /**
     * Passes seventeen nulls, one per field in constructor order; two instances made this way are
     * equal and both hash to 0.
     */
    public DoctorInfo(){
        this(null , null , null , null , null , null , null , null , null , null , null , null , null , null , null , null , null);
    }


    public DoctorInfo(@Nullable Integer id,
                      @Nullable List<Education> education,
                      @Nullable Object rating,
                      @Nullable String academicDegree,
                      @Nullable String description,
                      @Nullable String avatar,
                      String firstName,
                      String middleName,
                      String surname,
                      @Nullable Date experience,
                      @Nullable List<RefresherCourse> refresherCourse,
                      @Nullable Integer userId,
                      @Nullable List<Specialization> specializations,
                      @Nullable String category,
                      @Nullable String callPhoto,
                      @Nullable Integer reviewsCount,
                      @Nullable String mainPhoto) {
        this.id = id;
        this.education = education;
        this.rating = rating;
        this.academicDegree = academicDegree;
        this.description = description;
        this.avatar = avatar;
        this.firstName = firstName;
        this.middleName = middleName;
        this.surname = surname;
        this.experience = experience;
        this.refresherCourse = refresherCourse;
        this.userId = userId;
        this.specializations = specializations;
        this.category = category;
        this.callPhoto = callPhoto;
        this.reviewsCount = reviewsCount;
        this.mainPhoto = mainPhoto;
    }


    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof DoctorInfo) {
            DoctorInfo otherDoctorInfo = (DoctorInfo) other;
            // Intrinsics.areEqual counts null against null as a match; the education,
            // refresherCourse and specializations lists compare by List.equals, element by element
            // and in order, which relies on the element types' own equals.
            if (!Intrinsics.areEqual(this.id, otherDoctorInfo.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.education, otherDoctorInfo.education)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rating, otherDoctorInfo.rating)) {
                return false;
            } else if (!Intrinsics.areEqual(this.academicDegree, otherDoctorInfo.academicDegree)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, otherDoctorInfo.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.avatar, otherDoctorInfo.avatar)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, otherDoctorInfo.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.middleName, otherDoctorInfo.middleName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.surname, otherDoctorInfo.surname)) {
                return false;
            } else if (!Intrinsics.areEqual(this.experience, otherDoctorInfo.experience)) {
                return false;
            } else if (!Intrinsics.areEqual(this.refresherCourse, otherDoctorInfo.refresherCourse)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userId, otherDoctorInfo.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.specializations, otherDoctorInfo.specializations)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category, otherDoctorInfo.category)) {
                return false;
            } else if (!Intrinsics.areEqual(this.callPhoto, otherDoctorInfo.callPhoto)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reviewsCount, otherDoctorInfo.reviewsCount)) {
                return false;
            } else return Intrinsics.areEqual(this.mainPhoto, otherDoctorInfo.mainPhoto);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starting at 0, the first term is just the id hash times 31. With only id = 7 set and
        // everything else null, the seventeen-field fold gives 7 * 31^16, wrapped to int.
        int result = 0;
        Integer integer = id;
        int integerHash = 0;
        if(integer != null){
            integerHash = integer.hashCode();
        }
        result = (result + integerHash) * 31;
        List list = education;
        int listHash = 0;
        if(list != null){
            listHash = list.hashCode();
        }
        result = (result + listHash) * 31;
        Object object = rating;
        int objectHash = 0;
        if(object != null){
            objectHash = object.hashCode();
        }
        result = (result + objectHash) * 31;
        String string = academicDegree;
        int stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        string = description;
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
        string = firstName;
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
        string = surname;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        Date date = experience;
        int dateHash = 0;
        if(date != null){
            dateHash = date.hashCode();
        }
        result = (result + dateHash) * 31;
        list = refresherCourse;
        listHash = 0;
        if(list!= null){
            listHash = list.hashCode();
        }
        result = (result + listHash) * 31;
        integer = userId;
        integerHash = 0;
        if(integer != null){
            integerHash = integer.hashCode();
        }
        result = (result + integerHash) * 31;
        list = specializations;
        listHash = 0;
        if(list != null){
            listHash = list.hashCode();
        }
        result = (result + listHash) * 31;
        string = category;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        string = callPhoto;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        integer = reviewsCount;
        integerHash = 0;
        if(integer != null){
            integerHash = integer.hashCode();
        }
        result = (result + integerHash) * 31;
        string = mainPhoto;
        stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        // mainPhoto is the last term and is added without a trailing multiply.
        return result + stringHash;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and the lists print through List.toString, which
        // calls each element's toString.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DoctorInfo(id=").append(id).append(", education=").append(education);
        stringBuilder.append(", rating=").append(rating).append(", academicDegree=").append(academicDegree).append(", description=").append(description);
        stringBuilder.append(", avatar=").append(avatar).append(", firstName=").append(firstName).append(", middleName=").append(middleName);
        stringBuilder.append(", surname=").append(surname).append(", experience=").append(experience).append(", refresherCourse=").append(refresherCourse);
        stringBuilder.append(", userId=").append(userId).append(", specializations=").append(specializations).append(", category=").append(category);
        stringBuilder.append(", callPhoto=").append(callPhoto).append(", reviewsCount=").append(reviewsCount).append(", mainPhoto=").append(mainPhoto).append(")");
        return stringBuilder.toString();
    }
}
