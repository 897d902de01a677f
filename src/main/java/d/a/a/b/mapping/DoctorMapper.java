/*
 * Builds a doctor model from a doctor response item, mapping its specializations through the
 * injected specialization mapper and its experience string through the date mapper. The first
 * mapped specialization becomes the main one, and an item without any specialization is rejected
 * with a BackendException. Every failure, checked or not, leaves map unchanged through the rethrow
 * helper.
 */
package d.a.a.b.mapping;

import app.network.api.error.BackendException;
import app.api.response.DoctorItem;
import app.api.response.SpecializationItem;
import app.model.Doctor;
import app.model.Specialization;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import u.s.c.i;
import kotlin.collections.CollectionsKt;

public final class DoctorMapper implements Mapper<DoctorItem, Doctor> {
   public final Mapper<String, Date> dateMapper;
   public final Mapper<SpecializationItem, Specialization> specializationMapper;

   @Override
   public Doctor map(DoctorItem data) {
      try {
         i.e(data, "data");
         Iterable specializationItems = data.getSpecialization();
         // Sized to the item count when the source is a collection, otherwise to 10; the source
         // order is kept, and that order decides the main specialization.
         List<Specialization> specializations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(specializationItems, 10));
         Iterator iterator = specializationItems.iterator();

         while(iterator.hasNext()) {
            SpecializationItem item = (SpecializationItem)iterator.next();
            Specialization specialization = this.specializationMapper.map(item);
            specializations.add(specialization);
         }

         int id = data.getId();
         Object rating = data.getRating();
         Integer reviewCount = data.getReviewsCount();
         Integer userId = data.getUserId();
         String firstName = data.getFirstName();
         String secondName = data.getSurname();
         String middleName = data.getMiddleName();
         String avatarurl = data.getAvatar();
         String mainPhoto = data.getMainPhoto();
         String callPhoto = data.getCallPhoto();
         String experience = data.getExperience();
         Date experienceSince;
         // Experience is optional; when present it is parsed into a date, so a malformed string
         // fails the whole mapping.
         if (experience != null) {
            experienceSince = this.dateMapper.map(experience);
         } else {
            experienceSince = null;
         }

         String category = data.getCategory();
         String academicDegree = data.getAcademicDegree();
         i.e(specializations, "$this$firstOrNull");
         // Example: specializations [A, B] give A as main; an empty list gives null and the throw
         // below. All specializations are mapped before this check, so their errors surface first.
         Specialization mainSpecialization = !specializations.isEmpty() ? specializations.get(0) : null;
         if (mainSpecialization != null) {
            return new Doctor(id, rating, reviewCount, userId, firstName, secondName, middleName, avatarurl, mainPhoto, callPhoto, experienceSince, category, academicDegree, specializations, mainSpecialization, null);
         } else {
            throw new BackendException("There is no any doctor specialization");
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   public DoctorMapper(Mapper<String, Date> dateMapper, Mapper<SpecializationItem, Specialization> specializationMapper) {
      i.e(dateMapper, "dateMapper");
      i.e(specializationMapper, "specializationMapper");
      this.dateMapper = dateMapper;
      this.specializationMapper = specializationMapper;
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
