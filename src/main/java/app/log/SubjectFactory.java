/*
 * Creates the single PublishSubject held by LogUploader.subjectLazy. The lazy calls it once, so
 * every reader of that lazy sees the same subject.
 */
package app.log;

import kotlin.jvm.internal.Lambda;

public final class SubjectFactory extends Lambda<io.reactivex.subjects.PublishSubject<DbLogEntry>> implements kotlin.jvm.functions.Function0<io.reactivex.subjects.PublishSubject<DbLogEntry>> {
	public static final SubjectFactory instance = new SubjectFactory();

	public SubjectFactory() {
		super(0);
	}

	@Override
	public final io.reactivex.subjects.PublishSubject<DbLogEntry> invoke() {
		return io.reactivex.subjects.PublishSubject.create();
	}
}
