package app.notification;

import s.b.q.b.a;
import s.b.q.b.p_2;

/**
 * Toggles the enabled flag and reads it back.
 */
public interface PermissionChecker {
    a setEnabled(boolean z);

    p_2<Boolean> get();
}
