/*
 * Boolean setting: setEnabled writes it as a Completable, and get reads it as a Single.
 */
package app.notification;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface PermissionChecker {
    Completable setEnabled(boolean z);

    Single<Boolean> get();
}
