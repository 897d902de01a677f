/*
 * Appends timestamped log lines to a file, opening a buffered append-mode writer on first use and
 * keeping it for later calls. Each message becomes one line and is flushed at once rather than
 * left in the buffer. I/O exceptions are printed to the error stream and not rethrown, so the
 * caller does not see them.
 */
package d.a.a.b.logging.drivers;

import android.util.Log;

import d.a.a.b.logging.LogDriver;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import u.s.c.i;

public final class FileLogDriver implements LogDriver {
   /**
    * Null until the first successful open; it stays null if the file can't be created or opened,
    * so the next write tries again.
    */
   public BufferedWriter writer;
   public final File logFile;

   @Override
   public void write(String tag, String msg, Throwable throwable, String extra) {
      i.e(tag, "tag");
      i.e(msg, "msg");
      String stackTraceString = Log.getStackTraceString(throwable);
      i.d(stackTraceString, "throwable.run { Log.getStackTraceString(this) }");
      String timestampString = (new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())).format(new Date());
      i.d(timestampString, "SimpleDateFormat(\"dd-MM-…Default()).format(Date())");
      // Layout: day-month-year and 24-hour time, three spaces, the tag in brackets, the message, a
      // space, then the stack trace text; extra is not written.
      String line = timestampString + "   [" + tag + "] " + msg + ' ' + stackTraceString;

      try {
         // the writer is opened lazily on the first message
         if (writer == null) {
            File fileToWrite;
            if (!logFile.exists()) {
               try {
                  if (logFile.createNewFile()) {
                     fileToWrite = logFile;
                  } else {
                     fileToWrite = null;
                  }
               } catch (IOException createException) {
                  createException.printStackTrace();
                  fileToWrite = null;
               }
            } else {
               fileToWrite = logFile;
            }

            writer = fileToWrite != null ? new BufferedWriter(new FileWriter(fileToWrite, true)) : null;
         }

         BufferedWriter currentWriter = writer;
         if (currentWriter != null) {
            currentWriter.append(line);
            currentWriter.newLine();
            currentWriter.flush();
         }
      } catch (IOException writeException) {
         writeException.printStackTrace();
      }

   }

   public FileLogDriver(File logFile) {
      i.e(logFile, "logFile");
      this.logFile = logFile;
   }
}
