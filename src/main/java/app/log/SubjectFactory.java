package app.log;

import u.s.c.j;

public final class SubjectFactory extends j implements u.s.b.a<s.b.s.a<DbLogEntry>> {
	public static final SubjectFactory instance = new SubjectFactory();

	public SubjectFactory() {
		super(0);
	}

	@Override
	public final s.b.s.a<DbLogEntry> invoke() {
		return new s.b.s.a<>();
	}
}
