/*
 * Fans each error report out to every log driver in list order, with the same tag, message and
 * throwable.
 */
package d.a.a.b.logging;

import app.logging.ErrorLogger;

import java.util.Iterator;
import java.util.List;

import u.s.c.i;

public final class CompositeLogger implements ErrorLogger {
   public final List<LogDriver> drivers;

   @Override
   public void log(String tag, String msg, Throwable throwable) {
      i.e(tag, "tag");
      i.e(msg, "msg");
      Iterator<LogDriver> iterator = drivers.iterator();

      while(iterator.hasNext()) {
         LogDriver driver = iterator.next();
         // Passes null as extra; a driver that throws skips the drivers after it.
         driver.write(tag, msg, throwable, null);
      }

   }

   public CompositeLogger(List<? extends LogDriver> drivers) {
      i.e(drivers, "drivers");
      this.drivers = (List<LogDriver>)drivers;
   }
}
