/*
 * Builds the full doctor profile from a doctor info response, delegating specializations,
 * education entries, refresher courses and the experience date to four injected mappers.
 * Specializations are required and mapped in source order. Education and refresher courses are
 * optional and pass through as null, not as an empty list, when the response lacks them. Unlike
 * the doctor mapper, it accepts an empty specialization list, and exceptions from the nested
 * mappers propagate exactly as thrown.
 */
package d.a.a.b.mapping;

import app.api.response.DoctorInfoResponse;
import app.api.response.EducationItem;
import app.api.response.RefresherCourseItem;
import app.api.response.SpecializationItem;
import app.model.DoctorInfo;
import app.model.Education;
import app.model.RefresherCourse;
import app.model.Specialization;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import u.s.c.i;
import kotlin.collections.CollectionsKt;

public final class DoctorProfileMapper implements Mapper<DoctorInfoResponse, DoctorInfo> {
   public final Mapper<String, Date> dateMapper;
   public final Mapper<SpecializationItem, Specialization> specializationMapper;
   public final Mapper<EducationItem, Education> educationMapper;
   public final Mapper<RefresherCourseItem, RefresherCourse> refresherCourseMapper;

   @Override
   public DoctorInfo map(DoctorInfoResponse data) {
      i.e(data, "data");
      Iterable specializationItems = data.getSpecialization();
      // Capacity equals the source size for a collection, otherwise 10.
      List<Specialization> specializations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(specializationItems, 10));
      Iterator specializationIterator = specializationItems.iterator();

      while(specializationIterator.hasNext()) {
         SpecializationItem item = (SpecializationItem)specializationIterator.next();
         Specialization specialization = this.specializationMapper.map(item);
         specializations.add(specialization);
      }

      Iterable educationItems = data.getEducation();
      List<Education> educations;
      // Null education stays null, so consumers must tell "not provided" from "none"; an empty
      // source gives an empty list.
      if (educationItems != null) {
         educations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(educationItems, 10));
         Iterator educationIterator = educationItems.iterator();

         while(educationIterator.hasNext()) {
            EducationItem item = (EducationItem)educationIterator.next();
            Education education = this.educationMapper.map(item);
            educations.add(education);
         }
      } else {
         educations = null;
      }

      Iterable refresherCourseItems = data.getRefresherCourse();
      List<RefresherCourse> refresherCourses;
      // Same null-preserving rule as education: absent courses give null, while an empty source
      // gives an empty list.
      if (refresherCourseItems != null) {
         refresherCourses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(refresherCourseItems, 10));
         Iterator refresherCourseIterator = refresherCourseItems.iterator();

         while(refresherCourseIterator.hasNext()) {
            RefresherCourseItem item = (RefresherCourseItem)refresherCourseIterator.next();
            RefresherCourse refresherCourse = this.refresherCourseMapper.map(item);
            refresherCourses.add(refresherCourse);
         }
      } else {
         refresherCourses = null;
      }

      Integer id = data.getId();
      Object rating = data.getRating();
      String academicDegree = data.getAcademicDegree();
      String description = data.getDescription();
      String avatar = data.getAvatar();
      String firstName = data.getFirstName();
      String middleName = data.getMiddleName();
      String secondName = data.getSurname();
      String experience = data.getExperience();
      Date experienceSince;
      // Parsed only when present; the date mapper's format must match the response, or mapping
      // fails here.
      if (experience != null) {
         experienceSince = this.dateMapper.map(experience);
      } else {
         experienceSince = null;
      }

      Integer userId = data.getUserId();
      String category = data.getCategory();
      // Holds the call photo despite its name; the main photo is read separately into photo, and
      // the two are passed in those slots.
      String mainPhoto = data.getCallPhoto();
      Integer reviewCount = data.getReviewsCount();
      String photo = data.getMainPhoto();
      // Id, user id and review count stay nullable Integers, unlike the primitive id of the doctor
      // model.
      return new DoctorInfo(id, educations, rating, academicDegree, description, avatar, firstName, middleName, secondName, experienceSince, refresherCourses, userId, specializations, category, mainPhoto, reviewCount, photo);
   }

   public DoctorProfileMapper(Mapper<String, Date> dateMapper, Mapper<SpecializationItem, Specialization> specializationMapper, Mapper<EducationItem, Education> educationMapper, Mapper<RefresherCourseItem, RefresherCourse> refresherCourseMapper) {
      i.e(dateMapper, "dateMapper");
      i.e(specializationMapper, "specializationMapper");
      i.e(educationMapper, "educationMapper");
      i.e(refresherCourseMapper, "refresherCourseMapper");
      this.dateMapper = dateMapper;
      this.specializationMapper = specializationMapper;
      this.educationMapper = educationMapper;
      this.refresherCourseMapper = refresherCourseMapper;
   }
}
