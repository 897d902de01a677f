/*
 * Adapts UriHelper to LinkService by wrapping its synchronous provider queries in
 * Single.fromCallable. Nothing runs until subscription, and any exception becomes the Single's
 * error. No scheduler is set here, so the work runs on whichever thread subscribes.
 */
package app.util;

import android.net.Uri;

import app.deeplink.Link;
import app.service.LinkService;

import io.reactivex.rxjava3.core.Single;

/**
 * UriHelper's file checks as deferred Singles: loadLink validates an attached file as a Link,
 * loadLinkText gives the name it is uploaded under.
 */
public final class UriPathHelperRx implements LinkService {
    public final UriHelper uriHelper;

    public UriPathHelperRx(UriHelper uriHelper) {
        this.uriHelper = uriHelper;
    }

    @Override
    public Single<Link> loadLink(String uri) {
        // No file attached (a null uri) is the empty link.
        return Single.fromCallable(() -> uri == null ? new Link.EmptyLink() : uriHelper.parseLink(Uri.parse(uri)));
    }

    @Override
    public Single<String> loadLinkText(String uri) {
        return Single.fromCallable(() -> uriHelper.fileName(Uri.parse(uri)));
    }
}
