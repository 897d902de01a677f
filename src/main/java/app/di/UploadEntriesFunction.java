package app.di;

import d.a.a.b.mapping.LogMapper;
import app.garvavo.remote.api.AttachmentUploadApi;
import app.log.LogEntry;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UploadEntriesFunction extends Lambda<Completable> implements Function1<List<? extends LogEntry>, Completable> {
    public final ServiceLocator viewModel;

    public UploadEntriesFunction(ServiceLocator viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    // Maps the entries and uploads them on the io scheduler.
    @Override
    public Completable invoke(List<? extends LogEntry> list) {
        List<? extends LogEntry> entries = list;
        // Both helpers are resolved lazily from viewModel on each call, not cached in this
        // function.
        AttachmentUploadApi logBackendHelper = (AttachmentUploadApi) viewModel.logBackendHelper.getValue();
        Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        List mappedEntries = (List) ((LogMapper) viewModel.logEntryMapper.getValue()).map((List) entries);
        // Subscription is moved to the io scheduler, so the mapping above runs on the caller's
        // thread and only the upload runs on io.
        Completable completable = logBackendHelper.uploadAttachments(mappedEntries).subscribeOn(scheduler);
        return completable;
    }
}
