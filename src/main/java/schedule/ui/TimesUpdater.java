/*
 * Commit callback sent with the date list: when run, it builds the time items for one day and
 * shows them through the presenter's UI. It keeps the days and date captured when publishDates
 * ran, so it shows times for that snapshot even if the presenter's selected date changes later.
 */
package schedule.ui;

import androidx.annotation.NonNull;

import app.mvp.BasePresenter;
import app.model.Slot;
import app.model.TimeSlots;
import app.client.telemed.widgets.lists.picker.TimeListItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

import u.s.c.i;

public final class TimesUpdater
    implements Runnable
{
  @Override
  public final void run() {
    List<TimeSlots> days = this.days;
    Date date = this.date;
    BasePresenter presenter = this.presenter;
    boolean updateAnimated = this.deferTimes;

    for (TimeSlots day : days) {
      if (i.a(day.date, date)) {
        List<Slot> slots = day.slots;

        List<TimeListItem.TimeItem> items;
        // A day with null slots shows an empty time list instead of failing.
        if (slots == null) {
          items = CollectionsKt.emptyList();
        } else {
          items = new ArrayList();
          for (Slot slot : slots) {
            items.add(new TimeListItem.TimeItem(slot));
          }
        }

        ((ScheduleListView) presenter.requireUi()).showTimes(items, updateAnimated);
        return;
      }
    }

    // Reached only when i.a holds for no day in the captured list.
    throw new NoSuchElementException("Collection contains no element matching the predicate.");
  }

  public TimesUpdater(@NonNull ScheduleViewPresenter scheduleViewPresenter, @NonNull List<TimeSlots> list, @NonNull Date date, boolean z) {
    presenter = scheduleViewPresenter;
    days = list;
    this.date = date;
    deferTimes = z;
  }

  public final ScheduleViewPresenter presenter;
  public final List<TimeSlots> days;
  public final Date date;
  public final boolean deferTimes;
}
