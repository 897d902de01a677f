/*
 * Single shared function that turns the root view of the set-clinic layout into a
 * ButtonProgressBinding2. It looks up the save button, the included clinic form and the progress
 * bar in that order. It throws, naming the first view it cannot find.
 */
package app.clinic.setclinic;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.ui.binding.ClinicFormBinding;
import app.ui.binding.ButtonProgressBinding2;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import u.s.c.i;

public final class SetClinicBindingFactory extends Lambda<ButtonProgressBinding2> implements Function1<View, ButtonProgressBinding2> {
  public static final SetClinicBindingFactory INSTANCE = new SetClinicBindingFactory();

  public ButtonProgressBinding2 invoke(View view) {
    i.e(view, "p1");
    // id tracks the view under lookup: a missing button leaves it at buttonSetClinicSave, and a
    // missing include leaves it at includeSetClinic.
    int id = R.id.buttonSetClinicSave;
    MaterialButton actionButton = (MaterialButton) view.findViewById(R.id.buttonSetClinicSave);
    if (actionButton != null) {
      id = R.id.includeSetClinic;
      View clinicView = view.findViewById(R.id.includeSetClinic);
      if (clinicView != null) {
        ClinicFormBinding contentFormBinding = ClinicFormBinding.bind(clinicView);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBarSetClinic);
        if (progressBar != null) {
          return new ButtonProgressBinding2((ConstraintLayout) view,
              actionButton,
              contentFormBinding,
              progressBar);
        }
        // Reached only when the progress bar is missing, so the message names
        // progressBarSetClinic.
        id = R.id.progressBarSetClinic;
      }
    }

    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }

  public SetClinicBindingFactory() {
    super(1);
  }
}
