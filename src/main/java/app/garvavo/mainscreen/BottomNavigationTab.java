/*
 * Serializable tab choice with two subclasses, PrimaryTab and SecondaryTab, each exposing a shared
 * INSTANCE; MainPresenter tests the runtime type with instanceof to choose the first screen.
 */
package app.garvavo.mainscreen;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BottomNavigationTab implements Serializable {

    // Constructor used by the tab subclasses; the argument is unused.
    public BottomNavigationTab(DefaultConstructorMarker marker) {}

    public BottomNavigationTab() {}

    public static final class PrimaryTab extends BottomNavigationTab {

        /**
         * The constructor is public, so other instances can exist; instanceof checks treat them
         * the same as this one.
         */
        public static final PrimaryTab INSTANCE = new PrimaryTab();

        public PrimaryTab() {
            super(null);
        }

    }

    public static final class SecondaryTab extends BottomNavigationTab {

        public static final SecondaryTab INSTANCE = new SecondaryTab();

        public SecondaryTab() {
            super(null);
        }

    }

}
