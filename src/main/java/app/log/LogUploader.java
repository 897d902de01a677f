package app.log;

import android.content.Context;

import com.pelnerel.remotelog.LogDatabase;

import app.ui.args.DialogHelper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import u.h;
import u.s.b.l;
import u.s.c.i;
import u.s.c.j;

/**
 * Queues log entries into a local database and uploads them in batches every minute.
 */
public final class LogUploader {
	public final u.c databaseLazy;
	public final u.c daoLazy;
	public final u.c subjectLazy;
	public final u.c logSubjectLazy;
	public final u.c queueSubjectLazy;
	public final l<List<LogEntry>, s.b.q.b.a> uploadAction;

	public LogUploader(Context applicationContext, l<? super List<LogEntry>, ? extends s.b.q.b.a> uploadAction) {
		super();
		i.e(applicationContext, "applicationContext");
		i.e(uploadAction, "uploadAction");
		this.uploadAction = (l<List<LogEntry>, s.b.q.b.a>) (l) uploadAction;
		this.databaseLazy = s.b.q.j.a.I(new DatabaseFactory(applicationContext));
		final class DaoFactory extends j implements u.s.b.a<LogDao> {
			DaoFactory() {
				super(0);
			}

			@Override
			public LogDao invoke() {
				return ((LogDatabase) LogUploader.this.databaseLazy.getValue()).logDao();
			}
		}
		this.daoLazy = s.b.q.j.a.I(new DaoFactory());
		this.subjectLazy = s.b.q.j.a.I(SubjectFactory.instance);
		// Both lazy subjects resolve to the same subjectLazy instance, so log and queue share one
		// subject.
		this.logSubjectLazy = s.b.q.j.a.I(new LazySubjectProvider(1, this));
		this.queueSubjectLazy = s.b.q.j.a.I(new LazySubjectProvider(0, this));

		// store every queued entry in the database
		s.b.e subject = (s.b.e) ((h) this.queueSubjectLazy).getValue();
		s.b.h ioScheduler = s.b.r.a.b_4;
		Objects.requireNonNull(subject);
		int bufferSize = s.b.d_2.a;
		Objects.requireNonNull(ioScheduler, "scheduler is null");
		s.b.p.b.b.a(bufferSize, "bufferSize");
		// Entries are observed on the io scheduler so database inserts stay off the emitting
		// thread.
		s.b.p.e.c.c queued = new s.b.p.e.c.c<>(subject, ioScheduler, false, bufferSize);
		s.b.o.a saveEntry = new s.b.o.a() {
			@Override
			public Object a(Object o) {
				DbLogEntry entry = (DbLogEntry) o;
				i.e(entry, "dbLogEntry");
				return LogUploader.getDao(LogUploader.this).insertAll(entry);
			}
		};
		s.b.p.b.b.a(2, "capacityHint");
		s.b.p.h.b errorMode = s.b.p.h.b.IMMEDIATE;
		// Saves run one after another with IMMEDIATE error mode, so the first failed insert ends
		// this chain.
		new s.b.p.e.b.a<>(queued, saveEntry, errorMode, 2).a(new s.b.p.d.b());

		// every minute, upload up to 100 stored entries and then remove them
		TimeUnit unit = TimeUnit.MINUTES;
		s.b.h computationScheduler = s.b.r.a.a_4;
		Objects.requireNonNull(unit, "unit is null");
		Objects.requireNonNull(computationScheduler, "scheduler is null");
		// Interval starts at once and ticks every one minute on the computation scheduler.
		s.b.p.e.c.b interval = new s.b.p.e.c.b(Math.max(0L, 0L), Math.max(0L, 1L), unit, computationScheduler);
		s.b.p.b.b.a(bufferSize, "bufferSize");
		s.b.p.e.c.c ticks = new s.b.p.e.c.c<>(interval, ioScheduler, false, bufferSize);
		s.b.o.a uploadBatch = new s.b.o.a() {
			@Override
			public Object a(Object o) {
				i.e((Long) o, "it");
				// At most 100 rows per tick; larger backlogs drain over several minutes.
				s.b.i batch = LogUploader.getDao(LogUploader.this).observeRecent(100);
				EntryMapper mapper = new EntryMapper<>(LogUploader.this);
				Objects.requireNonNull(batch);
				return DialogHelper.from(new s.b.p.e.d.b<>(batch, mapper));
			}
		};
		s.b.p.b.b.a(2, "capacityHint");
		s.b.a uploads = new s.b.p.e.b.a<>(ticks, uploadBatch, errorMode, 2);
		ErrorHandler errorHandler = ErrorHandler.instance;
		s.b.p.d.b disposable = new s.b.p.d.b();
		try {
			// ErrorHandler maps failures to an empty completion, so a failed upload leaves the
			// schedule running.
			s.b.p.e.a.d_2 observer = new s.b.p.e.a.d_2(disposable, errorHandler);
			s.b.p.a.b.h(disposable, observer);
			uploads.a(observer);
		} catch (NullPointerException error) {
			throw error;
		} catch (Throwable error) {
			DialogHelper.throwIfFatal(error);
			DialogHelper.onError(error);
			// Non-fatal errors are reported, then rethrown as a NullPointerException carrying the
			// real cause.
			NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
			npe.initCause(error);
			throw npe;
		}
	}

	/**
	 * Gives access to the lazily created dao without exposing daoLazy handling.
	 */
	public static final LogDao getDao(LogUploader uploader) {
		return (LogDao) uploader.daoLazy.getValue();
	}
}
