/*
 * Two singleton dialog results, Positive and Dismiss, on a base whose constructor ignores its
 * marker. Each has instance and INSTANCE as two names for one object, and Negative only exposes
 * the Dismiss object.
 */
package app.ui.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DialogAction {

    public DialogAction(DefaultConstructorMarker marker) {
    }

    public static final class Positive extends DialogAction {
        public static final Positive instance = new Positive();
        public static final Positive INSTANCE = instance;

        public Positive() {
            super(null);
        }
    }

    public static final class Dismiss extends DialogAction {
        public static final Dismiss instance = new Dismiss();
        public static final Dismiss INSTANCE = instance;

        public Dismiss() {
            super(null);
        }
    }

    /**
     * The secondary button under the name some screens use: its INSTANCE is the Dismiss action.
     */
    public static final class Negative {
        /**
         * So Negative.INSTANCE == Dismiss.instance holds, and a handler checking for Dismiss also
         * sees what was reported as Negative.
         */
        public static final Dismiss INSTANCE = Dismiss.instance;

        private Negative() {
        }
    }
}
