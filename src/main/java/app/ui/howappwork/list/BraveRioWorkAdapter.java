/*
 * Shows a fixed sequence of illustrated pages in a RecyclerView, each pairing a drawable with a
 * string resource. The list starts with seven pages, and the constructor may prepend two more, so
 * the count is set once the adapter exists. onCreateViewHolder inflates one layout per page and
 * builds a ScrollImageBinding from its views, failing at once if a required child is missing.
 * onBindViewHolder then sets the image and message for the position.
 */
package app.ui.howappwork.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ScrollImageBinding;
import app.braverio.data.BraveRioViewHolder;
import app.braverio.data.BraveRioWorkData;

import java.util.List;

import mts2doc.garvavo.R;

import kotlin.collections.CollectionsKt;
import u.s.c.i;

public final class BraveRioWorkAdapter extends RecyclerView.Adapter<BraveRioViewHolder> {
    /**
     * The list is mutable so the constructor can insert pages at the front, and the order here is
     * the display order.
     */
    public final List<BraveRioWorkData> items = CollectionsKt.mutableListOf(new BraveRioWorkData[]{
            new BraveRioWorkData(R.drawable.how_app_work_third, R.string.how_app_work_third_info),
            new BraveRioWorkData(R.drawable.how_app_work_fourth, R.string.how_app_work_fourth_info),
            new BraveRioWorkData(R.drawable.how_app_work_fifth, R.string.how_app_work_fifth_info),
            new BraveRioWorkData(R.drawable.how_app_work_sixth, R.string.how_app_work_sixth_info),
            new BraveRioWorkData(R.drawable.how_app_work_seventh, R.string.how_app_work_seventh_info),
            new BraveRioWorkData(R.drawable.how_app_work_eighth, R.string.how_app_work_eighth_info),
            new BraveRioWorkData(R.drawable.how_app_work_ninth, R.string.how_app_work_ninth_info)
    });

    @Override
    public void onBindViewHolder(BraveRioViewHolder holder, int position) {
        BraveRioViewHolder viewHolder = holder;
        i.e(viewHolder, "holder");
        BraveRioWorkData data = items.get(position);
        i.e(data, "data");
        viewHolder.binding.imageView.setImageResource(data.drawableRes);
        viewHolder.binding.messageText.setText(data.stringRes);
    }

    @Override
    public BraveRioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        i.e(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_how_app_work, parent, false);
        int missingId = R.id.imageViewBraveRioWorkInfo;
        ImageView imageView = (ImageView) view.findViewById(R.id.imageViewBraveRioWorkInfo);
        if (imageView != null) {
            // The layout root is cast to ScrollView and passed into two slots of the binding, so
            // the layout's root must be a ScrollView.
            ScrollView scrollView = (ScrollView) view;
            TextView textView = (TextView) view.findViewById(R.id.textViewBraveRioWorkInfo);
            if (textView != null) {
                ScrollImageBinding binding = new ScrollImageBinding(scrollView, imageView, scrollView, textView);
                i.d(binding, "VhBraveRioWorkBinding.infl\u2026.context), parent, false)");
                return new BraveRioViewHolder(binding);
            }
            // Reached only when the image was found but the text view was not, so the error names
            // the text view's ID.
            missingId = R.id.textViewBraveRioWorkInfo;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BraveRioWorkAdapter(boolean firstScreenWork) {
        // With firstScreenWork false, the first and second pages go before the other seven, giving
        // nine pages in order; with true, only the third to ninth pages show.
        if (!firstScreenWork)
            items.addAll(0, CollectionsKt.listOf(new BraveRioWorkData[]{
                    new BraveRioWorkData(R.drawable.how_app_work_first, R.string.how_app_work_first_info),
                    new BraveRioWorkData(R.drawable.how_app_work_second, R.string.how_app_work_second_info)}));
    }
}
