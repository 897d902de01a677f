/*
 * Models a contact by one email string. Four final subclasses carry that same string and differ
 * only in type, so callers tell the kinds apart with instanceof. Each subclass constructor passes
 * its argument to the base, which stores it unchanged.
 */
package app.contact;

import kotlin.jvm.internal.DefaultConstructorMarker;
import u.s.c.i;

public abstract class Contact {
    /**
     * Set once by the base constructor, which does no check of its own.
     */
    public final String email;

    /**
     * The marker parameter is unused, and every subclass passes null for it.
     */
    public Contact(String str, DefaultConstructorMarker fVar) {
        this.email = str;
    }

    public static final class EmailContact extends Contact {
        public EmailContact(String str) {
            super(str, (DefaultConstructorMarker) null);
            i.e(str, "email");
        }
    }

    public static final class FirstEmailContact extends Contact {
        public FirstEmailContact(String str) {
            super(str, (DefaultConstructorMarker) null);
            i.e(str, "email");
        }
    }

    public static final class SecondaryEmailContact extends Contact {
        public SecondaryEmailContact(String str) {
            super(str, (DefaultConstructorMarker) null);
            i.e(str, "email");
        }
    }

    public static final class ThirdEmailContact extends Contact {
        public ThirdEmailContact(String str) {
            super(str, (DefaultConstructorMarker) null);
            i.e(str, "email");
        }
    }
}
