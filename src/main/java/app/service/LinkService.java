/*
 * Resolves a string to a Link, or to link text, each as a Single.
 */
package app.service;

import app.deeplink.Link;

import io.reactivex.rxjava3.core.Single;

public interface LinkService {
    Single<Link> loadLink(String str);

    Single<String> loadLinkText(String str);
}
