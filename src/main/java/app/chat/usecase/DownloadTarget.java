/*
 * Holds the two outcomes of a download lookup: a local file uri, or a file name plus a remote
 * path.
 */
package app.chat.usecase;

import android.net.Uri;
import app.service.ChatMode;

public abstract class DownloadTarget {

  /**
   * Chosen when the file's type and name already resolve to a uri on the device.
   */
  public static final class DownloadTargetLocal extends DownloadTarget {
    public final Uri uri;
    public DownloadTargetLocal(Uri uri) {
      this.uri = uri;
    }
  }

  public static final class DownloadTargetRemote extends DownloadTarget {
    public final String name;
    public final String remotePath;

    public DownloadTargetRemote(String name, String remotePath, ChatMode typeOfFile) {
      this.name = name;
      this.remotePath = remotePath;
    }
  }
}
