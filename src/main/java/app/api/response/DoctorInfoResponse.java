/*
 * Response model for one detailed doctor record. It holds name parts, degree, category and
 * experience text, three photo strings, a rating of any JSON shape, a review count, and lists of
 * education, refresher course and specialization items. Each field is filled from its JSON key and
 * read through a plain getter; there are no setters and no checks. equals, hashCode and toString
 * each cover all seventeen fields in the same order, so two records are equal only when every
 * field matches, including the contents of the lists.
 */
package app.api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class DoctorInfoResponse {
    /**
     * Primitive, so it holds 0 when the id key is missing, whereas the boxed userId and
     * reviewsCount hold null.
     */
    @SerializedName("id")
    private int id;
    /**
     * List equality compares elements pairwise in order using each element's equals, so the same
     * items in a different order make two records unequal.
     */
    @SerializedName("education")
    private List<EducationItem> education;
    /**
     * Typed as Object, so it keeps whatever JSON value arrives, and equals and hashCode defer to
     * the runtime class of that value.
     */
    @SerializedName("rating")
    private Object rating;
    @SerializedName("academic_degree")
    private String academicDegree;
    @SerializedName("description")
    private String description;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("middle_name")
    private String middleName;
    @SerializedName("surname")
    private String surname;
    /**
     * Stored as a string, not a number.
     */
    @SerializedName("experience")
    private String experience;
    @SerializedName("refresher_course")
    private List<RefresherCourseItem> refresherCourse;
    /**
     * Boxed, so null marks a missing user id separately from 0.
     */
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("specialization")
    private List<SpecializationItem> specialization;
    @SerializedName("category")
    private String category;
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

    public final String getMainPhoto() {
        return this.mainPhoto;
    }

    public final String getDescription() {
        return this.description;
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

    public final List<RefresherCourseItem> getRefresherCourse() {
        return this.refresherCourse;
    }

    public final Integer getReviewsCount() {
        return this.reviewsCount;
    }

    public final List<SpecializationItem> getSpecialization() {
        return this.specialization;
    }

    public final String getSurname() {
        return this.surname;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final List<EducationItem> getEducation() {
        return this.education;
    }

    /**
     * Returns the raw deserialized value; check its runtime type before treating it as a number or
     * a string.
     */
    public final Object getRating() {
        return this.rating;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DoctorInfoResponse) {
                DoctorInfoResponse other = (DoctorInfoResponse) o;
                // The id is compared with ==, and the sixteen other fields go through i.a in
                // declaration order; the && chain stops at the first mismatch.
                if (id == other.id && i.a(education, other.education) && i.a(rating, other.rating)
                        && i.a(academicDegree, other.academicDegree) && i.a(description, other.description)
                        && i.a(avatar, other.avatar) && i.a(firstName, other.firstName)
                        && i.a(middleName, other.middleName) && i.a(surname, other.surname)
                        && i.a(experience, other.experience) && i.a(refresherCourse, other.refresherCourse)
                        && i.a(userId, other.userId) && i.a(specialization, other.specialization)
                        && i.a(category, other.category) && i.a(callPhoto, other.callPhoto)
                        && i.a(reviewsCount, other.reviewsCount) && i.a(mainPhoto, other.mainPhoto)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds one field's hash, or 0 for null, and multiplies by 31, wrapping on int
        // overflow. With id 1 and every other field null, the result is 31 to the 16th power,
        // wrapped to an int. Never hash a field here that equals does not compare, or equal
        // records could get different hashes.
        int result = id * 31;
        result = (result + (education != null ? education.hashCode() : 0)) * 31;
        result = (result + (rating != null ? rating.hashCode() : 0)) * 31;
        result = (result + (academicDegree != null ? academicDegree.hashCode() : 0)) * 31;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        result = (result + (avatar != null ? avatar.hashCode() : 0)) * 31;
        result = (result + (firstName != null ? firstName.hashCode() : 0)) * 31;
        result = (result + (middleName != null ? middleName.hashCode() : 0)) * 31;
        result = (result + (surname != null ? surname.hashCode() : 0)) * 31;
        result = (result + (experience != null ? experience.hashCode() : 0)) * 31;
        result = (result + (refresherCourse != null ? refresherCourse.hashCode() : 0)) * 31;
        result = (result + (userId != null ? userId.hashCode() : 0)) * 31;
        result = (result + (specialization != null ? specialization.hashCode() : 0)) * 31;
        result = (result + (category != null ? category.hashCode() : 0)) * 31;
        result = (result + (callPhoto != null ? callPhoto.hashCode() : 0)) * 31;
        result = (result + (reviewsCount != null ? reviewsCount.hashCode() : 0)) * 31;
        return result + (mainPhoto != null ? mainPhoto.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text form lists every field in declaration order; lists and the rating print through
        // their own toString, and unset fields print as null.
        StringBuilder sb = new StringBuilder("DoctorInfoResponse(id=");
        sb.append(this.id);
        sb.append(", education=");
        sb.append(this.education);
        sb.append(", rating=");
        sb.append(this.rating);
        sb.append(", academicDegree=");
        sb.append(this.academicDegree);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", avatar=");
        sb.append(this.avatar);
        sb.append(", firstName=");
        sb.append(this.firstName);
        sb.append(", middleName=");
        sb.append(this.middleName);
        sb.append(", surname=");
        sb.append(this.surname);
        sb.append(", experience=");
        sb.append(this.experience);
        sb.append(", refresherCourse=");
        sb.append(this.refresherCourse);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", specialization=");
        sb.append(this.specialization);
        sb.append(", category=");
        sb.append(this.category);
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
