/*
 * Hosts the schedule screen, a date list and a time list driven by a ScheduleViewPresenter built
 * from the SCHEDULE_TARGET argument. The presenter sends dates with a TimesUpdater as the commit
 * callback, and that updater then calls showTimes. Times flagged as pending wait in pendingTimes
 * until PendingTimesAnimator sees a date animation finish. Taps on either list go back to the
 * presenter as selectDate or selectTime.
 */
package schedule.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnerel.garvavo.App;

import app.mvp.MvpView;
import app.mvp.Presenter;
import app.ui.args.FragmentExtensionsKt;
import app.di.ServiceLocator;
import app.ui.base.BaseComponentFragment;
import app.ui.binding.DualListBinding;
import schedule.target.ScheduleTarget;
import app.navigation.AppRouter;
import app.booking.picker.DateAdapter;
import app.client.telemed.widgets.lists.picker.DateListItem;
import app.booking.picker.TimeAdapter;
import app.client.telemed.widgets.lists.picker.TimeListItem;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

import androidx.recyclerview.widget.SimpleItemAnimator;

public final class ScheduleFragment
    extends BaseComponentFragment
    implements ScheduleListView
{
  // Public

  public ScheduleFragment() {
    super(R.layout.fragment_schedule);
  }

  @Override
  public @NonNull Function1<View, DualListBinding> getBindingInflater() {
    return ScheduleBindingFunction.INSTANCE;
  }

  @Override
  public @NonNull MvpView getUi() {
    return this;
  }

  /**
   * A saved state of any other type is ignored and the presenter starts fresh; the router is tied
   * to this fragment's container id.
   */
  @Override
  public @NonNull Presenter createPresenter(@Nullable Serializable state) {
    ServiceLocator container = App.getDiContainer();
    FragmentActivity activity = requireActivity();
    int containerId = getId();
    ScheduleTarget argument = (ScheduleTarget) FragmentExtensionsKt.getArg(this, "SCHEDULE_TARGET");

    ScheduleViewPresenter.ScheduleViewState viewState = state instanceof ScheduleViewPresenter.ScheduleViewState
        ? (ScheduleViewPresenter.ScheduleViewState) state
        : null;
    ScheduleViewPresenter.ScheduleViewArgs args = new ScheduleViewPresenter.ScheduleViewArgs(argument);
    AppRouter router = container.createRouter(activity, this, containerId);

    return new ScheduleViewPresenter(viewState, args, router);
  }

  @Override
  public void showDates(@NonNull List<DateListItem.DateItem> list, @NonNull Runnable commitCallback) {
    // The cast only widens the element type to what the adapter takes, and commitCallback goes to
    // the adapter together with the list.
    dateAdapter.submitList((List<DateListItem>) (List) list, commitCallback);
  }

  @Override
  public void showTimes(@NonNull List<TimeListItem.TimeItem> list, boolean pending) {
    // pending is true after a date tap, while the date list is animating; a later pending call
    // replaces any list still waiting.
    if (pending) {
      // Submitted once the date list animation has finished
      pendingTimes = list;
      hasPendingTimes = true;
    } else {
      timeAdapter.submitList((List<TimeListItem>) (List) list, null);
    }
  }

  @Override
  public void onViewStateRestored(Bundle bundle) {
    super.onViewStateRestored(bundle);

    ScheduleTarget scheduleTarget = (ScheduleTarget) FragmentExtensionsKt.getArg(this, "SCHEDULE_TARGET");
    int titleId;

    // The title depends on the target kind; a null or unknown target throws instead of leaving the
    // default title.
    if (scheduleTarget instanceof ScheduleTarget.DoctorTarget) {
      titleId = R.string.schedule_title;
    } else if ((scheduleTarget instanceof ScheduleTarget.TicketTarget) || (scheduleTarget instanceof ScheduleTarget.ClosedTicketTarget)) {
      titleId = R.string.schedule_time_title;
    } else {
      throw new NoWhenBranchMatchedException();
    }
    FragmentExtensionsKt.setActionBarTitle(this, titleId);

    // The binding must exist by now, and requireNonNull throws if the view was never bound.
    RecyclerView recyclerViewDate = ((DualListBinding) Objects.requireNonNull(binding)).primaryList;
    recyclerViewDate.setHasFixedSize(true);

    // The animator gets this fragment so it can read and clear the pending times when a date
    // animation ends.
    SimpleItemAnimator itemAnimator = new PendingTimesAnimator(recyclerViewDate, this);
    // No change animations
    itemAnimator.setSupportsChangeAnimations(false);
    recyclerViewDate.setItemAnimator(itemAnimator);
    recyclerViewDate.setAdapter(dateAdapter);

    RecyclerView recyclerViewTime = ((DualListBinding) Objects.requireNonNull(binding)).secondaryList;
    recyclerViewTime.setHasFixedSize(true);
    recyclerViewTime.setAdapter(timeAdapter);
  }

  public static final int NO_INDEX = 0;

  /**
   * Both adapters live as long as the fragment and forward taps to the presenter through the
   * listeners below.
   */
  public final DateAdapter dateAdapter = new DateAdapter(new DateSelectListener());
  public final TimeAdapter timeAdapter = new TimeAdapter(R.layout.vh_time_wrapped, new TimeSelectListener());

  /**
   * Shared with PendingTimesAnimator, which clears the flag before submitting the list.
   */
  public List<TimeListItem.TimeItem> pendingTimes = CollectionsKt.emptyList();
  public boolean hasPendingTimes;

  /**
   * Forwards a tapped date to the presenter, which republishes the dates with pending time
   * updates.
   */
  private final class DateSelectListener extends Lambda<Unit> implements Function1<Date, Unit> {
    DateSelectListener() {
      super(1);
    }

    @Override
    public Unit invoke(Date date) {
      ((ScheduleView)getPresenter()).selectDate(date);
      return Unit.INSTANCE;
    }
  }

  /**
   * Forwards the tapped time's index, as TimeAdapter reports it, to the presenter's selectTime.
   */
  private final class TimeSelectListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    TimeSelectListener() {
      super(1);
    }

    @Override
    public Unit invoke(Integer index) {
      ((ScheduleView)getPresenter()).selectTime(index);
      return Unit.INSTANCE;
    }
  }
}
