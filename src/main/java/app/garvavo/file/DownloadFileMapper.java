/*
 * Maps a downloaded InputStream to the result of the owner's fileSystemHelper.readUri, passing the
 * type and name from the args given at construction; DownloadFileAction.execute builds a new one
 * on each call.
 */
package app.garvavo.file;

import java.io.InputStream;

import io.reactivex.rxjava3.functions.Function;

/** Passes the downloaded stream to the file system helper. */
public final class DownloadFileMapper<T, R> implements Function {
  @Override public Object apply(Object inputStream) throws Exception {
    return owner.fileSystemHelper.readUri((InputStream) inputStream, args.typeOfFile, args.name);
  }

  public DownloadFileMapper(DownloadFileAction owner, DownloadFileAction.DownloadFileArgs args) {
    this.owner = owner;
    this.args = args;
  }

  public final DownloadFileAction owner;
  public final DownloadFileAction.DownloadFileArgs args;
}
