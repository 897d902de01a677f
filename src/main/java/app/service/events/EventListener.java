/*
 * Callbacks for one process: onStart, progress and status updates with an int, messages, opened
 * links, errors carrying CallInfo, and onFinish with a string.
 */
package app.service.events;

import android.net.Uri;

import app.call.usecase.CallInfo;

public interface EventListener {
    void onError(CallInfo callInfo);

    void onFinish(String str);

    void onLinkOpened(Uri uri, String str);

    void onMessage(String str, String str2, String str3);

    void onProgress(String str, String str2, int i);

    void onStart();

    void onStatus(String str, String str2, int i);
}
