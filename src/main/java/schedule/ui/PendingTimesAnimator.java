/*
 * Date-list item animator that, once an animation finishes, submits the time slots the fragment
 * held back while dates were animating.
 */
package schedule.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;

public final class PendingTimesAnimator extends DefaultItemAnimator {
  public final RecyclerView recyclerView;
  public final ScheduleFragment fragment;

  @Override
  public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
    if (fragment.hasPendingTimes) {
      fragment.hasPendingTimes = false;

      // Clearing the flag first lets only one finished animation submit, and post runs the submit
      // later on the view's queue, outside the animator callback.
      recyclerView.post(() -> fragment.timeAdapter.submitList((List) fragment.pendingTimes, null));
    }
  }

  public PendingTimesAnimator(@NonNull RecyclerView recyclerView, @NonNull ScheduleFragment fragment) {
    super();
    this.recyclerView = recyclerView;
    this.fragment = fragment;
  }
}
