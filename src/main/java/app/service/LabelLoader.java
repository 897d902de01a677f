/*
 * Supplies one label string asynchronously through a Single.
 */
package app.service;

import io.reactivex.rxjava3.core.Single;

public interface LabelLoader {
    Single<String> loadLabel();
}
