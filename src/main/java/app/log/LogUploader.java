package app.log;

import android.content.Context;

import com.pelnerel.remotelog.LogDatabase;

import app.ui.args.DialogHelper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function1;
import u.s.c.i;
import kotlin.jvm.internal.Lambda;

/**
 * Queues log entries into a local database and uploads them in batches every minute.
 */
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
		this.databaseLazy = s.b.q.j.a.I(new DatabaseFactory(applicationContext));
		final class DaoFactory extends Lambda implements kotlin.jvm.functions.Function0<LogDao> {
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
		io.reactivex.Observable subject = (io.reactivex.Observable) ((SynchronizedLazyImpl) this.queueSubjectLazy).getValue();
		io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.b_4;
		Objects.requireNonNull(subject);
		int bufferSize = io.reactivex.Flowable.a;
		Objects.requireNonNull(ioScheduler, "scheduler is null");
		io.reactivex.internal.functions.ObjectHelper.a(bufferSize, "bufferSize");
		// Entries are observed on the io scheduler so database inserts stay off the emitting
		// thread.
		io.reactivex.internal.operators.observable.ObservableObserveOn queued = new io.reactivex.internal.operators.observable.ObservableObserveOn<>(subject, ioScheduler, false, bufferSize);
		io.reactivex.functions.Function saveEntry = new io.reactivex.functions.Function() {
			@Override
			public Object a(Object o) {
				DbLogEntry entry = (DbLogEntry) o;
				i.e(entry, "dbLogEntry");
				return LogUploader.getDao(LogUploader.this).insertAll(entry);
			}
		};
		io.reactivex.internal.functions.ObjectHelper.a(2, "capacityHint");
		io.reactivex.internal.util.ErrorMode errorMode = io.reactivex.internal.util.ErrorMode.IMMEDIATE;
		// Saves run one after another with IMMEDIATE error mode, so the first failed insert ends
		// this chain.
		new io.reactivex.internal.operators.mixed.ObservableConcatMapCompletable<>(queued, saveEntry, errorMode, 2).a(new io.reactivex.internal.observers.EmptyCompletableObserver());

		// every minute, upload up to 100 stored entries and then remove them
		TimeUnit unit = TimeUnit.MINUTES;
		io.reactivex.Scheduler computationScheduler = io.reactivex.schedulers.Schedulers.a_4;
		Objects.requireNonNull(unit, "unit is null");
		Objects.requireNonNull(computationScheduler, "scheduler is null");
		// Interval starts at once and ticks every one minute on the computation scheduler.
		io.reactivex.internal.operators.observable.ObservableInterval interval = new io.reactivex.internal.operators.observable.ObservableInterval(Math.max(0L, 0L), Math.max(0L, 1L), unit, computationScheduler);
		io.reactivex.internal.functions.ObjectHelper.a(bufferSize, "bufferSize");
		io.reactivex.internal.operators.observable.ObservableObserveOn ticks = new io.reactivex.internal.operators.observable.ObservableObserveOn<>(interval, ioScheduler, false, bufferSize);
		io.reactivex.functions.Function uploadBatch = new io.reactivex.functions.Function() {
			@Override
			public Object a(Object o) {
				i.e((Long) o, "it");
				// At most 100 rows per tick; larger backlogs drain over several minutes.
				io.reactivex.Single batch = LogUploader.getDao(LogUploader.this).observeRecent(100);
				EntryMapper mapper = new EntryMapper<>(LogUploader.this);
				Objects.requireNonNull(batch);
				return DialogHelper.from(new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(batch, mapper));
			}
		};
		io.reactivex.internal.functions.ObjectHelper.a(2, "capacityHint");
		io.reactivex.Completable uploads = new io.reactivex.internal.operators.mixed.ObservableConcatMapCompletable<>(ticks, uploadBatch, errorMode, 2);
		ErrorHandler errorHandler = ErrorHandler.instance;
		io.reactivex.internal.observers.EmptyCompletableObserver disposable = new io.reactivex.internal.observers.EmptyCompletableObserver();
		try {
			// ErrorHandler maps failures to an empty completion, so a failed upload leaves the
			// schedule running.
			s.b.p.e.a.d_2 observer = new s.b.p.e.a.d_2(disposable, errorHandler);
			io.reactivex.internal.disposables.DisposableHelper.h(disposable, observer);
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
