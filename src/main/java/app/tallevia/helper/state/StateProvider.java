package app.tallevia.helper.state;

import s.b.q.b.j;

/**
 * Exposes a stream of boolean state values.
 */
public interface StateProvider {
    j<Boolean> getState();
}
