/*
 * Contract for starting a named file download from a remote path and for stopping it.
 */
package app.navigation;

import app.service.ChatMode;

public interface DownloadLauncher {
    void startDownload(String name, String remotePath, ChatMode typeOfFile);

    void stop();
}
