package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Getui push SDK (not served): the push service, which hands the client id to
 * the intent service registered with PushManager.
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushManager manager = PushManager.getInstance();
        if (manager.intentService != null) {
            startService(new Intent(this, manager.intentService).putExtra(GTIntentService.CLIENT_ID, manager.clientId));
        }
        return START_STICKY;
    }
}
