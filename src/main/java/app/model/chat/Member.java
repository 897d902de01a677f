/*
 * Records a member's user id and last-read time; only lastRead goes through i.e.
 */
package app.model.chat;

import java.util.Date;

import u.s.c.i;

public final class Member {
    public final long userId;
    public final Date lastRead;

    public Member(long userId, Date lastRead) {
        i.e(lastRead, "lastRead");
        this.userId = userId;
        this.lastRead = lastRead;
    }
}
