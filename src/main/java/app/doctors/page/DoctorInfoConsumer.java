/*
 * Turns a loaded DoctorInfo into a flat list of title and description items, caches it on the
 * presenter and pushes it to the view. Sections come in a fixed order: general information,
 * refresher courses, then education. A section appears only when its field is non-null, and a
 * non-null empty list still adds its title alone. For example, a null description, two courses and
 * null education give three items: one title and two descriptions.
 */
package app.doctors.page;

import androidx.annotation.NonNull;

import app.ui.doctor.info.DoctorInfoItem;
import app.model.DoctorInfo;
import app.model.Education;
import app.model.RefresherCourse;

import java.util.ArrayList;
import java.util.List;

import mts2doc.garvavo.R;

public final class DoctorInfoConsumer<T> implements io.reactivex.rxjava3.functions.Consumer<DoctorInfo> {
  @NonNull public final DoctorsPagePresenter presenter;

  public DoctorInfoConsumer(@NonNull final DoctorsPagePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(DoctorInfo info) {
    final List<DoctorInfoItem> doctorInfoItems = new ArrayList<>();
    String description = info.description;
    if (description != null) {
      doctorInfoItems.add(new DoctorInfoItem.Title(R.string.doctors_page_general_information));
      doctorInfoItems.add(new DoctorInfoItem.Description(description, null, null));
    }
    List<RefresherCourse> refresherCourse = info.refresherCourse;
    if (refresherCourse != null) {
      doctorInfoItems.add(new DoctorInfoItem.Title(R.string.doctors_page_refresher_courses));
      for (final RefresherCourse r : refresherCourse) {
        // Each course keeps its start and end dates, while the general description at the top
        // passes null for both.
        doctorInfoItems.add(new DoctorInfoItem.Description(r.text, r.dateStart, r.dateEnd));
      }
    }
    List<Education> education = info.education;
    if (education != null) {
      doctorInfoItems.add(new DoctorInfoItem.Title(R.string.doctors_page_education));
      for (final Education e : education) {
        doctorInfoItems.add(new DoctorInfoItem.Description(e.text, e.dateStart, e.dateEnd));
      }
    }
    // Caching lets start() replay the items after a rebind, and a non-null value makes
    // loadDoctorData skip the info request.
    presenter.doctorInfoItems = doctorInfoItems;
    DoctorsPagePresenter.uiOf(presenter).showDoctorInfoItems(doctorInfoItems);
  }
}
