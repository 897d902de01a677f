/*
 * Custom view that lets the user pick a consultation connection type (video, audio or chat) with a
 * RadioGroup. The constructor inflates the layout and binds three radio buttons, the group and two
 * text views, throwing if any is absent. setConnectionType checks a button programmatically while
 * the stored listener is detached, so only user changes reach the listener.
 * setOnCheckedChangeListener installs a group callback that maps the checked button id back to a
 * ConsultMode. isEnabled and setEnabled act on the group's children, not on this layout.
 */
package com.pelnerel.garvavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.ui.binding.ChoiceDialogBinding;
import app.ui.consult.ConsultMode;
import app.state.UnexpectedStateException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mts2doc.garvavo.R;

import androidx.core.view.ViewGroupKt;
import java.util.Iterator;

public final class ConnectType extends ConstraintLayout {
    /**
     * The group callback reads this field each time it fires, so setting it to null silences
     * callbacks without removing the group listener.
     */
    public Function1<? super ConsultMode, Unit> listener;
    public final ChoiceDialogBinding binding;

    public ConnectType(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_connect_type, this, false);
        this.addView(view);

        // missingId tracks the view about to be looked up, so the exception below names the first
        // view that is absent from the layout.
        int missingId = R.id.radioButtonConsultAudioCall;
        MaterialRadioButton radioButtonConsultAudioCall = view.findViewById(R.id.radioButtonConsultAudioCall);
        if (radioButtonConsultAudioCall != null) {
            missingId = R.id.radioButtonConsultChat;
            MaterialRadioButton radioButtonConsultChat = view.findViewById(R.id.radioButtonConsultChat);
            if (radioButtonConsultChat != null) {
                missingId = R.id.radioButtonConsultVideoCall;
                MaterialRadioButton radioButtonConsultVideoCall = view.findViewById(R.id.radioButtonConsultVideoCall);
                if (radioButtonConsultVideoCall != null) {
                    missingId = R.id.radioGroupConsultConnectType;
                    RadioGroup radioGroupConsultConnectType = view.findViewById(R.id.radioGroupConsultConnectType);
                    if (radioGroupConsultConnectType != null) {
                        missingId = R.id.textViewConsultConnectTypeDescription;
                        TextView textViewConsultConnectTypeDescription = view.findViewById(R.id.textViewConsultConnectTypeDescription);
                        if (textViewConsultConnectTypeDescription != null) {
                            missingId = R.id.textViewConsultConnectTypeTitle;
                            TextView textViewConsultConnectTypeTitle = view.findViewById(R.id.textViewConsultConnectTypeTitle);
                            if (textViewConsultConnectTypeTitle != null) {
                                this.binding = new ChoiceDialogBinding((ConstraintLayout) view, radioButtonConsultAudioCall,
                                        radioButtonConsultChat, radioButtonConsultVideoCall, radioGroupConsultConnectType,
                                        textViewConsultConnectTypeDescription, textViewConsultConnectTypeTitle);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean isEnabled() {
        // Returns true only when every direct child of the group is enabled. One disabled child
        // gives false, and an empty group gives true.
        RadioGroup radioGroup = binding.radioGroup;

        Iterator<View> children = ViewGroupKt.iterator(radioGroup);

        boolean allEnabled;
        while (true) {
            if (children.hasNext()) {
                View child = (View) children.next();

                if (child.isEnabled()) {
                    continue;
                }

                allEnabled = false;
                break;
            }

            allEnabled = true;
            break;
        }

        return allEnabled;
    }

    @Override
    public void setEnabled(boolean value) {
        // Only the group's direct children change, and super is not called. The ConstraintLayout's
        // own enabled flag therefore stays as it was, which is why isEnabled reports the children
        // instead.
        RadioGroup radioGroup = binding.radioGroup;

        Iterator<View> children = ViewGroupKt.iterator(radioGroup);

        while (children.hasNext()) {
            ((View) children.next()).setEnabled(value);
        }
    }

    public final void setConnectionType(ConsultMode uiConnectionType) {
        // RadioGroup.check invokes the OnCheckedChangeListener synchronously, so the stored
        // listener is detached around the call. This keeps the callback for user selections only,
        // and it is restored afterwards even if it was null.
        Function1<? super ConsultMode, Unit> syncListener = this.listener;
        this.listener = null;

        int buttonId;
        // Ordinals 0, 1 and 2 select the video, audio and chat buttons in that order, and the
        // listener below maps the ids back by name. Adding a ConsultMode constant without a case
        // here throws.
        switch (uiConnectionType.ordinal()) {
            case 0:
                buttonId = R.id.radioButtonConsultVideoCall;
                break;
            case 1:
                buttonId = R.id.radioButtonConsultAudioCall;
                break;
            case 2:
                buttonId = R.id.radioButtonConsultChat;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        binding.radioGroup.check(buttonId);

        listener = syncListener;
    }

    public final void setOnCheckedChangeListener(Function1<? super ConsultMode, Unit> onCheckedChangeListener) {
        // The callback is stored in the field rather than captured, so setConnectionType can
        // detach it temporarily.
        this.listener = onCheckedChangeListener;

        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                ConsultMode connectionType;

                // Any other id throws, including the -1 that RadioGroup reports when its selection
                // is cleared.
                switch (checkedId) {
                    case R.id.radioButtonConsultAudioCall:
                        connectionType = ConsultMode.AUDIO;
                        break;
                    case R.id.radioButtonConsultChat:
                        connectionType = ConsultMode.CHAT;
                        break;
                    case R.id.radioButtonConsultVideoCall:
                        connectionType = ConsultMode.VIDEO;
                        break;
                    default:
                        throw sneakyThrow(new UnexpectedStateException("Unexpected connection type", null, 2));
                }

                Function1<? super ConsultMode, Unit> listener = ConnectType.this.listener;

                if (listener != null) {
                    listener.invoke(connectionType);
                }
            }
        });
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the exception propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) as a
        // terminating statement.
        throw (T) thrown;
    }
}
