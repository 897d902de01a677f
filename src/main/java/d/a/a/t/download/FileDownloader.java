/*
 * Contract for starting a download of a named remote file of a given ChatMode type.
 */
package d.a.a.t.download;

import app.service.ChatMode;

public interface FileDownloader {
    void downloadFile(String name, String remotePath, ChatMode typeOfFile);
}
