/*
 * SelectClinicFragment implements this by returning its component as the host.
 */
package app.clinic.select;

import app.dialog.ErrorDialogs;

/**
 * The screen a clinic link span belongs to: the spans open their dialogs through its dialog host.
 */
public interface ClinicHost {
    ErrorDialogs getDialogHost();
}
