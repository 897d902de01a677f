package app.di;

import app.data.mapping.LogEntryMapper;
import app.data.remote.LogBackendHelper;
import app.log.LogEntry;

import java.util.List;

import s.b.q.b.a;
import s.b.q.b.o_2;
import u.s.b.l;
import u.s.c.j;

public final class UploadEntriesFunction extends j implements l<List<? extends LogEntry>, a> {
    public final UploadViewModel viewModel;

    public UploadEntriesFunction(UploadViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    // Maps the entries and uploads them on the io scheduler.
    @Override
    public a d(List<? extends LogEntry> list) {
        List<? extends LogEntry> entries = list;
        // Both helpers are resolved lazily from viewModel.this$0 on each call, not cached in this
        // function.
        LogBackendHelper logBackendHelper = (LogBackendHelper) viewModel.this$0.logBackendHelper.getValue();
        o_2 scheduler = s.b.q.k.a.c_3;
        List mappedEntries = (List) ((LogEntryMapper) viewModel.this$0.logEntryMapper.getValue()).map(entries);
        // Subscription is moved to the io scheduler, so the mapping above runs on the caller's
        // thread and only the upload runs on io.
        a completable = logBackendHelper.uploadLogs(mappedEntries).r(scheduler);
        return completable;
    }
}
