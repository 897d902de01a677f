/*
 * View contract adding a callback that receives the user once a clinic has been chosen.
 */
package app.clinic.setclinic;

import app.model.User;
import app.clinic.select.SelectClinicView;

import org.jetbrains.annotations.NotNull;

public interface SetClinicView extends SelectClinicView {

  void returnUser(@NotNull User user);
}
