package app.ui.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Which dialog button was pressed; both kinds are shared singletons.
 */
public abstract class DialogAction {

    public DialogAction(DefaultConstructorMarker marker) {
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
