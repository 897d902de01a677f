/*
 * Starts a file download through a use case and routes the outcome to the notification router.
 * downloadFile logs the request, runs the download on the IO scheduler and delivers the result on
 * the Android main thread. On either outcome the service router is stopped first; then success
 * passes the returned Uri to onLinkOpened, and failure logs the error and calls onFinish with the
 * file name. The subscription is kept in downloadDisposable.
 */
package d.a.a.t.download;

import android.net.Uri;

import app.usecase.FlowableUseCase;
import app.common.DialogHelper;
import app.logging.ErrorLogger;
import app.service.ChatMode;
import app.service.events.EventListener;
import app.garvavo.file.DownloadFileAction.DownloadFileArgs;
import app.navigation.DownloadLauncher;

import java.util.Objects;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import u.s.c.i;
import kotlin.jvm.internal.Lambda;

public final class DownloadController implements FileDownloader {
    /**
     * Holds the subscription from the latest downloadFile call; each call overwrites it.
     */
    public Disposable downloadDisposable;
    public final FlowableUseCase<DownloadFileArgs, Uri> downloadAction;
    public final ErrorLogger log;
    public final EventListener notificationRouter;
    public final DownloadLauncher serviceRouter;

    @Override
    public void downloadFile(String name, String remotePath, ChatMode typeOfFile) {
        i.e(name, "name");
        i.e(remotePath, "remotePath");
        i.e(typeOfFile, "typeOfFile");
        DialogHelper.log(this.log, "DownloadController", "DownloadController downloadFile name=" + name + " remotePath=" + remotePath + " typeOfFile=" + typeOfFile, null, 4, null);
        // DownloadFileArgs takes name, type and path in that order, unlike this method's name,
        // path and type parameters.
        Single<Uri> downloadFlow = this.downloadAction.execute(new DownloadFileArgs(name, typeOfFile, remotePath)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        // Runs through doOnEvent on both success and error, before the subscriber callbacks, so
        // the service router is stopped in either case.
        io.reactivex.rxjava3.functions.BiConsumer onFinished = new io.reactivex.rxjava3.functions.BiConsumer() {
            @Override
            public void accept(Object uri, Object error) {
                DownloadController.this.serviceRouter.stop();
                Objects.requireNonNull(DownloadController.this);
            }
        };
        Single<Uri> downloadCallback = downloadFlow.doOnEvent(onFinished);
        i.d(downloadCallback, "downloadAction(\n        \u2026able = null\n            }");
        // Success callback, run on the main thread after onFinished; the file name captured from
        // downloadFile goes along with the Uri.
        final class OnDownloadSuccess extends Lambda<Unit> implements Function1<Uri, Unit> {
            @Override
            public Unit invoke(Uri uri) {
                DialogHelper.log(DownloadController.this.log, "DownloadController", "DownloadController downloadFile ok", null, 4, null);
                EventListener notificationRouter = DownloadController.this.notificationRouter;
                i.d(uri, "uri");
                notificationRouter.onLinkOpened(uri, name);
                return Unit.INSTANCE;
            }

            public OnDownloadSuccess() {
                // Arity 1 tells Kotlin's Lambda base that this function takes one argument.
                super(1);
            }
        }
        OnDownloadSuccess onSuccess = new OnDownloadSuccess();
        // Error callback: logs the Throwable through the ErrorLogger and calls onFinish with the
        // captured name, also after onFinished has stopped the service router.
        final class OnDownloadError extends Lambda<Unit> implements Function1<Throwable, Unit> {
            @Override
            public Unit invoke(Throwable error) {
                i.e(error, "it");
                DownloadController.this.log.log("DownloadController", "DownloadController downloadFile failed", error);
                DownloadController.this.notificationRouter.onFinish(name);
                return Unit.INSTANCE;
            }

            public OnDownloadError() {
                super(1);
            }
        }
        // subscribeBy takes the error callback before the success callback, matching RxKotlin's
        // onError, onSuccess parameter order.
        this.downloadDisposable = SubscribersKt.subscribeBy(downloadCallback, new OnDownloadError(), onSuccess);
    }

    public DownloadController(FlowableUseCase<DownloadFileArgs, Uri> downloadAction, DownloadLauncher serviceRouter, EventListener notificationRouter, ErrorLogger log) {
        i.e(downloadAction, "downloadAction");
        i.e(serviceRouter, "serviceRouter");
        i.e(notificationRouter, "notificationRouter");
        i.e(log, "log");
        this.downloadAction = downloadAction;
        this.serviceRouter = serviceRouter;
        this.notificationRouter = notificationRouter;
        this.log = log;
    }
}
