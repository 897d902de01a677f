package app.service;

import app.deeplink.Link;

import s.b.q.b.p_2;

/**
 * Loads either a Link or its text for a given string key.
 */
public interface LinkService {
    p_2<Link> loadLink(String str);

    p_2<String> loadLinkText(String str);
}
