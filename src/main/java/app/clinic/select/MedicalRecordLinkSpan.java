/*
 * Text span that, when tapped, opens a dialog through the host's dialog host with the
 * medical-record message and the shared positive button, under the tag "DLG_MEDICAL_RECORD".
 */
package app.clinic.select;

import android.text.style.ClickableSpan;
import android.view.View;

import mts2doc.garvavo.R;

import app.common.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Кликабельная часть текста c медицинской картой
* */
public final class MedicalRecordLinkSpan extends ClickableSpan {
    public final ClinicHost host;

    /**
     * The host is read only when the span is clicked.
     */
    public MedicalRecordLinkSpan(ClinicHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkParameterIsNotNull(widget, "widget");
        DialogHelper.show(host.getDialogHost(),
                null, R.string.clinic_medical_record_dialog_message, R.string.clinic_dialog_positive_button,
                null, "DLG_MEDICAL_RECORD",
                false, 41, null);
    }
}
