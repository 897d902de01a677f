/*
 * Runs a started Android service that downloads one remote file per start request while showing a
 * foreground notification. onCreate builds a DownloadController once from parts taken from the
 * app's DI container, and every later start shares it. Each onStartCommand reads the remote path,
 * the ChatMode and the file name from the Intent extras. It then posts the notification through
 * the lazily created NotificationCreator and hands the file to the controller. The two Lazy fields
 * defer creating the notification helper and its intent until the first start.
 */
package com.pelnerel.garvavo.services.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.garvavo.file.DownloadFileAction;
import app.logging.ErrorLogger;
import app.garvavo.remote.api.FileDownloadApi;
import app.service.ChatMode;
import app.service.UriResolver;
import app.service.events.EventListener;
import d.a.a.t.download.DownloadController;
import d.a.a.t.download.FileDownloader;
import app.navigation.DownloadLauncher;
import app.common.DialogHelper;
import app.state.UnexpectedStateException;
import app.notification2.NotificationCreator;
import app.notification2.NotificationIntent;
import app.notification2.NotificationTemplate;

import kotlin.Lazy;

import mts2doc.garvavo.R;

import io.reactivex.rxjava3.core.Scheduler;
import kotlin.LazyKt;

public final class DownloadService extends Service {
    /**
     * Id passed to startForeground. Every start reuses it, so a later start's notification,
     * showing its own file name, replaces the earlier one. Android rejects 0 as a foreground id.
     */
    private static final int DOWNLOAD_SERVICE_ID = 3;
    private static final String DOWNLOAD_SERVICE_CHANNEL_ID = "DOWNLOAD_SERVICE_CHANNEL_ID";

    /**
     * Each lazy runs its factory at most once per service instance, on the first getValue in
     * onStartCommand, not when the service is constructed.
     */
    public final Lazy notificationHelper = LazyKt.lazy(NotificationHelperFactory.INSTANCE);
    public final Lazy notificationBuilder = LazyKt.lazy(NotificationBuilderFactory.INSTANCE);

    public FileDownloader controller;

    @Override
    public void onCreate() {
        super.onCreate();
        // The controller is assembled once per service instance, so concurrent start requests all
        // go through the same DownloadController.
        ServiceLocator diContainer = App.getDiContainer();

        UriResolver filesRepository = diContainer.getFilesRepository();
        FileDownloadApi fileDownloadApi = (FileDownloadApi) diContainer.fileDownloadApi.getValue();
        Scheduler ioScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        // The interactor receives the RxJava io scheduler, so the download work it schedules can
        // run off the main thread that calls onStartCommand.
        DownloadFileAction interactor = new DownloadFileAction(filesRepository, fileDownloadApi, ioScheduler);
        DownloadLauncher serviceHandle = diContainer.createServiceHandle(this, diContainer.serviceHandleConfig);
        EventListener resourceProvider = (EventListener) diContainer.resourceProviderLazy.getValue();
        ErrorLogger logger = diContainer.getRefreshTokenStore();
        controller = new DownloadController(interactor, serviceHandle, resourceProvider, logger);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String remotePath = DialogHelper.requireStringExtra(intent, "FILE_REMOTE_PATH");
        // A null ChatMode throws here, before any notification is posted or any download begins.
        ChatMode chatMode = (ChatMode) intent.getSerializableExtra("FILE_LOCAL_PATH");
        if (chatMode == null) {
            throw sneakyThrow(new UnexpectedStateException("Type of file must be passed", null, 2));
        }
        String fileName = DialogHelper.requireStringExtra(intent, "FILE_NAME");

        String serviceTitle = getString(R.string.download_service_title_in_progress);

        // The foreground notification is posted first, and only then is the download handed to the
        // controller.
        startForeground(
            DOWNLOAD_SERVICE_ID,
            ((NotificationCreator) notificationHelper.getValue()).createNotification(
                new NotificationTemplate(
                    serviceTitle,
                    fileName,
                    R.drawable.ic_notification,
                    (NotificationIntent) notificationBuilder.getValue(),
                    DOWNLOAD_SERVICE_CHANNEL_ID,
                    getString(R.string.download_service_channel_name)
                ),
                true
            )
        );

        // This only hands the request to the controller and returns at once, so onStartCommand
        // does not wait for the download.
        controller.downloadFile(fileName, remotePath, chatMode);

        // If the process is killed, the system does not recreate the service to resume or repeat
        // this download.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service supports only being started; binding to it yields no IBinder.
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the exception passed in propagates
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler treats the branch as ending.
        throw (T) thrown;
    }
}
