/*
 * Immutable pair of a notification channel id and name. NotificationSenderImpl copies both into a
 * NotificationTemplate, and equals and hashCode both look at the two fields.
 */
package app.notification2;

import app.util.Strings;

import u.s.c.i;

public final class ChannelSettings {
    public final String channelId;
    public final String channelName;

    public ChannelSettings(String channelId, String channelName) {
        super();
        i.e(channelId, "channelId");
        i.e(channelName, "channelName");
        this.channelId = channelId;
        this.channelName = channelName;
    }

    @Override
    public String toString() {
        return Strings.appendTwoAndBuild(Strings.newBuilder("ChannelSettings(channelId=").append(channelId).append(", channelName="), channelName, ")");
    }

    /**
     * Combines the two field hashes as id hash times 31 plus name hash. For id "a" (97) and name
     * "b" (98), the result is 97*31+98 = 3105.
     */
    @Override
    public int hashCode() {
        String id = channelId;
        int nameHash = 0;
        int result = (id != null ? id.hashCode() : 0) * 31;
        String name = channelName;
        if (name != null) {
            nameHash = name.hashCode();
        }
        return result + nameHash;
    }

    /**
     * The same instance gives true at once. Anything that is not a ChannelSettings, including
     * null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        ChannelSettings channelSettings;
        if (this != obj) {
            if (obj instanceof ChannelSettings) {
                channelSettings = (ChannelSettings) obj;
                if (i.a(channelId, channelSettings.channelId) && i.a(channelName, channelSettings.channelName)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
