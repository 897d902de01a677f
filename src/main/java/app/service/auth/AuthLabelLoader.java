/*
 * Supplies one authentication label string asynchronously through a Single.
 */
package app.service.auth;

import io.reactivex.rxjava3.core.Single;

public interface AuthLabelLoader {
    Single<String> loadAuthLabel();
}
