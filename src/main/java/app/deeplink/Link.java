/*
 * Serializable link carrying one uri string. The permits clause limits it to exactly four
 * subclasses, so code can branch over all cases knowing no other kind exists.
 */
package app.deeplink;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import u.s.c.i;

public abstract sealed class Link implements Serializable permits Link.InternalLink, Link.ExternalLink, Link.WebLink, Link.EmptyLink {
    /**
     * Holds the subclass argument unchanged. It is null only for EmptyLink.
     */
    public final String uri;

    /**
     * The marker parameter is unused, and every subclass passes null.
     */
    public Link(String str, DefaultConstructorMarker fVar) {
        this.uri = str;
    }

    public static final class InternalLink extends Link {
        public InternalLink(String str) {
            super(str, (DefaultConstructorMarker) null);
            i.e(str, "uri");
        }
    }

    public static final class ExternalLink extends Link {
        public ExternalLink(String str) {
            super(str, (DefaultConstructorMarker) null);
            i.e(str, "uri");
        }
    }

    public static final class WebLink extends Link {
        public WebLink(String str) {
            super(str, (DefaultConstructorMarker) null);
            i.e(str, "uri");
        }
    }

    /**
     * The only subclass without an argument. Its uri is null, so any reader of uri must handle
     * null for this case.
     */
    public static final class EmptyLink extends Link {
        public EmptyLink() {
            super((String) null, (DefaultConstructorMarker) null);
        }
    }
}
