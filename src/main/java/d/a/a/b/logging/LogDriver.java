/*
 * Contract for one log sink receiving tag, message, throwable and extra.
 */
package d.a.a.b.logging;

public interface LogDriver {

    void write(String tag, String msg, Throwable throwable, String extra);
}
