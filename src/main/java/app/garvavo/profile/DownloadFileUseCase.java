/*
 * Works out where a chat file can be obtained. A text path is first looked up by file id, and then
 * the file type and name decide whether a local Uri or a remote target is returned. The two steps
 * run as DownloadFileCallable followed by DownloadPathMapper on the injected scheduler, and the
 * DownloadTarget is delivered on the Android main thread. Each execute call builds a new Single,
 * and nothing runs until it is subscribed.
 */
package app.garvavo.profile;

import app.service.ChatMode;
import app.service.StringLoader;
import app.service.UriResolver;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadFileUseCase implements FlowableUseCase {

    /**
     * Inputs for one download: fileId selects the remote path, while typeOfFile and fileName drive
     * both the local lookup and the remote target.
     */
    public static final class DownloadFileArgs extends FlowableArgs {

        public final int fileId;
        public final ChatMode typeOfFile;
        public final String fileName;

        public DownloadFileArgs(int fileId, ChatMode typeOfFile, String fileName) {
            Intrinsics.checkNotNullParameter(typeOfFile, "typeOfFile");
            Intrinsics.checkNotNullParameter(fileName, "name");
            this.fileId = fileId;
            this.typeOfFile = typeOfFile;
            this.fileName = fileName;
        }
    }

    public final StringLoader downloadConclusionPathHelper;
    public final UriResolver fileSystemHelper;
    public final Scheduler scheduler;

    public DownloadFileUseCase(StringLoader downloadConclusionPathHelper, UriResolver fileSystemHelper, Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(downloadConclusionPathHelper, "downloadConclusionPathHelper");
        Intrinsics.checkNotNullParameter(fileSystemHelper, "fileSystemHelper");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.downloadConclusionPathHelper = downloadConclusionPathHelper;
        this.fileSystemHelper = fileSystemHelper;
        this.scheduler = scheduler;
    }

    @Override
    public Single execute(FlowableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // subscribeOn placed after map still applies to everything upstream, so both the path
        // lookup and the Uri resolution run on the scheduler, and only the final result hops to
        // the main thread. The path is always fetched, even when a local Uri then wins.
        return Single.fromCallable(new DownloadFileCallable<>(this, ((DownloadFileArgs) args)))
                .map(new DownloadPathMapper<>(this, ((DownloadFileArgs) args)))
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
