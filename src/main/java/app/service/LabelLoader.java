package app.service;

import s.b.q.b.p_2;

/**
 * Supplies a label asynchronously.
 */
public interface LabelLoader {
    p_2<String> loadLabel();
}
