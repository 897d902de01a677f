/*
 * Second step of the download pipeline, choosing between a local file and a remote download for
 * the path that DownloadFileCallable produced.
 */
package app.garvavo.profile;

import android.net.Uri;
import app.chat.usecase.DownloadTarget;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadPathMapper<T, R> implements Function {

    public final DownloadFileUseCase useCase;
    public final DownloadFileUseCase.DownloadFileArgs args;

    public DownloadPathMapper(DownloadFileUseCase useCase, DownloadFileUseCase.DownloadFileArgs args) {
        this.useCase = useCase;
        this.args = args;
    }

    @Override
    public Object apply(Object path) {
        String str = (String) path;
        Uri srcUri = useCase.fileSystemHelper.resolveUri(args.typeOfFile, args.fileName);
        // A non-null Uri means the file already resolves locally, so the fetched path is dropped;
        // a resolved Uri gives DownloadTargetLocal(uri) whatever str holds.
        if (srcUri != null) {
            return new DownloadTarget.DownloadTargetLocal(srcUri);
        } else {
            // Only the remote branch uses the path, so only this branch rejects a null one.
            Intrinsics.checkNotNullExpressionValue(str, "path");
            return new DownloadTarget.DownloadTargetRemote(args.fileName,
                    str, args.typeOfFile);
        }
    }
}
