package d.a.a.t.messaging;

import java.util.Map;

import u.s.c.j;

/**
 * Makes a new, unshared subject for incoming data maps.
 */
public final class DataSubjectFactory extends j implements u.s.b.a<s.b.q.l.b<Map<String, ? extends String>>> {
    public static final DataSubjectFactory INSTANCE = new DataSubjectFactory();

    public DataSubjectFactory() {
        super(0);
    }

    @Override
    public s.b.q.l.b<Map<String, ? extends String>> invoke() {
        return new s.b.q.l.b<>();
    }
}
