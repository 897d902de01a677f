/*
 * Maps the root view of the edit-my-data layout to a ButtonProgressBinding3 holding the save
 * button, the bound nested form and the progress bar. Lookups run in order and stop at the first
 * missing view, and that view's ID, tracked in i, is named in the thrown exception.
 */
package app.ui.editmydata;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.ui.binding.ButtonProgressBinding3;
import app.ui.binding.MyDataFormBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

import org.jetbrains.annotations.NotNull;

public final class EditMyDataBinder extends Lambda<ButtonProgressBinding3>
    implements Function1<View, ButtonProgressBinding3> {
  public static final EditMyDataBinder INSTANCE = new EditMyDataBinder();

  public EditMyDataBinder() {
    super(1);
  }

  @NotNull @Override public ButtonProgressBinding3 invoke(@NotNull View p1) {
    int i = R.id.buttonEditMyDataSave;
    MaterialButton button = p1.findViewById(R.id.buttonEditMyDataSave);
    if (button != null) {
      i = R.id.includeEditMyData;
      View content = p1.findViewById(R.id.includeEditMyData);
      if (content != null) {
        MyDataFormBinding contentBinding = MyDataFormBinding.bind(content);
        i = R.id.progressBarEditMyDataSave;
        ProgressBar progress = p1.findViewById(R.id.progressBarEditMyDataSave);
        if (progress != null) {
          // The root must be a ConstraintLayout or this cast throws ClassCastException.
          return new ButtonProgressBinding3((ConstraintLayout) p1, button, contentBinding, progress);
        }
      }
    }
    // Reached only after a failed lookup; i then holds the ID of the first view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(p1.getResources().getResourceName(i)));
  }
}
