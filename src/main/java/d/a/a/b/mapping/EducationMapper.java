/*
 * Turns an education response item into an education entry, parsing both start and end with the
 * injected date mapper; the item's text becomes the name.
 */
package d.a.a.b.mapping;

import app.api.response.EducationItem;
import app.model.Education;

import java.util.Date;

import u.s.c.i;

public final class EducationMapper implements Mapper<EducationItem, Education> {
   public final Mapper<String, Date> dateMapper;

   @Override
   public Education map(EducationItem data) {
      i.e(data, "data");
      Date startAt = this.dateMapper.map(data.getDateStart());
      // The end date is parsed unconditionally.
      Date endAt = this.dateMapper.map(data.getDateEnd());
      String name = data.getText();
      return new Education(startAt, endAt, name);
   }

   public EducationMapper(Mapper<String, Date> dateMapper) {
      i.e(dateMapper, "dateMapper");
      this.dateMapper = dateMapper;
   }
}
