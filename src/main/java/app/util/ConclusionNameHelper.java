/*
 * Builds the PDF file name for a ticket's conclusion from the ticket id and the date and time the
 * ticket starts.
 */
package app.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.model.Ticket;
import app.time.ConsultTimeHelper;

/**
 * Names the conclusion file of a ticket after the ticket and its date and time, so each ticket's
 * conclusion is stored (and found again) under its own name.
 */
public final class ConclusionNameHelper {
    public final Context context;
    public final ConsultTimeHelper timeHelper;

    public ConclusionNameHelper(Context context, ConsultTimeHelper timeHelper) {
        this.context = context;
        this.timeHelper = timeHelper;
    }

    public String getFileName(Ticket ticket) {
        // Locale.US keeps the digits ASCII whatever the device language. Colons in the time become
        // dashes so the name holds no ':'; for example, ticket 42 whose time formats as 09:05 ends
        // in _09-05.pdf.
        String date = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(ticket.dateStart);
        String time = timeHelper.formatTime(ticket.dateStart).replace(':', '-');
        return "conclusion_" + ticket.id + "_" + date + "_" + time + ".pdf";
    }

    public String getName(Ticket ticket) {
        return getFileName(ticket);
    }
}
