/*
 * Looks up the attachment's download path by attachment id and message id when DownloadFile's
 * fromCallable runs, so the lookup happens on subscribe.
 */
package app.chat.usecase;

import java.util.concurrent.Callable;

public final class ResolvePathCallable<V> implements Callable {
  public final DownloadFile owner;
  public final DownloadFile.DownloadFileArgs args;

  public ResolvePathCallable(DownloadFile owner, DownloadFile.DownloadFileArgs args) {
    this.owner = owner;
    this.args = args;
  }

  @Override
  public Object call() {
    return owner.downloadPathHelper.resolveText(args.attachmentId, args.messageId);
  }
}
