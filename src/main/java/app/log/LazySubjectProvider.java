/*
 * Supplies the PublishSubject held in the owner's subjectLazy. Index 0 and index 1 both return
 * that same instance, so lazies built from either index share one subject. The owner must be a
 * LogUploader, or the cast fails.
 */
package app.log;

import kotlin.jvm.internal.Lambda;

public final class LazySubjectProvider extends Lambda<io.reactivex.subjects.PublishSubject<DbLogEntry>> implements kotlin.jvm.functions.Function0<io.reactivex.subjects.PublishSubject<DbLogEntry>> {

	public final int index;
	public final Object owner;

	public LazySubjectProvider(int index, Object owner) {
		super(0);
		this.index = index;
		this.owner = owner;
	}

	@Override
	public final io.reactivex.subjects.PublishSubject<DbLogEntry> invoke() {

		if (this.index != 0) {
			if (this.index != 1) {
				throw null;
			} else {
				return (io.reactivex.subjects.PublishSubject) ((LogUploader) this.owner).subjectLazy.getValue();
			}
		} else {
			return (io.reactivex.subjects.PublishSubject) ((LogUploader) this.owner).subjectLazy.getValue();
		}
	}
}
