/*
 * Copies a specialization item's id, name and description into a specialization model one to one,
 * with no parsing or checks.
 */
package d.a.a.b.mapping;

import app.api.response.SpecializationItem;
import app.model.Specialization;

import u.s.c.i;

public final class SpecializationMapper implements Mapper<SpecializationItem, Specialization> {
   @Override
   public Specialization map(SpecializationItem data) {
      i.e(data, "data");
      int id = data.getId();
      String name = data.getName();
      String description = data.getDescription();
      return new Specialization(id, name, description);
   }
}
