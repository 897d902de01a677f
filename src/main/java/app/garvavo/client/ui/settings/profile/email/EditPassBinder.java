/*
 * Maps the root view of the edit-password layout to a ProgressFormBinding by looking up each
 * required child view by ID. The lookups run in a fixed nested order. The first lookup that
 * returns null stops the chain, and its ID, kept in i, names the missing view in the thrown
 * exception. The included new-password section is bound separately through NewPasswordBinding.bind
 * before the outer binding is built. One shared INSTANCE serves as the binding inflater.
 */
package app.garvavo.client.ui.settings.profile.email;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.NewPasswordBinding;
import app.ui.binding.ProgressFormBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

import org.jetbrains.annotations.NotNull;

public final class EditPassBinder extends Lambda<ProgressFormBinding>
    implements Function1<View, ProgressFormBinding> {
  /**
   * Holds no state, so one shared instance serves every fragment that asks for the inflater.
   */
  public static final EditPassBinder INSTANCE = new EditPassBinder();

  public EditPassBinder() {
    // Arity 1 for the Kotlin Lambda base, matching the single View parameter of invoke.
    super(1);
  }

  @NotNull @Override public ProgressFormBinding invoke(@NotNull View p1) {
    // i is set to the ID about to be looked up before each lookup, so after a failure it still
    // names the view that was not found.
    int i = R.id.buttonEditPassCreate;
    MaterialButton button = p1.findViewById(R.id.buttonEditPassCreate);
    if (button != null) {
      i = R.id.editTextEditPassEnterOldPass;
      TextInputEditText editText = p1.findViewById(R.id.editTextEditPassEnterOldPass);
      if (editText != null) {
        i = R.id.includeEditPass;
        View content = p1.findViewById(R.id.includeEditPass);
        if (content != null) {
          NewPasswordBinding contentBinding = NewPasswordBinding.bind(content);
          i = R.id.progressBarEditPass;
          ProgressBar progress = p1.findViewById(R.id.progressBarEditPass);
          if (progress != null) {
            i = R.id.textInputLayoutEditPassEnterOldPass;
            TextInputLayout emailLayout = p1.findViewById(R.id.textInputLayoutEditPassEnterOldPass);
            if (emailLayout != null) {
              i = R.id.textViewEditPassEnterOldPassTitle;
              TextView emailTitle = p1.findViewById(R.id.textViewEditPassEnterOldPassTitle);
              if (emailTitle != null) {
                i = R.id.textViewEditPassError;
                TextView statusTextView = p1.findViewById(R.id.textViewEditPassError);
                if (statusTextView != null) {
                  // The root is cast to ConstraintLayout, so p1 must be the layout's root view;
                  // any other root type throws ClassCastException here.
                  return new ProgressFormBinding((ConstraintLayout) p1, button, editText, contentBinding, progress, emailLayout, emailTitle, statusTextView);
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a failed lookup. For example, a layout that has the button, edit text and
    // include but lacks progressBarEditPass reports that resource name here.
    throw new NullPointerException("Missing required view with ID: ".concat(p1.getResources().getResourceName(i)));
  }
}
