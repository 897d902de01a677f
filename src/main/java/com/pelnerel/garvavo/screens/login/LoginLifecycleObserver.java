/*
 * Attaches the login screen's UI listeners at lifecycle events of LoginActivity. onCreate sets
 * click listeners on the sign-in, register and forgot-password views. onResume adds focus
 * listeners and text watchers to the login and password fields. Each listener keeps this observer
 * so it can reach the activity and, through it, the presenter. The activity's listenersAttached
 * flag limits the field listeners to the first resume.
 */
package com.pelnerel.garvavo.screens.login;

import android.widget.EditText;

import app.ui.binding.CredentialsFormBinding;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LoginLifecycleObserver implements DefaultLifecycleObserver {
    public final LoginActivity activity;

    public LoginLifecycleObserver(LoginActivity a) { activity = a; }

    @Override
    public void onResume(LifecycleOwner owner) {
        var binding = (CredentialsFormBinding) activity.getBinding();
        // The guard matters because addTextChangedListener adds to a list. Without it, each resume
        // would add another watcher and one more validation per keystroke, while the focus
        // listener would merely be replaced.
        if (activity.listenersAttached) return;

        var emailLayout = binding.emailLayout;
        EditText emailEditText = emailLayout.getEditText();
        // getEditText can return null, in which case that field gets no listeners.
        if (emailEditText != null) {
            emailEditText.setOnFocusChangeListener(new FocusChangeListener(0, emailEditText, this));
            emailEditText.addTextChangedListener(new LoginTextWatcher(emailEditText, this));
        }

        var passwordLayout = binding.passwordLayout;
        EditText passwordEditText = passwordLayout.getEditText();
        if (passwordEditText != null) {
            passwordEditText.setOnFocusChangeListener(
                    new FocusChangeListener(1, passwordEditText, this));
            passwordEditText.addTextChangedListener(
                    new PassTextWatcher(passwordEditText, this));
        }

        // Set even when a field had no EditText, so that field is not retried on later resumes.
        activity.listenersAttached = true;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        var binding = (CredentialsFormBinding) activity.getBinding();
        // setOnClickListener replaces any earlier listener, so repeated onCreate calls leave one
        // listener per view. Selectors 0, 1 and 2 pick sign-in, onClose and onBack in
        // ButtonClickListener.
        binding.loginButton.setOnClickListener(new ButtonClickListener(0, this));
        binding.registerButton.setOnClickListener(new ButtonClickListener(1, this));
        binding.helperText.setOnClickListener(new ButtonClickListener(2, this));
    }

    // The remaining callbacks keep the default behaviour
    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
