/*
 * Downloads a file at a remote path and turns the resulting InputStream into whatever
 * fileSystemHelper.readUri returns, using the name and file type from the same DownloadFileArgs.
 * The download Single is mapped through DownloadFileMapper, which holds both this action and the
 * args, and the chain is subscribed on the injected scheduler.
 */
package app.garvavo.file;

import app.service.ChatMode;
import app.service.UriResolver;
import app.garvavo.remote.api.FileDownloadApi;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

/** Downloads a remote file and hands its stream to the file system helper. */
public final class DownloadFileAction implements FlowableUseCase {

  public final UriResolver fileSystemHelper;
  public final FileDownloadApi garvavoBackendDownloadHelper;
  public final Scheduler scheduler;

  public DownloadFileAction(UriResolver fileSystemHelper,
      FileDownloadApi garvavoBackendDownloadHelper, Scheduler scheduler) {
    this.fileSystemHelper = fileSystemHelper;
    this.garvavoBackendDownloadHelper = garvavoBackendDownloadHelper;
    this.scheduler = scheduler;
  }

  @Override public Single execute(FlowableArgs args) {
    DownloadFileArgs downloadFileArgs = (DownloadFileArgs) args;
    // If the download fails, the mapper never runs and the error passes through; an exception
    // thrown by readUri becomes an error of the returned Single.
    Single q = garvavoBackendDownloadHelper.downloadFile(downloadFileArgs.remotePath)
        .map(new DownloadFileMapper(this, downloadFileArgs))
        .subscribeOn(scheduler);
    return q;
  }

  public static final class DownloadFileArgs extends FlowableArgs {
    public final String name;
    public final ChatMode typeOfFile;
    public final String remotePath;

    public DownloadFileArgs(String name, ChatMode typeOfFile,
        String remotePath) {
      this.name = name;
      this.typeOfFile = typeOfFile;
      this.remotePath = remotePath;
    }
  }
}
