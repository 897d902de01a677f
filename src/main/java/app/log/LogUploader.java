/*
 * Buffers log entries in a local database and sends them in batches. The constructor wires both
 * pipelines at once. Entries pushed into the shared PublishSubject are saved one at a time on the
 * io scheduler. A timer fires immediately and then every minute; each tick reads up to 100 stored
 * rows, passes them to uploadAction and deletes them once the upload completes. The database and
 * DAO are built lazily on the first save or tick. The Disposables of both subscriptions aren't
 * kept, so nothing here stops them.
 */
package app.log;

import android.content.Context;

import com.pelnerel.remotelog.LogDatabase;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import u.s.c.i;
import kotlin.jvm.internal.Lambda;

public final class LogUploader {
	public final kotlin.Lazy databaseLazy;
	public final kotlin.Lazy daoLazy;
	public final kotlin.Lazy subjectLazy;
	public final kotlin.Lazy logSubjectLazy;
	public final kotlin.Lazy queueSubjectLazy;
	public final Function1<List<LogEntry>, io.reactivex.rxjava3.core.Completable> uploadAction;

	public LogUploader(Context applicationContext, Function1<? super List<LogEntry>, ? extends io.reactivex.rxjava3.core.Completable> uploadAction) {
		super();
		i.e(applicationContext, "applicationContext");
		i.e(uploadAction, "uploadAction");
		this.uploadAction = (Function1<List<LogEntry>, io.reactivex.rxjava3.core.Completable>) (Function1) uploadAction;
		this.databaseLazy = kotlin.LazyKt.lazy(new DatabaseFactory(applicationContext));
		final class DaoFactory extends Lambda<LogDao> implements kotlin.jvm.functions.Function0<LogDao> {
			DaoFactory() {
				super(0);
			}

			@Override
			public LogDao invoke() {
				return ((LogDatabase) LogUploader.this.databaseLazy.getValue()).logDao();
			}
		}
		this.daoLazy = kotlin.LazyKt.lazy(new DaoFactory());
		this.subjectLazy = kotlin.LazyKt.lazy(SubjectFactory.instance);
		// This lazy and queueSubjectLazy resolve to the same subject, so entries emitted through
		// either one reach the save pipeline.
		this.logSubjectLazy = kotlin.LazyKt.lazy(new LazySubjectProvider(1, this));
		this.queueSubjectLazy = kotlin.LazyKt.lazy(new LazySubjectProvider(0, this));

		// store every queued entry in the database
		io.reactivex.Observable subject = (io.reactivex.Observable) this.queueSubjectLazy.getValue();
		io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
		// Inserts run on the io scheduler instead of on the thread that emits into the subject.
		io.reactivex.Observable queued = subject.observeOn(ioScheduler);
		io.reactivex.functions.Function saveEntry = new io.reactivex.functions.Function() {
			@Override
			public Object apply(Object o) {
				DbLogEntry entry = (DbLogEntry) o;
				i.e(entry, "dbLogEntry");
				return LogUploader.getDao(LogUploader.this).insertAll(entry).onErrorResumeNext(ErrorHandler.instance);
			}
		};
		// Saves run one after another; a failed insert is mapped to an empty completion, so
		// later entries are still saved.
		queued.concatMapCompletable(saveEntry, 2).subscribe();

		// every minute, upload up to 100 stored entries and then remove them
		TimeUnit unit = TimeUnit.MINUTES;
		io.reactivex.Scheduler computationScheduler = io.reactivex.schedulers.Schedulers.computation();
		// With an initial delay of 0, tick 0 fires right away and later ticks follow each minute
		// on the computation scheduler; the work then moves to io before it touches the database.
		io.reactivex.Observable ticks = io.reactivex.Observable.interval(0L, 1L, unit, computationScheduler).observeOn(ioScheduler);
		io.reactivex.functions.Function uploadBatch = new io.reactivex.functions.Function() {
			@Override
			public Object apply(Object o) {
				i.e((Long) o, "it");
				io.reactivex.Single batch = LogUploader.getDao(LogUploader.this).observeRecent(100);
				EntryMapper mapper = new EntryMapper<>(LogUploader.this);
				Objects.requireNonNull(batch);
				// A failure in reading, uploading or deleting ends only this tick's work. Rows
				// that weren't deleted stay stored and are retried on the next tick.
				return batch.flatMapCompletable(mapper).onErrorResumeNext(ErrorHandler.instance);
			}
		};
		// Each batch finishes before the next one starts, so a slow upload delays later ticks
		// instead of overlapping with them, and ticks that arrive meanwhile wait in a queue.
		io.reactivex.Completable uploads = ticks.concatMapCompletable(uploadBatch, 2);
		ErrorHandler errorHandler = ErrorHandler.instance;
		uploads.onErrorResumeNext(errorHandler).subscribe();
	}

	/**
	 * Used by the save and upload pipelines and by EntryMapper. Its first call builds the database
	 * through DatabaseFactory and then gets logDao().
	 */
	public static final LogDao getDao(LogUploader uploader) {
		return (LogDao) uploader.daoLazy.getValue();
	}
}
