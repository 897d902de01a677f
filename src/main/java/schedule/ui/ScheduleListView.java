/*
 * View contract the presenter pushes schedule data through: date items with a callback run once
 * they are shown, then the chosen date's time items.
 */
package schedule.ui;

import androidx.annotation.NonNull;

import app.mvp.MvpView;
import app.client.telemed.widgets.lists.picker.DateListItem;
import app.client.telemed.widgets.lists.picker.TimeListItem;

import java.util.List;

public interface ScheduleListView extends MvpView
{
  void showDates(@NonNull List<DateListItem.DateItem> list, @NonNull Runnable commitCallback);

  void showTimes(@NonNull List<TimeListItem.TimeItem> list,
                 boolean updateAnimated);
}
