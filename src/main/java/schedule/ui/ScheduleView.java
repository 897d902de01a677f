/*
 * Actions the schedule UI reports to its presenter: a picked date or a time index.
 */
package schedule.ui;

import androidx.annotation.NonNull;

import app.ui.base.LogoutView;

import java.util.Date;

public interface ScheduleView
    extends LogoutView<ScheduleListView>
{
  void selectTime(int index);

  void selectDate(@NonNull Date date);
}
