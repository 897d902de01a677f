/*
 * Turns a refresher course item into a refresher course; start and end are both parsed with the
 * injected date mapper, and the text becomes the name.
 */
package d.a.a.b.mapping;

import app.api.response.RefresherCourseItem;
import app.model.RefresherCourse;

import java.util.Date;

import u.s.c.i;

public final class RefresherCourseMapper implements Mapper<RefresherCourseItem, RefresherCourse> {
   public final Mapper<String, Date> dateMapper;

   @Override
   public RefresherCourse map(RefresherCourseItem data) {
      i.e(data, "data");
      Date startAt = this.dateMapper.map(data.getDateStart());
      // An unparsable end date fails the whole item.
      Date endAt = this.dateMapper.map(data.getDateEnd());
      String name = data.getText();
      return new RefresherCourse(startAt, endAt, name);
   }

   public RefresherCourseMapper(Mapper<String, Date> dateMapper) {
      i.e(dateMapper, "dateMapper");
      this.dateMapper = dateMapper;
   }
}
