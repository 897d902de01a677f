package app.ui.dialog;

import u.s.c.f;

/**
 * Which dialog button was pressed; both kinds are shared singletons.
 */
public abstract class DialogAction {

    public DialogAction(f marker) {
    }

    /**
     * Sent by the main button.
     */
    public static final class Positive extends DialogAction {
        public static final Positive instance = new Positive();

        public Positive() {
            super(null);
        }
    }

    /**
     * Sent by the secondary button.
     */
    public static final class Dismiss extends DialogAction {
        public static final Dismiss instance = new Dismiss();

        public Dismiss() {
            super(null);
        }
    }
}
