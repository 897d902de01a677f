/*
 * Callbacks for incoming push data messages, new push tokens and stopping.
 */
package d.a.a.t.messaging;

import java.util.Map;

public interface MessagingListener {
    void onData(Map<String, String> data);

    void onToken(String pushToken);

    void stop();
}
