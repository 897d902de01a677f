/*
 * Text span that, when tapped, opens a dialog through the host's dialog host with the agreement
 * message and the shared positive button, under the tag "DLG_AGREED".
 */
package app.clinic.select;

import android.text.style.ClickableSpan;
import android.view.View;

import mts2doc.garvavo.R;

import app.common.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Кликабельная часть текста c соглашением
 */
public final class AgreedLinkSpan extends ClickableSpan {
    public final ClinicHost host;

    public AgreedLinkSpan(ClinicHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View widget) {
        // Throws at once if the clicked view is null.
        Intrinsics.checkParameterIsNotNull(widget, "widget");
        DialogHelper.show(host.getDialogHost(),
                null, R.string.clinic_agreed_dialog_message, R.string.clinic_dialog_positive_button,
                null, "DLG_AGREED",
                false, 41, null);
    }
}
