/*
 * Binds the schedule layout by finding its date and time RecyclerViews inside the root
 * ConstraintLayout and wrapping all three in a DualListBinding, failing at once when either list
 * is absent.
 */
package schedule.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DualListBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

public final class ScheduleBindingFunction extends Lambda<DualListBinding> implements Function1<View, DualListBinding> {

  public static final ScheduleBindingFunction INSTANCE = new ScheduleBindingFunction();

  @Override
  public DualListBinding invoke(View view) {
    // missingId always names the view about to be looked up, so the exception reports the first
    // one not found; e.g. a found date list with no time list reports recyclerViewScheduleTime.
    int missingId = R.id.recyclerViewScheduleDate;
    RecyclerView recyclerViewDate = (RecyclerView) view.findViewById(R.id.recyclerViewScheduleDate);
    if (recyclerViewDate != null) {
      missingId = R.id.recyclerViewScheduleTime;
      RecyclerView recyclerViewTime = (RecyclerView) view.findViewById(R.id.recyclerViewScheduleTime);
      if (recyclerViewTime != null) {
        return new DualListBinding((ConstraintLayout) view, recyclerViewDate, recyclerViewTime);
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public ScheduleBindingFunction() {
    super(1);
  }
}
