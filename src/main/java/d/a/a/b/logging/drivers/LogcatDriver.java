/*
 * Sends each message to the Android log at info level under the tag; extra is ignored.
 */
package d.a.a.b.logging.drivers;

import android.util.Log;

import d.a.a.b.logging.LogDriver;

import u.s.c.i;

public final class LogcatDriver implements LogDriver {
   @Override
   public void write(String tag, String msg, Throwable throwable, String extra) {
      i.e(tag, "tag");
      i.e(msg, "msg");
      Log.i(tag, msg, throwable);
   }
}
