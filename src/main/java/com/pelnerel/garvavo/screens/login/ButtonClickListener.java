/*
 * Routes clicks on the login screen's buttons to the presenter. The selector fixed at construction
 * picks the action, and owner must be the LoginLifecycleObserver whose activity supplies the
 * presenter.
 */
package com.pelnerel.garvavo.screens.login;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int selector;
    public final Object owner;

    public ButtonClickListener(int s, Object owner) {
        selector = s;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Selector 0 signs in, 1 calls onClose and 2 calls onBack. Any other value reaches throw
        // null, which raises a NullPointerException.
        switch (selector) {
            case 0: LoginActivity.loginViewOf(((LoginLifecycleObserver)owner).activity).signIn();
                break;
            case 1: LoginActivity.loginViewOf(((LoginLifecycleObserver)owner).activity).onClose();
                break;
            case 2: LoginActivity.loginViewOf(((LoginLifecycleObserver)owner).activity).onBack();
                break;
            default: throw null;
        }
    }
}
