/*
 * Converts timed texts into log request entries, one per text in the same order. Only the text and
 * timestamp fields are copied into each entry.
 */
package d.a.a.b.mapping;

import app.api.request.LogRequest;
import app.api.request.LogRequest.LogEntry;
import app.chat.message.TimedText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import u.s.c.i;
import kotlin.collections.CollectionsKt;

public final class LogEntryMapper implements DomainToDataMapper<List<TimedText>, List<LogEntry>> {
   @Override
   public List<LogEntry> reverse(List<TimedText> data) {
      i.e(data, "data");
      // Pre-sized to the input size, since a List is a collection.
      List<LogEntry> requests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
      Iterator<TimedText> iterator = data.iterator();

      while(iterator.hasNext()) {
         TimedText text = iterator.next();
         LogEntry request = new LogEntry(text.text, text.timestamp);
         requests.add(request);
      }

      return requests;
   }
}
