/*
 * Starts DownloadService for one file by packing the remote path, the ChatMode value and the name
 * into Intent extras. It can also stop a service. The service reference is optional, so stop acts
 * only when a service was given at construction.
 */
package app.navigation;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.pelnerel.garvavo.services.download.DownloadService;

import app.service.ChatMode;

import u.s.c.i;

public final class ServiceDownloadLauncher implements DownloadLauncher {
    public final Context context;
    /**
     * May be null, because the constructor checks only the context; stop then has nothing to stop.
     */
    public final Service service;

    public ServiceDownloadLauncher(Service service, Context context) {
        i.e(context, "context");
        this.service = service;
        this.context = context;
    }

    @Override // app.navigation.DownloadLauncher
    public void startDownload(String name, String remotePath, ChatMode typeOfFile) {
        i.e(name, "name");
        i.e(remotePath, "remotePath");
        i.e(typeOfFile, "typeOfFile");
        Context applicationContext = this.context.getApplicationContext();
        i.d(applicationContext, "context.applicationContext");
        i.e(applicationContext, "context");
        i.e(remotePath, "remotePath");
        i.e(name, "name");
        i.e(typeOfFile, "typeOfFile");
        // The extra keys are plain strings, so any change here must match whatever reads these
        // extras. The ChatMode value is stored under FILE_LOCAL_PATH.
        Intent intent = new Intent(applicationContext, DownloadService.class);
        intent.putExtra("FILE_REMOTE_PATH", remotePath);
        intent.putExtra("FILE_LOCAL_PATH", typeOfFile);
        intent.putExtra("FILE_NAME", name);
        // ContextCompat calls startForegroundService on API 26 and above and startService below
        // that, both on the application context.
        androidx.core.content.ContextCompat.startForegroundService(this.context.getApplicationContext(), intent);
    }

    @Override // app.navigation.DownloadLauncher
    public void stop() {
        Service service = this.service;
        if (service != null) {
            service.stopSelf();
        }
    }
}
