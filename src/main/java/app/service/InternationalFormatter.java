/*
 * Formats a number string, given a second string, into an InternationalFormat emitted as a Single.
 */
package app.service;

import io.reactivex.rxjava3.core.Single;

public interface InternationalFormatter {
    Single<InternationalFormat> formatNumber(String str, String str2);
}
