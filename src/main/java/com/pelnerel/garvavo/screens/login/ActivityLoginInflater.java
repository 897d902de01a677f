/*
 * Builds a CredentialsFormBinding from a LayoutInflater. It inflates the login layout and looks up
 * twelve required child views, one after another. It passes them, with the root, to the binding
 * constructor. Lookups run in a fixed order and stop at the first absent view, which is reported
 * by its resource name instead of producing a binding with null fields. LoginActivity hands out
 * the shared INSTANCE as its binding inflater.
 */
package com.pelnerel.garvavo.screens.login;

import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

import app.ui.binding.CredentialsFormBinding;

/**
 * Extends Kotlin's Lambda and implements Function1, so it can be returned wherever Kotlin code
 * expects a function from LayoutInflater to binding.
 */
public final class ActivityLoginInflater extends Lambda<CredentialsFormBinding>
    implements Function1<LayoutInflater, CredentialsFormBinding> {
    /**
     * The class keeps no per-call state, so one shared instance serves every inflation.
     */
    final static public ActivityLoginInflater INSTANCE = new ActivityLoginInflater();

    public ActivityLoginInflater() {
        // Arity 1 matches the single LayoutInflater argument that invoke takes.
        super(1);
    }

    @Override
    public CredentialsFormBinding invoke(LayoutInflater p1) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root, not
        // attached to any parent.
        var view = p1.inflate(R.layout.activity_login, null, false);

        // i always holds the ID of the view currently being looked up. When a lookup returns null,
        // control falls out of the nesting with i still naming that view. Example: if textView2 is
        // absent, i equals R.id.textView2 and the exception message ends with that ID's resource
        // name.
        int i = R.id.buttonLoginSignIn;
        MaterialButton loginButton = view.findViewById(R.id.buttonLoginSignIn);
        if (loginButton != null) {
            i = R.id.buttonLoginSignUp;
            MaterialButton registerButton = view.findViewById(R.id.buttonLoginSignUp);
            if (registerButton != null) {
                i = R.id.editTextRegisterPass;
                TextInputEditText registerPass = view.findViewById(R.id.editTextRegisterPass);
                if (registerPass != null) {
                    i = R.id.editTextRegisterPhone;
                    TextInputEditText registerPhone = view.findViewById(R.id.editTextRegisterPhone);
                    if (registerPhone != null) {
                        i = R.id.progressBarLogin;
                        ProgressBar progressBar = view.findViewById(R.id.progressBarLogin);
                        if (progressBar != null) {
                            i = R.id.textInputLayoutLoginLogin;
                            TextInputLayout emailLayout = view.findViewById(R.id.textInputLayoutLoginLogin);
                            if (emailLayout != null) {
                                i = R.id.textInputLayoutLoginPass;
                                TextInputLayout passwordLayout = view.findViewById(R.id.textInputLayoutLoginPass);
                                if (passwordLayout != null) {
                                    i = R.id.textView;
                                    TextView temp1 = view.findViewById(R.id.textView);
                                    if (temp1 != null) {
                                        i = R.id.textView2;
                                        TextView temp2 = view.findViewById(R.id.textView2);
                                        if (temp2 != null) {
                                            i = R.id.textView3;
                                            TextView temp3 = view.findViewById(R.id.textView3);
                                            if (temp3 != null) {
                                                i = R.id.textViewLoginError;
                                                TextView errorText = view.findViewById(R.id.textViewLoginError);
                                                if (errorText != null) {
                                                    i = R.id.textViewLoginForgotPassword;
                                                    TextView helperText = view.findViewById(R.id.textViewLoginForgotPassword);
                                                    if (helperText != null) {
                                                        // Reached only when all twelve lookups succeeded.
                                                        // The root is cast to ConstraintLayout, so a layout
                                                        // with another root type throws ClassCastException
                                                        // here.
                                                        return new CredentialsFormBinding(
                                                            (ConstraintLayout) view,
                                                            loginButton,
                                                            registerButton,
                                                            registerPass,
                                                            registerPhone,
                                                            progressBar,
                                                            emailLayout,
                                                            passwordLayout,
                                                            temp1,
                                                            temp2,
                                                            temp3,
                                                            errorText,
                                                            helperText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the missing view readably.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
