/*
 * Uploads a list of TimedText log lines as a Completable. The list is converted to LogEntry items
 * by logMapper.reverse, wrapped in a LogRequest and sent with sendUserLog. Completable.defer
 * postpones the conversion and the request until subscription, so each subscriber triggers its own
 * upload.
 */
package app.api.response.mapper;

import app.api.request.LogRequest;
import app.api.request.LogRequest.LogEntry;
import app.chat.message.TimedText;
import d.a.a.b.mapping.DomainToDataMapper;
import app.garvavo.remote.api.AttachmentUploadApi;
import app.user.api.UserLogApi;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import u.s.c.i;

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
    public io.reactivex.rxjava3.core.Completable uploadAttachments(List<TimedText> log) {
        i.e(log, "log");
        return io.reactivex.rxjava3.core.Completable.defer((Supplier) () -> {
            // The mapping runs inside defer, so an exception here reaches the subscriber as an
            // error instead of escaping uploadAttachments.
            List<LogEntry> entries = logMapper.reverse(log);
            LogRequest request = new LogRequest(entries);
            Single single = api.sendUserLog(request);
            // A null Single from sendUserLog fails here with NullPointerException, which defer
            // delivers as the Completable's error.
            Objects.requireNonNull(single);
            // fromSingle completes when the Single succeeds and discards its value. A Single error
            // becomes the Completable's error.
            return io.reactivex.rxjava3.core.Completable.fromSingle(single);
        });
    }
}
