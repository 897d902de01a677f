/*
 * Message dialog built from a custom layout inside a Material alert dialog. Factory.create2 packs
 * the title, message, button labels and secondary button position into the fragment arguments
 * under fixed keys. onCreateDialog reads them back under the same keys to fill or hide each view.
 * Both button clicks look up a listener with findListener, report Positive or Dismiss to it if one
 * exists, and then dismiss the dialog. The keys must stay identical on both sides, or values
 * silently go missing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import mts2doc.garvavo.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.os.BundleKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.common.DialogHelper;
import u.s.c.i;

public final class MessageDialogFragment extends AppCompatDialogFragment {
    public static final Factory factory = new Factory(null);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating with no parent means the layout is attached only through the dialog builder's
        // setView below.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_view, null);
        View findViewById = view.findViewById(R.id.textViewDialogTitle);
        i.d(findViewById, "view.findViewById(R.id.textViewDialogTitle)");
        TextView textTitle = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.textViewDialogMessage);
        i.d(findViewById2, "view.findViewById(R.id.textViewDialogMessage)");
        TextView textMessage = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.buttonDialogMain);
        i.d(findViewById3, "view.findViewById(R.id.buttonDialogMain)");
        MaterialButton buttonMain = (MaterialButton) findViewById3;

        // This throws if the fragment was created without arguments, so instances should come from
        // the factory.
        Bundle bundle = requireArguments();
        String title = bundle.getString("title");
        if (title != null) {
            textTitle.setText(title);
        } else {
            // 8 is View.GONE, so a dialog without a title takes no space for it.
            textTitle.setVisibility(8);
        }

        textMessage.setText(DialogHelper.getStringArgument(bundle, "message"));
        String mainButton = bundle.getString("main_button");
        // The main button exists only when a label was given; a null label from the factory
        // default hides it entirely.
        if (mainButton != null) {
            buttonMain.setText(mainButton);
            buttonMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The listener is looked up at click time rather than once, so it reflects the
                    // fragment's current target, parent and activity.
                    DialogActionListener listener = findListener(MessageDialogFragment.this);
                    if (listener != null) {
                        listener.onDialogAction(MessageDialogFragment.this, DialogAction.Positive.instance);
                    }
                    // Dismissal happens whether or not a listener was found.
                    MessageDialogFragment.this.dismiss();
                }
            });
        } else {
            buttonMain.setVisibility(8);
        }

        boolean useLeftButton = bundle.getBoolean("USE_LEFT_SECONDARY_BUTTON");
        MaterialButton buttonSecondary;
        // The flag picks one of two secondary button views in the layout; the other keeps whatever
        // visibility the layout gives it.
        if (useLeftButton) {
            View findViewById4 = view.findViewById(R.id.buttonDialogSecondaryLeft);
            i.d(findViewById4, "view.findViewById(R.id.buttonDialogSecondaryLeft)");
            buttonSecondary = (MaterialButton) findViewById4;
        } else {
            View findViewById5 = view.findViewById(R.id.buttonDialogSecondaryUp);
            i.d(findViewById5, "view.findViewById(R.id.buttonDialogSecondaryUp)");
            buttonSecondary = (MaterialButton) findViewById5;
        }

        buttonSecondary.setText(DialogHelper.getStringArgument(bundle, "secondary_button"));
        // Unlike the main button, the secondary one is always shown.
        buttonSecondary.setVisibility(View.VISIBLE);
        buttonSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DialogActionListener listener = findListener(MessageDialogFragment.this);
                if (listener != null) {
                    // The secondary button always reports Dismiss, never a separate negative
                    // action.
                    listener.onDialogAction(MessageDialogFragment.this, DialogAction.Dismiss.instance);
                }
                MessageDialogFragment.this.dismiss();
            }
        });
        com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext());
        dialogBuilder.setView(view);
        AlertDialog dialog = dialogBuilder.create();
        i.d(dialog, "MaterialAlertDialogBuild…ew)\n            .create()");
        return dialog;
    }

    // The first of parent fragment, target and activity that listens for dialog actions
    public static final DialogActionListener findListener(MessageDialogFragment dialogFragment) {
        Object found = null;
        Object[] sources = new Object[3];
        // Sources are checked in the order target fragment, then parent fragment, then activity.
        // Null entries fail instanceof and are skipped, and null is returned if none listens.
        sources[0] = dialogFragment.getTargetFragment();
        sources[1] = dialogFragment.getParentFragment();
        sources[2] = dialogFragment.getActivity();

        for (Object source : sources) {
            if (source instanceof DialogActionListener) {
                found = source;
                break;
            }
        }

        return (DialogActionListener) found;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        public static MessageDialogFragment create2$default(Factory factory, String title, String message, String secondaryButtonText, String mainButtonText, boolean useLeftSecondaryButton, int mask) {
            // Mask bit 8 selects the default for the fourth parameter and bit 16 for the fifth.
            // For example, mask 24 gives no main button and the upper secondary button.
            if ((mask & 8) != 0) {
                mainButtonText = null;
            }
            if ((mask & 16) != 0) {
                useLeftSecondaryButton = false;
            }
            return factory.create2(title, message, secondaryButtonText, mainButtonText, useLeftSecondaryButton);
        }

        public final MessageDialogFragment create2(String title, String message, String secondaryButtonText, String mainButtonText, boolean useLeftSecondaryButton) {
            i.e(message, "message");
            i.e(secondaryButtonText, "secondaryButton");
            MessageDialogFragment fragment = new MessageDialogFragment();
            kotlin.Pair[] pairArray = new kotlin.Pair[5];
            pairArray[0] = new kotlin.Pair<>("title", title);
            pairArray[1] = new kotlin.Pair<>("message", message);
            pairArray[2] = new kotlin.Pair<>("secondary_button", secondaryButtonText);
            pairArray[3] = new kotlin.Pair<>("main_button", mainButtonText);
            pairArray[4] = new kotlin.Pair<>("USE_LEFT_SECONDARY_BUTTON", useLeftSecondaryButton);
            // A null title or main label is stored as null, which onCreateDialog reads as a signal
            // to hide that view.
            fragment.setArguments(BundleKt.bundleOf(pairArray));
            return fragment;
        }
    }
}
