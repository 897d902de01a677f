/*
 * Resolves where a chat attachment should be taken from. The download path is looked up from the
 * attachment id and message id, then mapped either to a local file uri that already exists or to a
 * remote target. Both lookups run on the injected scheduler, and the resulting target is delivered
 * on the Android main thread.
 */
package app.chat.usecase;

import app.service.ChatMode;
import app.service.TextResolver;
import app.service.UriResolver;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

public final class DownloadFile implements FlowableUseCase {
  public final TextResolver downloadPathHelper;
  public final UriResolver fileSystemHelper;
  public final Scheduler scheduler;

  public DownloadFile(TextResolver downloadPathHelper,
      UriResolver fileSystemHelper, Scheduler scheduler) {
    this.downloadPathHelper = downloadPathHelper;
    this.fileSystemHelper = fileSystemHelper;
    this.scheduler = scheduler;
  }

  @Override
  public Single execute(FlowableArgs useCaseArgs) {
    DownloadFileArgs args = (DownloadFileArgs) useCaseArgs;
    Single<String> resolvePath = Single.fromCallable(new ResolvePathCallable<>(this, args));
    // subscribeOn places both the path lookup and the uri resolution on scheduler; observeOn then
    // moves only the emission to the main thread.
    Single target = resolvePath.map(new DownloadPathMapper<>(this, args)).subscribeOn(scheduler)
        .observeOn(AndroidSchedulers.mainThread());
    return target;
  }

  public static final class DownloadFileArgs extends FlowableUseCase.FlowableArgs {
    public final int attachmentId;
    public final String messageId;
    public final ChatMode typeOfFile;
    public final String name;
    public DownloadFileArgs(int attachmentId, String messageId,
        ChatMode typeOfFile, String name) {
      this.attachmentId = attachmentId;
      this.messageId = messageId;
      this.typeOfFile = typeOfFile;
      this.name = name;
    }
  }
}
