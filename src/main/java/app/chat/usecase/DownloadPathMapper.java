/*
 * Picks the download target for a resolved remote path. A local uri found for the file's type and
 * name wins, and only a null uri leads to a remote target.
 */
package app.chat.usecase;

import android.net.Uri;
import io.reactivex.rxjava3.functions.Function;

public final class DownloadPathMapper<T, R> implements Function {
  public final DownloadFile owner;
  public final DownloadFile.DownloadFileArgs args;
  public DownloadPathMapper(DownloadFile owner,
      DownloadFile.DownloadFileArgs args) {this.owner = owner;
    this.args = args;
  }

  @Override
  public Object apply(Object obj) {
    String path = (String) obj;
    Uri uri = owner.fileSystemHelper.resolveUri(args.typeOfFile, args.name);

    DownloadTarget target;
    if (null != uri) {
      target = new DownloadTarget.DownloadTargetLocal(uri);
    } else {
      String str = args.name;
      // The resolved remote path is used only in this branch; the local branch ignores it.
      target = new DownloadTarget.DownloadTargetRemote(str, path, args.typeOfFile);
    }
    return target;
  }
}
