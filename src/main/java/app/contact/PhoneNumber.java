/*
 * Three kinds of phone number: Landline, Mobile and Other. The base constructor ignores the
 * string, so an instance keeps only its subclass type and not the number.
 */
package app.contact;

import kotlin.jvm.internal.DefaultConstructorMarker;
import u.s.c.i;

public abstract class PhoneNumber {

    /**
     * Both parameters are ignored, and no field exists to hold the number.
     */
    public PhoneNumber(String str, DefaultConstructorMarker fVar) {
    }

    public static final class Landline extends PhoneNumber {
        public Landline(String str) {
            super(str, (DefaultConstructorMarker) null);
            i.e(str, "number");
        }
    }

    public static final class Mobile extends PhoneNumber {
        public Mobile(String str) {
            super(str, (DefaultConstructorMarker) null);
            i.e(str, "number");
        }
    }

    public static final class Other extends PhoneNumber {
        public Other(String str) {
            super(str, (DefaultConstructorMarker) null);
            i.e(str, "number");
        }
    }
}
