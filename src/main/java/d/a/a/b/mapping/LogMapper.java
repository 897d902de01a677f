/*
 * Converts stored log entries into timed texts, copying timestamp, ticket id and text for each
 * entry in order. These log entries are a different type from the request entries produced by the
 * reverse mapper.
 */
package d.a.a.b.mapping;

import app.chat.message.TimedText;
import app.log.LogEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import u.s.c.i;
import kotlin.collections.CollectionsKt;

public final class LogMapper implements Mapper<List<LogEntry>, List<TimedText>> {
   @Override
   public List<TimedText> map(List<LogEntry> log) {
      i.e(log, "log");
      List<TimedText> texts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(log, 10));
      Iterator<LogEntry> iterator = log.iterator();

      while(iterator.hasNext()) {
         LogEntry entry = iterator.next();
         TimedText text = new TimedText(entry.timestamp, entry.ticketId, entry.text);
         texts.add(text);
      }

      return texts;
   }
}
