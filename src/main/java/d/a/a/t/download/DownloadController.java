package d.a.a.t.download;

import android.net.Uri;

import app.usecase.FlowableUseCase;
import app.modules.common.util.DialogHelper;
import app.logging.ErrorLogger;
import app.service.ChatMode;
import app.service.events.EventListener;
import app.garvavo.file.DownloadFileAction.DownloadFileArgs;
import app.navigation.DownloadLauncher;

import java.util.Objects;

import s.b.q.b.p_2;
import s.b.q.c.c;
import s.b.q.g.d_2;

import u.m;
import u.s.b.l;
import u.s.c.i;
import u.s.c.j;

public final class DownloadController implements FileDownloader {
    public c downloadDisposable;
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
        // Runs the download off the main thread and delivers the result on the main thread.
        p_2<Uri> downloadFlow = this.downloadAction.execute(new DownloadFileArgs(name, typeOfFile, remotePath)).q(s.b.q.k.a.c_3).n(s.b.q.a.a.b.a());
        s.b.q.e.b onFinished = new s.b.q.e.b() {
            @Override
            public void a(Object uri, Object error) {
                // Runs on both success and failure, so the download service is always stopped when
                // the flow ends.
                DownloadController.this.serviceRouter.stop();
                Objects.requireNonNull(DownloadController.this);
            }
        };
        s.b.q.f.e.f.h downloadCallback = new s.b.q.f.e.f.h<>(downloadFlow, onFinished);
        i.d(downloadCallback, "downloadAction(\n        \u2026able = null\n            }");
        final class OnDownloadSuccess extends j implements l<Uri, m> {
            @Override
            public m d(Uri uri) {
                DialogHelper.log(DownloadController.this.log, "DownloadController", "DownloadController downloadFile ok", null, 4, null);
                EventListener notificationRouter = DownloadController.this.notificationRouter;
                i.d(uri, "uri");
                // The user sees the completed file by its original name, not the uri.
                notificationRouter.showDownloadCompleted(uri, name);
                return m.a;
            }

            public OnDownloadSuccess() {
                super(1);
            }
        }
        OnDownloadSuccess onSuccess = new OnDownloadSuccess();
        final class OnDownloadError extends j implements l<Throwable, m> {
            @Override
            public m d(Throwable error) {
                i.e(error, "it");
                DownloadController.this.log.log("DownloadController", "DownloadController downloadFile failed", error);
                DownloadController.this.notificationRouter.showDownloadFailed(name);
                return m.a;
            }

            public OnDownloadError() {
                super(1);
            }
        }
        // Only the latest download is kept; starting another replaces the reference without
        // disposing the earlier one.
        this.downloadDisposable = d_2.e(downloadCallback, new OnDownloadError(), onSuccess);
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
