package app.api.response.mapper;

import app.api.request.LogRequest;
import app.api.request.LogEntry;
import app.chat.message.TimedText;
import d.a.a.b.mapping.DomainToDataMapper;
import app.garvavo.remote.api.AttachmentUploadApi;
import app.user.api.UserLogApi;

import java.util.List;
import java.util.Objects;

import s.b.q.b.p_2;
import s.b.q.e.j;

import u.s.c.i;

/**
 * Sends a user's log entries through UserLogApi, converting the domain entries into request
 * entries first.
 */
public final class LogUploader implements AttachmentUploadApi {

    public final UserLogApi api;
    public final DomainToDataMapper<List<TimedText>,
            List<LogEntry>> logMapper;

    public LogUploader(UserLogApi api,
            DomainToDataMapper<List<TimedText>, List<LogEntry>> logEntryDomainToData) {
        i.e(api, "api");
        i.e(logEntryDomainToData, "logEntryDomainToData");
        this.api = api;
        this.logMapper = logEntryDomainToData;
    }

    @Override
    public s.b.q.b.a uploadAttachments(List<TimedText> log) {
        i.e(log, "log");
        // Deferred, so both the mapping and the API call happen on subscription, and each new
        // subscription sends again.
        return new s.b.q.f.e.a.b((j) () -> {
            // reverse() maps in the domain-to-data direction, as the mapper's type parameters
            // show.
            List<LogEntry> entries = logMapper.reverse(log);
            LogRequest request = new LogRequest(entries);
            p_2 single = api.sendUserLog(request);
            Objects.requireNonNull(single);
            // Completes when the single succeeds; its value is dropped.
            return new s.b.q.f.e.a.i<>(single);
        });
    }
}
