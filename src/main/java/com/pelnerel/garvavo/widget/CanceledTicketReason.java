/*
 * Custom view that shows why a consultation ticket was canceled and by whom. The constructor
 * inflates a layout holding two TextViews and wraps them in a binding, throwing if either view is
 * absent. setup(Ticket) fills the subtitle view from the ticket's cancelUserRole and the title
 * view from its Reason, hiding whichever one is null.
 */
package com.pelnerel.garvavo.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.TitleSubtitleBinding2;
import app.model.Reason;
import app.model.Ticket;
import app.model.UserRole;

import kotlin.NoWhenBranchMatchedException;

import mts2doc.garvavo.R;

public final class CanceledTicketReason extends ConstraintLayout {
    /**
     * titleView holds the cancel reason and subtitleView holds who canceled, as set up by the
     * constructor.
     */
    public final TitleSubtitleBinding2 binding;

    public CanceledTicketReason(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The layout is inflated without attaching and then added as the single child, so it is
        // added exactly once.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_canceled_ticket_reason, this, false);
        this.addView(view);

        // missingId always names the view about to be looked up. When a lookup returns null, the
        // exception below reports that view's resource name; for example, a missing
        // textViewConsultCanceledBy is reported by that name.
        int missingId = R.id.textViewConsultCancelReason;
        TextView textViewConsultCancelReason = view.findViewById(R.id.textViewConsultCancelReason);
        if (textViewConsultCancelReason != null) {
            missingId = R.id.textViewConsultCanceledBy;
            TextView textViewConsultCanceledBy = view.findViewById(R.id.textViewConsultCanceledBy);
            if (textViewConsultCanceledBy != null) {
                this.binding = new TitleSubtitleBinding2((LinearLayout) view, textViewConsultCancelReason, textViewConsultCanceledBy);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setup(Ticket ticket) {
        TitleSubtitleBinding2 binding = this.binding;
        UserRole cancelUserRole = ticket.cancelUserRole;

        // Each part is hidden or shown on every call, so reusing the view for another ticket never
        // keeps a stale line visible.
        if (cancelUserRole == null) {
            View canceledByView = binding.subtitleView;
            canceledByView.setVisibility(GONE);
        } else {
            View canceledByView = binding.subtitleView;
            canceledByView.setVisibility(VISIBLE);

            TextView canceledByText = binding.subtitleView;

            Context context = this.getContext();
            int textRes;
            // The text depends on the enum's declaration position: ordinal 0 shows the patient
            // string and 1 the doctor string. Reordering UserRole changes which text appears, and
            // any further constant throws.
            switch (cancelUserRole.ordinal()) {
                case 0:
                    textRes = R.string.consultations_canceled_by_patient;
                    break;
                case 1:
                    textRes = R.string.consultations_canceled_by_doctor;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            canceledByText.setText(context.getString(textRes));
        }

        Reason reason = ticket.reason;

        if (reason == null) {
            View reasonView = binding.titleView;
            reasonView.setVisibility(GONE);
        } else {
            View reasonView = binding.titleView;
            reasonView.setVisibility(VISIBLE);
            TextView reasonText = binding.titleView;

            // Builds "<label> <reason name>", with only the name colored. For example, a
            // 7-character label puts start at 8 after the space, and a 4-character name is colored
            // over positions 8 to 12.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(this.getContext().getString(R.string.consultations_cancel_reason));
            builder.append(' ');

            Context context = this.getContext();
            int color = context.getColor(R.color.text_dark_grey);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

            // start is taken after the space is appended, so neither the label nor the space gets
            // the color.
            int start = builder.length();
            builder.append(reason.name);
            builder.setSpan(colorSpan, start, builder.length(), 17);
            // SpannedString copies the builder into an immutable text for the TextView.
            reasonText.setText(new SpannedString(builder));
        }
    }
}
