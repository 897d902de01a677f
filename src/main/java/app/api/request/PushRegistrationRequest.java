/*
 * Request body that pairs a push token with a device id under the JSON keys push_token and
 * device_id.
 */
package app.api.request;

import com.google.gson.annotations.SerializedName;
import u.s.c.i;

public final class PushRegistrationRequest {
    @SerializedName("device_id")
    private final String deviceId;
    @SerializedName("push_token")
    private final String pushToken;

    /**
     * Takes the push token first and the device id second, which is the reverse of the field
     * order.
     */
    public PushRegistrationRequest(String str, String str2) {
        i.e(str, "pushToken");
        i.e(str2, "deviceId");
        this.pushToken = str;
        this.deviceId = str2;
    }
}
