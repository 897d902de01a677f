package app.log;

import u.s.c.j;

/**
 * Lazy supplier for the log and queue subjects; index 0 and 1 both return the shared subject.
 */
public final class LazySubjectProvider extends j implements u.s.b.a<s.b.s.a<DbLogEntry>> {

	public final int index;
	public final Object owner;

	public LazySubjectProvider(int index, Object owner) {
		super(0);
		this.index = index;
		this.owner = owner;
	}

	@Override
	public final s.b.s.a<DbLogEntry> invoke() {

		if (this.index != 0) {
			if (this.index != 1) {
				// Any index other than 0 or 1 throws.
				throw null;
			} else {
				return (s.b.s.a) ((LogUploader) this.owner).subjectLazy.getValue();
			}
		} else {
			return (s.b.s.a) ((LogUploader) this.owner).subjectLazy.getValue();
		}
	}
}
