/*
 * Renders a list of DoctorInfoItem entries as title rows and description rows, and diffs submitted
 * lists with DoctorInfoDiffCallback. getItemViewType maps Title to 1 and Description to 2.
 * onCreateViewHolder inflates the matching layout into a TitleViewHolder or DescriptionViewHolder,
 * and onBindViewHolder fills that holder from the item at the same position. Description rows turn
 * their optional start and end dates into a single year or a year range shown above the text. Any
 * other item kind, any other view type, or a holder that does not fit its item ends in an
 * exception rather than an empty row.
 */
package app.ui.doctor.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TitleSubtitleBinding;
import app.ui.binding.TwoLabelBinding;
import app.state.UnexpectedStateException;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import mts2doc.garvavo.R;

import u.s.c.i;

public final class DoctorInfoAdapter extends ListAdapter<DoctorInfoItem, RecyclerView.ViewHolder> {

    @Override
    public int getItemViewType(int position) {
        DoctorInfoItem item = getCurrentList().get(position);
        if (item instanceof DoctorInfoItem.Title) {
            // These numbers must match the cases in onCreateViewHolder, so a new item kind needs
            // both methods updated together.
            return 1;
        } else if (item instanceof DoctorInfoItem.Description) {
            return 2;
        } else {
            // Reached only for a DoctorInfoItem subclass other than Title and Description.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        i.e(holder, "holder");
        DoctorInfoItem item = getCurrentList().get(position);
        // Both the holder kind and the item kind are checked, so a holder is only bound to the
        // item kind it was created for.
        if (holder instanceof TitleViewHolder && item instanceof DoctorInfoItem.Title) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            DoctorInfoItem.Title title = (DoctorInfoItem.Title) item;
            i.e(title, "title");
            // textResId is a string resource ID, so this setText overload resolves it through the
            // view's resources.
            titleHolder.binding.subtitleText.setText(title.textResId);
        } else if (holder instanceof DescriptionViewHolder && item instanceof DoctorInfoItem.Description) {
            DescriptionViewHolder descriptionHolder = (DescriptionViewHolder) holder;
            DoctorInfoItem.Description description = (DoctorInfoItem.Description) item;
            i.e(description, "description");
            Date dateStart = description.dateStart;
            Integer yearStart = null;
            if (dateStart != null) {
                // Calendar.getInstance uses the default time zone, so the year is the one the date
                // falls in on this device.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateStart);
                yearStart = calendar.get(Calendar.YEAR);
            }
            Date dateEnd = description.dateEnd;
            Integer yearEnd = null;
            if (dateEnd != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateEnd);
                yearEnd = calendar.get(Calendar.YEAR);
            }
            View itemView = descriptionHolder.itemView;
            // A single year is shown when the end year is missing or equal to the start year
            String dates = null;
            if (yearStart != null) {
                if (yearEnd != null && yearEnd.intValue() - yearStart.intValue() != 0) {
                    // For start 2015 and end 2019 both years go into the format string; for 2015
                    // and 2015, or 2015 with no end date, the row shows just 2015.
                    dates = itemView.getContext().getString(R.string.doctors_page_dates_format, yearStart, yearEnd);
                    i.d(dates, "context.getString(R.stri\u2026rmat, yearStart, yearEnd)");
                } else {
                    dates = String.valueOf(yearStart.intValue());
                }
            }
            TwoLabelBinding binding = descriptionHolder.binding;
            TextView dateView = binding.firstLabel;
            i.d(dateView, "textViewDoctorInfoDate");
            // With no start year the date label is hidden, whatever the end date holds.
            dateView.setVisibility(dates != null ? View.VISIBLE : View.GONE);
            TextView dateTextView = binding.firstLabel;
            i.d(dateTextView, "textViewDoctorInfoDate");
            dateTextView.setText(dates);
            TextView descriptionView = binding.secondLabel;
            i.d(descriptionView, "textViewDoctorInfoDescription");
            descriptionView.setText(description.text);
        } else {
            // Reached when the holder does not fit the kind of item at this position.
            throw rethrow(new UnexpectedStateException("Cannot bind view holder", null, 2));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        i.e(parent, "parent");
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_doctor_info_title, parent, false);
            Objects.requireNonNull(view, "rootView");
            // The title layout's root is the TextView itself, so the same view is both the root
            // and the subtitle in the binding.
            TextView titleView = (TextView) view;
            TitleSubtitleBinding binding = new TitleSubtitleBinding(titleView, titleView);
            i.d(binding, "VhDoctorInfoTitleBinding\u2026  false\n                )");
            return new TitleViewHolder(binding);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vh_doctor_info_description, parent, false);
            // missingId always names the view about to be looked up, so if either lookup fails the
            // exception names the view that was not found.
            int missingId = R.id.textViewDoctorInfoDate;
            TextView dateView = (TextView) view.findViewById(R.id.textViewDoctorInfoDate);
            if (dateView != null) {
                missingId = R.id.textViewDoctorInfoDescription;
                TextView descriptionView = (TextView) view.findViewById(R.id.textViewDoctorInfoDescription);
                if (descriptionView != null) {
                    TwoLabelBinding binding = new TwoLabelBinding((LinearLayout) view, dateView, descriptionView);
                    i.d(binding, "VhDoctorInfoDescriptionB\u2026  false\n                )");
                    return new DescriptionViewHolder(binding);
                }
            }
            // A layout lacking either label fails here at creation instead of later at bind time.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            throw rethrow(new UnexpectedStateException("Unexpected view type", null, 2));
        }
    }

    public DoctorInfoAdapter() {
        // The diff callback decides which rows DiffUtil treats as the same item and which as
        // changed.
        super(new DoctorInfoDiffCallback());
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
