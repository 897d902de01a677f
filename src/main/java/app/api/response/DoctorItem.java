/*
 * Response model for a doctor entry. It holds name parts, degree, category and experience text,
 * photo strings, a rating of any JSON shape, a review count and specialization items. It has the
 * fields of DoctorInfoResponse except description, education and refresher course, and declares
 * them in a different order. Each field comes from its JSON key and is read through a getter.
 * equals, hashCode and toString cover all fourteen fields in declaration order.
 */
package app.api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class DoctorItem {
    /**
     * Typed as Object, so it keeps whatever JSON value arrives, and comparisons rely on the
     * runtime class of that value.
     */
    @SerializedName("rating")
    private Object rating;
    @SerializedName("academic_degree")
    private String academicDegree;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("middle_name")
    private String middleName;
    @SerializedName("experience")
    private String experience;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("surname")
    private String surname;
    @SerializedName("specialization")
    private List<SpecializationItem> specialization;
    /**
     * The primitive int holds 0 when the key is absent, while the boxed userId and reviewsCount
     * hold null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("category")
    private String category;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("call_photo")
    private String callPhoto;
    @SerializedName("reviews_count")
    private Integer reviewsCount;
    @SerializedName("main_photo")
    private String mainPhoto;

    public final String getAcademicDegree() {
        return this.academicDegree;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getCallPhoto() {
        return this.callPhoto;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getExperience() {
        return this.experience;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMiddleName() {
        return this.middleName;
    }

    public final Integer getReviewsCount() {
        return this.reviewsCount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this object's equality
     * and hash.
     */
    public final List<SpecializationItem> getSpecialization() {
        return this.specialization;
    }

    public final String getSurname() {
        return this.surname;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final String getMainPhoto() {
        return this.mainPhoto;
    }

    public final Object getRating() {
        return this.rating;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DoctorItem) {
                DoctorItem other = (DoctorItem) o;
                // Compares the fields in declaration order, the id with == and the rest through
                // i.a; the first mismatch ends the && chain with false.
                if (i.a(rating, other.rating) && i.a(academicDegree, other.academicDegree)
                        && i.a(avatar, other.avatar) && i.a(middleName, other.middleName)
                        && i.a(experience, other.experience) && i.a(userId, other.userId)
                        && i.a(surname, other.surname) && i.a(specialization, other.specialization)
                        && id == other.id && i.a(category, other.category) && i.a(firstName, other.firstName)
                        && i.a(callPhoto, other.callPhoto) && i.a(reviewsCount, other.reviewsCount)
                        && i.a(mainPhoto, other.mainPhoto)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (rating != null ? rating.hashCode() : 0) * 31;
        result = (result + (academicDegree != null ? academicDegree.hashCode() : 0)) * 31;
        result = (result + (avatar != null ? avatar.hashCode() : 0)) * 31;
        result = (result + (middleName != null ? middleName.hashCode() : 0)) * 31;
        result = (result + (experience != null ? experience.hashCode() : 0)) * 31;
        result = (result + (userId != null ? userId.hashCode() : 0)) * 31;
        result = (result + (surname != null ? surname.hashCode() : 0)) * 31;
        // The primitive id is folded in here, with no null check, between specialization and
        // category. With every object field null and id 1, the earlier steps give 0, this line
        // gives 31, and the four later multiplications raise that to 31 to the fifth power,
        // 28629151.
        result = ((result + (specialization != null ? specialization.hashCode() : 0)) * 31 + id) * 31;
        result = (result + (category != null ? category.hashCode() : 0)) * 31;
        result = (result + (firstName != null ? firstName.hashCode() : 0)) * 31;
        result = (result + (callPhoto != null ? callPhoto.hashCode() : 0)) * 31;
        result = (result + (reviewsCount != null ? reviewsCount.hashCode() : 0)) * 31;
        return result + (mainPhoto != null ? mainPhoto.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text form follows the same field order as equals and prints null for unset fields.
        StringBuilder sb = new StringBuilder("DoctorItem(rating=");
        sb.append(this.rating);
        sb.append(", academicDegree=");
        sb.append(this.academicDegree);
        sb.append(", avatar=");
        sb.append(this.avatar);
        sb.append(", middleName=");
        sb.append(this.middleName);
        sb.append(", experience=");
        sb.append(this.experience);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", surname=");
        sb.append(this.surname);
        sb.append(", specialization=");
        sb.append(this.specialization);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", firstName=");
        sb.append(this.firstName);
        sb.append(", callPhoto=");
        sb.append(this.callPhoto);
        sb.append(", reviewsCount=");
        sb.append(this.reviewsCount);
        sb.append(", mainPhoto=");
        sb.append(this.mainPhoto);
        sb.append(")");
        return sb.toString();
    }
}
