/*
 * Deferred lookup of the download path for a file id, run only when the Single built in
 * DownloadFileUseCase is subscribed.
 */
package app.garvavo.profile;

import java.util.concurrent.Callable;

public final class DownloadFileCallable<V> implements Callable {

    public final DownloadFileUseCase useCase;
    public final DownloadFileUseCase.DownloadFileArgs args;

    public DownloadFileCallable(DownloadFileUseCase useCase, DownloadFileUseCase.DownloadFileArgs args) {
        this.useCase = useCase;
        this.args = args;
    }

    @Override
    public Object call() {
        // Runs on the use case's scheduler, and a null result makes Single.fromCallable signal a
        // NullPointerException.
        return useCase.downloadConclusionPathHelper.getText(args.fileId);
    }
}
